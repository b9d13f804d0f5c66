/*
 * A centered dialog that shows one gift, lets the user pick or type how many to send, and sends it
 * through GiftApi2 either to a user or, when a room id was given, to a room. A constructor stores
 * the gift, target user and context. initView then binds views, sizes the card from the screen
 * width, fills in the gift details and count choices, and onViewClicked reads the count and starts
 * the request. The result callbacks post EventBus events and start QuickSendServer. On failure
 * they show a network toast, open a confirmation that leads to retrySendGift, or pass a link to
 * DeepLinkRouter or FastFragment. requestId, sendCount and giftNum are shared between the click
 * handler and the send methods.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.call.ui.activity.CallVideoActivity;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.ui.widget.DropEditText;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.widget.OvalImageView;
import com.mm.michat.widget.RoundLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarLoader;
import android.support.v4.app.FragmentManager;
import unnamed.ActivityStackManager;
import unnamed.ConfirmDialog;
import unnamed.DeepLinkRouter;
import org.greenrobot.eventbus.EventBus;
import unnamed.GiftApi2;
import unnamed.GiftSelectedEvent;
import unnamed.GiftSendInfo2;
import unnamed.GiftSentEvent;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.Logger;
import unnamed.ResultCallback;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.WaitDialogUtils;

/**
 * 选择礼物数量页面
 */
@SuppressLint("ValidFragment")
public class ChooseGiftCountDialog extends BaseCenterDialog {

    public static String giftBeanKey = "giftbean";

    // Layout in XML
    @BindView(R.id.siv_giftpic)
    public SquareImageView sivGiftpic;
    @BindView(R.id.tv_giftname)
    public TextView tvGiftname;
    @BindView(R.id.tv_giftprice)
    public TextView tvGiftprice;
    @BindView(R.id.tv_gifthint)
    public TextView tvGifthint;
    @BindView(R.id.drop_edit)
    public DropEditText dropEdit;
    @BindView(R.id.rb_commitsend)
    public RoundButton rbCommitsend;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.ll_bggift)
    public RelativeLayout llBggift;

    @BindView(R.id.spec_gift_layout)
    public FrameLayout specGiftLayout;
    @BindView(R.id.img_spec_gift_bg)
    public OvalImageView imgSpecGiftBg;
    @BindView(R.id.img_head1)
    public CircleImageView imgHead1;
    @BindView(R.id.img_head2)
    public CircleImageView imgHead2;
    @BindView(R.id.normal_gift_round_layout)
     public RoundLayout normalGiftRoundLayout;

    /**
     * Context given to the constructor and used for image loading and the confirmation dialog. The
     * no-argument constructor leaves it null, and initView then dismisses the dialog.
     */
    Context mContext;
    public String TAG = "ChooseGiftCountActivity";
    String classname;
    String timetype = "";
    LayoutInflater inflater;
    int sourceType = 0;
    /**
     * Raw text of the count box, read on each send click and sent to the server unchanged; starts
     * as "1".
     */
    String sendCount = "1";
    FragmentManager fragmentManager;
    private GiftsListsInfo.GiftBean gift = new GiftsListsInfo.GiftBean();
    /**
     * Copied into gift.chooseIndex before GiftSelectedEvent is posted after a successful sendGift;
     * stays -1 unless setChooseIndex is called.
     */
    private int chooseIndex = -1;
    GiftApi2 giftService = new GiftApi2();
    List<String> countValues;
    List<String> countLabels;
    String userid, giftModel,room_id;
    /**
     * Integer form of sendCount, used for QuickSendServer and room events. If the text does not
     * parse, it keeps its previous value, which is 1 at first.
     */
    int giftNum = 1;
    /**
     * Set once in initView and reused by retrySendGift, so the confirmed resend carries the same
     * id as the first sendGift request.
     */
    public String requestId = "";


    /**
     * Drop-down adapter for DropEditText over countLabels. countLabels is only filled in initView,
     * so nothing may query this adapter before then. getView inflates a fresh row on every call
     * instead of reusing convertView.
     */
    BaseAdapter countAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return countLabels.size();
        }

        @Override
        public Object getItem(int position) {
            return countLabels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) inflater.inflate(R.layout.item_choosegiftcount_forcount, parent, false);
            textView.setText(countLabels.get(position));
            return textView;
        }
    };

    /**
     * Fields this overload does not set keep their defaults: timetype "", sourceType 0 (normal
     * gift layout) and room_id null.
     */
    public ChooseGiftCountDialog(Context mContext, GiftsListsInfo.GiftBean gift, String userid, String giftModel, FragmentManager fragmentManager) {
        this.userid = userid;
        this.giftModel = giftModel;
        this.mContext = mContext;
        this.gift = gift;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Also sets timetype, which every send call passes on, and sourceType. A nonzero sourceType
     * selects the special layout with both avatars and is sent to QuickSendServer as the private
     * flag.
     */
    public ChooseGiftCountDialog(Context mContext, GiftsListsInfo.GiftBean gift, String userid, String giftModel, String timetype, int sourceType, FragmentManager fragmentManager) {
        this.userid = userid;
        this.giftModel = giftModel;
        this.mContext = mContext;
        this.gift = gift;
        this.timetype = timetype;
        this.sourceType = sourceType;
        this.fragmentManager = fragmentManager;
    }

    public ChooseGiftCountDialog(Context mContext, GiftsListsInfo.GiftBean gift, String userid, String giftModel, int sourceType, FragmentManager fragmentManager) {
        this.userid = userid;
        this.giftModel = giftModel;
        this.mContext = mContext;
        this.gift = gift;
        this.sourceType = sourceType;
        this.fragmentManager = fragmentManager;
    }
    /**
     * Only this overload sets room_id, which makes the send button take the sendGiftToRoom path
     * instead of sendGift.
     */
    public ChooseGiftCountDialog(Context mContext, GiftsListsInfo.GiftBean gift, String userid, String giftModel, String room_id, FragmentManager fragmentManager) {
        this.userid = userid;
        this.giftModel = giftModel;
        this.mContext = mContext;
        this.gift = gift;
        this.room_id = room_id;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Leaves mContext null, so initView dismisses the dialog right after binding and sizing the
     * views.
     */
    public ChooseGiftCountDialog() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_choosegiftcount;
    }

    /**
     * Restyles the window on every start. It gets a transparent background, is centered, and is
     * 85% of the activity's display width, e.g. 1080 px gives 918 px.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        params.dimAmount = getDimAmount();
        params.width = (int) (d.widthPixels * 0.85);
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;
        // getHeight comes from the base class; 0 or less means the window wraps its content.
        if (getHeight() > 0) {
            params.height = getHeight();
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * Assigned in initView; onDestroyView calls unbind on it, so initView must have run before the
     * view is destroyed.
     */
    Unbinder unbinder;


    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        // Built from the current user id and the time in whole seconds.
        requestId = UserSession.getUserid() + (System.currentTimeMillis()/1000);

        // Sizes the card to 80% of the screen width with a 16:10 shape using integer division. For
        // a 1080 px screen: width 864, height (864/16)*10 = 540, and the gift picture below
        // becomes 432 px square.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llBggift.getLayoutParams();
        int screenWidth = (int) (ScreenUtil.getScreenWidth(MiChatApplication.getInstance()) * 0.8);
        params.width = screenWidth;
        params.height = (screenWidth/16)*10;
        llBggift.setLayoutParams(params);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sivGiftpic.getLayoutParams();
        layoutParams.width = layoutParams.height = (int) ((params.height) * 0.8);
        sivGiftpic.setLayoutParams(layoutParams);


        // Runs after the view sizing, so a dialog built without a context is still laid out before
        // it closes.
        if (mContext == null) {
            this.dismiss();
            return;
        }
        classname = mContext.getClass().getName();

        inflater = LayoutInflater.from(getContext());

        // Kept in step with countLabels index by index and handed to DropEditText with the
        // adapter. The last value is empty and pairs with the free-entry label.
        countValues = new ArrayList<String>() {
            {
                add("1");
                add("10");
                add("99");
                add("100");
                add("188");
                add("520");
                add("1314");
                add("");
            }
        };

        countLabels = new ArrayList<String>() {
            {
                add("1      一心一意");
                add("10     十全十美");
                add("99     天长地久");
                add("100    百依百顺");
                add("188    要抱抱");
                add("520    我爱你");
                add("1314   一生一世");
                add("其他数量");
            }
        };

        // sourceType 0 shows the normal gift picture. specGiftLayout is hidden only when the gift
        // has a URL; otherwise it keeps the visibility set in the layout.
        if (sourceType == 0) {
            if (!StringUtils.isEmpty(gift.url)) {
                Glide.with(this).load(gift.url).dontAnimate().centerCrop().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.mipmap.recycleview_giftsenpty)
                        .into(new GlideDrawableImageViewTarget(sivGiftpic));

                specGiftLayout.setVisibility(View.GONE);


            }


        } else {
            // The special layout first loads the gift as a bitmap through the application context
            // and re-encodes it as PNG bytes. It then loads those bytes into the oval background
            // at the bitmap's own width and height.
            Glide.with(MiChatApplication.getInstance()).load(gift.url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] datas = baos.toByteArray();
                    int h = bitmap.getHeight();
                    int w = bitmap.getWidth();
                    // The bitmap arrives asynchronously, possibly after ButterKnife has unbound
                    // and cleared this field, so the view is checked before loading into it.
                    if (imgSpecGiftBg!=null)
                        Glide.with(mContext).load(datas).override(w, h).centerCrop().skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate()
                                .error(R.mipmap.recycleview_giftsenpty)
                                .into(imgSpecGiftBg);
                }
            });


            specGiftLayout.setVisibility(View.VISIBLE);
            normalGiftRoundLayout.setVisibility(View.GONE);
            // imgHead1 shows the recipient's avatar and imgHead2 the signed-in user's head photo.
            AvatarLoader.loadUserAvatar(userid, imgHead1);
            AvatarLoader.loadHeadImage(UserSession.getHeadpho(), imgHead2);
        }

        if (!StringUtils.isEmpty(gift.name)) {
            tvGiftname.setText(gift.name);
        }
        if (!StringUtils.isEmpty(gift.price)) {
            tvGiftprice.setText(gift.price);
        }

        // The hint is rendered as HTML; an empty hint hides the hint view entirely.
        if (!StringUtils.isEmpty(gift.hint)) {
            tvGifthint.setText(Html.fromHtml(gift.hint));
        } else {
            tvGifthint.setVisibility(View.GONE);
        }


        // Starts the count box at the gift's default number, or at 1 when the gift has none.
        if (!StringUtils.isEmpty(gift.defaultnum)) {
            dropEdit.setText(gift.defaultnum);
        } else {
            dropEdit.setText("1");
        }

        dropEdit.setAdapter(countAdapter, countValues);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both the binder from initView and the one created in onCreateView are released here.
        unbinder.unbind();
        createViewUnbinder.unbind();
    }

    Unbinder createViewUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds this dialog's annotated fields to the view the base class creates; the unbinder is
        // kept for onDestroyView.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        createViewUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    @OnClick({R.id.iv_close, R.id.rb_commitsend, R.id.ll_mask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_commitsend:
                // This guard checks the text just typed, so an empty box is not sent.
                sendCount = dropEdit.getText();
                if (StringUtils.isEmpty(sendCount)) {
                    return;
                }
                try {
                    // Parses the count for local use only; the request itself always sends the raw
                    // sendCount text.
                    giftNum = Integer.parseInt(sendCount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Each send callback dismisses this wait dialog, except those of retrySendGift.
                WaitDialogUtils.showWaitDialog(getActivity(), "卖力加载中...");
                // An empty room_id means a one-to-one gift to userid; any other value sends the
                // gift to that room.
                if (StringUtils.isEmpty(room_id))
                    sendGift();
                else
                    sendGiftToRoom(room_id);
                break;
            case R.id.ll_mask:
                break;
        }
    }

    /**
     * Sets the value reported in GiftSelectedEvent after the next successful sendGift.
     */
    public void setChooseIndex(int index) {
        chooseIndex = index;
    }

    /**
     * Sends the gift to userid. On success it starts QuickSendServer with type 3, posts
     * GiftSentEvent, then posts GiftSelectedEvent with the gift's count, model and index. On
     * failure it picks a reaction by result code: -1, -999, 502 or any other.
     */
    public void sendGift() {

        giftService.sendGift(requestId, userid, gift.id, sendCount, giftModel, timetype,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object resultCode) {
                        SendGiftBean sendGiftBean = (SendGiftBean) resultCode;
                        WaitDialogUtils.dismissWaitDialog();
                        // giftNum above 0 is required, so a count of 0 or below does not start
                        // QuickSendServer, even though the events are still posted.
                        if (gift != null && giftNum > 0) {
                            startQuickSend(gift.url, giftNum, gift.id,
                                    gift.name, userid, 3, gift.anim_type, sourceType + "", sendGiftBean.jifens);
                        }
                        EventBus.getDefault().post(new GiftSentEvent(sendGiftBean));

                        // The chosen count, model and index are written into the gift before the
                        // event is posted, so subscribers read the values just sent.
                        gift.choosenum = sendCount;
                        gift.giftModel = giftModel;
                        gift.chooseIndex = chooseIndex;
                        EventBus.getDefault().post(new GiftSelectedEvent(gift));
                        dismiss();
                    }

                    @Override
                    public void onFail(int resultCode, String resultMessage) {
                        WaitDialogUtils.dismissWaitDialog();
                        // Code -1 only shows the network toast and returns without dismissing.
                        if (resultCode == -1) {
                            if (getContext() != null) {
                                ToastUtil.showOnActivity(((Activity) getContext()), "网络连接失败，请检查您的网络");
                            }
                            return;
                        }
                        // Code -999 shows a confirmation using the server's message; confirming
                        // calls retrySendGift with the same requestId. Execution then continues
                        // below, where a non-null message leads to dismiss without a second toast.
                        if (resultCode == -999) {
                            new ConfirmDialog(mContext, R.style.CustomDialog, resultMessage, new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        retrySendGift();
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }).build().setPositiveColor("#999999").setNegativeColor("#333333")
                                    .setPositiveText("确认赠送").setNegativeText("取消").setTitle("提示").show();


                        }
                        if (resultMessage != null) {
                            // For code 502 the message is treated as a link. On a call screen it
                            // opens inside FastFragment shown with fragmentManager; otherwise it
                            // is routed as a deep link.
                            if (resultCode == 502) {
                                ToastUtil.show("礼物赠送失败");
                                Context context = ActivityStackManager.getInstance().getCurrentContext();
                                if (context != null && fragmentManager != null) {
                                    Activity activity = findActivity(context);
                                    // findActivity can return null here, so this log line checks it
                                    // before use.
                                    Logger.debug(activity != null ? activity.getClass().getName() : "null");
                                    // 通话界面 判断
                                    if (activity != null && (activity.getClass().getName().equals(CallVideoActivity.class.getName())
                                            || activity.getClass().getName().equals(CallAudioActivity.class.getName())
                                            || activity.getClass().getName().equals(TRTCVideoCallActivity.class.getName())
                                            || activity.getClass().getName().equals(TRTCAudioCallActivity.class.getName()))) {
                                        Logger.debug("FastFragment");
                                        new FastFragment(context, resultMessage)
                                                .show(fragmentManager);
                                    } else {
                                        Logger.debug("parseWebViewTag");
                                        DeepLinkRouter.handleUri(resultMessage, context);
                                    }
                                } else {
                                    Logger.debug("MiChatApplication");
                                    DeepLinkRouter.handleUri(resultMessage, MiChatApplication.getInstance());
                                }

                            } else if (resultCode != -999) {
                                ToastUtil.show(resultMessage);
                            }
                            dismiss();
                        } else {
                            ToastUtil.show("礼物赠送失败");
                            dismiss();
                        }

                    }
                });
        // Runs as soon as the request is issued, so the dialog closes before the callback. The
        // callbacks check getContext for null before using it.
        dismiss();
    }

    /**
     * Unwraps ContextWrapper base contexts recursively until an Activity is found. It returns null
     * if the chain ends at a context that is neither an Activity nor a ContextWrapper.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            return findActivity(contextWrapper.getBaseContext());
        }
        return null;
    }

    /**
     * Resends after the user accepts the -999 confirmation, reusing requestId, sendCount,
     * giftModel and timetype. On success it posts only GiftSentEvent.
     */
    public void retrySendGift() {

        giftService.sendGiftConfirmed(requestId,"1", userid, gift.id, sendCount, giftModel, timetype,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object resultCode) {
                        SendGiftBean sendGiftBean = (SendGiftBean) resultCode;
                        if (gift != null && giftNum > 0) {
                            startQuickSend(gift.url, giftNum, gift.id,
                                    gift.name, userid, 3, gift.anim_type, sourceType + "", sendGiftBean.jifens);
                        }
                        EventBus.getDefault().post(new GiftSentEvent(sendGiftBean));
                        dismiss();
                    }

                    @Override
                    public void onFail(int resultCode, String resultMessage) {
                        if (resultCode == -1) {
                            if (getContext() != null)
                                ToastUtil.showOnActivity(((Activity) getContext()), "网络连接失败，请检查您的网络");
                            return;
                        }
                        if (resultMessage != null) {
                            // Here a 502 link is always routed as a deep link through the
                            // fragment's context, or through the application context once
                            // detached; the call-screen check in sendGift is not made.
                            if (resultCode == 502) {
                                if (getContext() != null) {
                                    DeepLinkRouter.handleUri(resultMessage, getContext());
                                } else {
                                    DeepLinkRouter.handleUri(resultMessage, MiChatApplication.getInstance());
                                }
                            } else {
                                ToastUtil.show(resultMessage);
                            }
                            dismiss();
                        } else {
                            dismiss();
                        }

                    }
                });
    }


    // 送房间礼物
     void sendGiftToRoom(String roomdid) {

        // Builds a fresh request id from the user id and the time in milliseconds for each room
        // send.
        String id = String.valueOf(UserSession.getUserid()+System.currentTimeMillis());
        giftService.sendRoomGift("","", userid, gift.id, sendCount, giftModel, timetype, roomdid, id,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object resultCode) {
                        SendGiftBean sendGiftBean = (SendGiftBean) resultCode;
                        ToastUtil.show("礼物赠送成功~~");
                        WaitDialogUtils.dismissWaitDialog();
                        if (gift != null && giftNum > 0) {
                            startQuickSend(gift.url, giftNum, gift.id,
                                    gift.name, userid, 3, gift.anim_type, sourceType + "", sendGiftBean.jifens);
                        }
                        // Room sends post GiftSendInfo2, carrying the gift fields, giftNum and the
                        // server result, instead of GiftSentEvent or GiftSelectedEvent.
                        EventBus.getDefault().post(new GiftSendInfo2(gift.url, giftNum, gift.id,
                                gift.name, userid, gift.anim_type, sendGiftBean));
                        dismiss();
                    }

                    @Override
                    public void onFail(int resultCode, String resultMessage) {
                        Log.i(TAG, "sendGift error = " + resultCode + " message = " + resultMessage);
                        WaitDialogUtils.dismissWaitDialog();
                        // This failure toast shows for every code, before the network or
                        // server-message toasts below.
                        ToastUtil.show("礼物赠送失败~~");
                        if (resultCode == -1) {
                            if (getContext() != null)
                                ToastUtil.showOnActivity(((Activity) getContext()), "网络连接失败，请检查您的网络");
                            return;
                        }
                        if (resultMessage != null) {
                            if (resultCode == 502) {
                                if (getContext() != null) {
                                    DeepLinkRouter.handleUri(resultMessage, getContext());
                                } else {
                                    DeepLinkRouter.handleUri(resultMessage, MiChatApplication.getInstance());
                                }
                            } else {
                                ToastUtil.show(resultMessage);
                            }
                            dismiss();
                        } else {
                            dismiss();
                        }
                    }

                });
        // The dialog closes right after the room request is issued; the callbacks still run
        // afterwards.
        dismiss();
    }

    //开始连送
    void startQuickSend(String url, int giftnum, String giftid, String giftname, String userid, int quicktype, String animal_type, String isprivate, String jifens) {
        // Falls back to the application context when the fragment is detached, so the service can
        // still start after dismiss.
        Context context;
        if (getContext() != null) {
            context = getContext();
        } else {
            context = MiChatApplication.getInstance();
        }
        // Carries every gift detail as an extra to QuickSendServer, including the points string
        // from the server result and the sender type, which every caller sets to 3.
        Intent it = new Intent(context, QuickSendServer.class);
        it.putExtra(QuickSendServer.quickSendTypeKey, quicktype);
        it.putExtra(QuickSendServer.customGiftUrlKey, url);
        it.putExtra(QuickSendServer.customGiftNumKey, giftnum);
        it.putExtra(QuickSendServer.customGiftIdKey, giftid);
        it.putExtra(QuickSendServer.customGiftNameKey, giftname);
        it.putExtra(QuickSendServer.customGiftAnimalTypeKey, animal_type);
        it.putExtra(QuickSendServer.customGiftPrivateKey, isprivate);
        it.putExtra(QuickSendServer.serviceUserIdKey, userid);
        it.putExtra(QuickSendServer.quickSendJifensKey, jifens);
        context.startService(it);
    }

}
