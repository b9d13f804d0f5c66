/*
 * Dialog for a live room that lets the user pick a red-envelope amount from a grid of price
 * options and send it. onCreate reads the envelope settings and room id from the arguments and
 * builds the tip-popup animations. onViewCreated sets up the adapter and three-column grid, then
 * refreshData fills mData with the price options and selects the first one. The item click
 * listener and sendEnvelopes share mData and selectedIndex: clicks move the selection, and sending
 * reads it. Sending fills sendEntity and hands it to AnchorVerifyManager, and the callback's
 * result decides between a toast, a deep link or closing the dialog, while the tips icon toggles a
 * popup that lists the FAQ entries.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.liveroom.adapters.ChooseMoneyViewHolder;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.RedEnvelopesPriceEntity;
import com.mm.michat.zego.model.SendRedEnvelopesEntity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.DeepLinkRouter;
import unnamed.ResultCallback;
import unnamed.RoomMessageData;
import unnamed.AnchorVerifyManager;
import unnamed.LiveDialogHelper;
import unnamed.UserSession;
import unnamed.DensityUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.PopupBuilder;
import unnamed.PopupConfig;
import unnamed.AnchorPopup;

/**
 * Function:直播间发红包
 */

public class SendRedEnvelopesDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.rb_send)
    public RoundButton rb_send;

    @BindView(R.id.rl_base)
    public RelativeLayout rl_base;

    private BaseRecyclerAdapter2<RedEnvelopesPriceEntity> adapter;
    /**
     * One entity per price option, in option order; the click listener and sendEnvelopes both
     * index into it through selectedIndex.
     */
    private List<RedEnvelopesPriceEntity> mData = new ArrayList<>();
    /**
     * Index in mData of the highlighted price. It starts at 0 because refreshData marks the first
     * option as selected.
     */
    private int selectedIndex = 0;
    private View contentView;
    private Unbinder unbinder;
    /**
     * Rebuilt on each showTipsPopup call, so FAQ numbering starts again at 1 every time the popup
     * opens.
     */
    private StringBuilder descriptionBuilder;
    private String description_title;
    private List<LiveActivityEntity.EnvelopesInfo.Description> description_faqs;
    private LiveActivityEntity.EnvelopesInfo envelopesInfo;
    private String room_id;
    private AnchorPopup tipsPopup;
    /**
     * Created once in onCreate. refreshData sets the room and user ids, and sendEnvelopes sets the
     * amount and fixed fields before each request.
     */
    private SendRedEnvelopesEntity sendEntity;
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets LiveDialogHelper's click timing when the dialog is created; the send branch of
        // onClick later calls checkClickInterval.
        LiveDialogHelper.resetClickTime();
        sendEntity = new SendRedEnvelopesEntity();
        Bundle bundle = getArguments();
        // Without arguments, envelopesInfo and room_id stay null, and refreshData then shows the
        // error layout instead of prices.
        if (bundle != null) {
            envelopesInfo = bundle.getParcelable("envelopes_info");
            room_id = bundle.getString("room_id");
        }
        // The show animation slides down from one parent height above (Y fraction -1 to 0) while
        // fading in from 0 to 1. The hide animation reverses both, and the two are built once and
        // reused by every tips popup.
        showAnimation = createAnimation(-1, 0, 0, 1);
        hideAnimation = createAnimation(0, -1, 1, 0);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.live_send_envelopes_dialog, null);
        // Fills the @BindView fields, which initAdapter relies on in onViewCreated; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        // Title removal is requested before the dialog content is shown, then the window is
        // stretched to full width and centred.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new BaseRecyclerAdapter2<RedEnvelopesPriceEntity>(getActivity()) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new ChooseMoneyViewHolder(parent);
            }
        };

        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clears the old flag, sets the new one and redraws both rows. Tapping the already
                // selected item touches the same entry twice and leaves it selected.
                mData.get(selectedIndex).setSelect(false);
                mData.get(position).setSelect(true);
                adapter.notifyItemChanged(selectedIndex);
                adapter.notifyItemChanged(position);
                selectedIndex = position;
            }
        });

        // The empty view hides its image and shows a "暂无数据" text label.
        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        iv_empty.setVisibility(View.GONE);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty);
        textView.setText("暂无数据");

        // When the error view is shown or tapped, the adapter is told to resume loading more.
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        recycler_view.setAdapterWithProgress(adapter);
        // Three columns: for example, six price options fill two rows.
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        //初始化点击事件
        iv_tips.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        rb_send.setOnClickListener(this);

        //刷新数据
        refreshData();
    }

    private void refreshData() {
        // Both the envelope settings and a non-empty room id are required; otherwise the adapter
        // stops loading and shows the error layout.
        if (envelopesInfo != null && !TextUtils.isEmpty(room_id)) {
            sendEntity.setRoom_id(room_id);
            sendEntity.setUser_id(UserSession.getUserid());

            List<Integer> price_option = envelopesInfo.getPrice_option();
            // With no price options nothing is added to mData, so the mData.size() check in
            // onClick keeps the send button from sending.
            if (price_option == null || price_option.size() == 0) {
                if (recycler_view != null) {
                    recycler_view.oL();
                }
            } else {
                recycler_view.oN();
                adapter.clear();
                mData.clear();
                // Example: price_option [10, 50, 100] gives three entities, with 10 selected,
                // matching selectedIndex 0.
                for (int i = 0; i < price_option.size(); i++) {
                    RedEnvelopesPriceEntity priceEntity = new RedEnvelopesPriceEntity();
                    if (i == 0) {
                        priceEntity.setSelect(true);
                    }
                    priceEntity.setPrice(price_option.get(i));
                    mData.add(priceEntity);
                }
                adapter.addAll(mData);
            }

            //小提示信息
            description_title = envelopesInfo.getDescription_title();
            description_faqs = envelopesInfo.getDescription_faqs();
        } else {
            adapter.stopMore();
            adapter.showError(R.layout.view_adaptererror);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tips:
                // The tips icon toggles the popup: a tap while it is showing dismisses it, and any
                // other tap builds a new one.
                if (tipsPopup != null && tipsPopup.isShowing()) {
                    tipsPopup.dismiss();
                } else {
                    showTipsPopup();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_send:
                //点击间隔
                if (LiveDialogHelper.checkClickInterval() && envelopesInfo != null && mData.size() != 0) {
                    sendEnvelopes();
                }
                break;
            default:
                break;
        }
    }


    //发红包
    private void sendEnvelopes() {
        // The chosen entity is captured as final so the success callback can report the same price
        // even if the selection changes meanwhile.
        final RedEnvelopesPriceEntity price = mData.get(selectedIndex);
        // The amount is sent as a string (price 50 gives "50"), with count "10", an empty
        // countdown and send type "1".
        sendEntity.setTotal(price.getPrice() + "");
        sendEntity.setNum("10");
        sendEntity.setCount_down("");
        sendEntity.setSend_type("1");

        AnchorVerifyManager.getInstance().sendHongbao(sendEntity, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResult((SendRedEnvelopesEntity) data);
            }

            public void handleResult(SendRedEnvelopesEntity entity) {
                // Results that arrive after the fragment has lost its activity are ignored, so no
                // toast or navigation happens then.
                if (entity != null && getActivity() != null) {
                    int errno = entity.getErrno();
                    // errno 0 shows a toast, posts a "send_envelopes_success" RoomMessageData
                    // carrying the price and closes the dialog. errno 502 shows the server text
                    // and opens its gotourl. Any other errno only shows the text and leaves the
                    // dialog open.
                    if (errno == 0) {
                        //发送成功通知
                        ToastUtil.showToast("发送成功");
                        EventBus.getDefault().post(new RoomMessageData("send_envelopes_success", price.getPrice()));
                        closeDialog();

                    } else if (errno == 502) {
                        ToastUtil.showToast(entity.getContent());
                        DeepLinkRouter.handleUri(entity.getData().getGotourl(), getActivity());
                    } else {
                        ToastUtil.showToast(entity.getContent());
                    }

                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (getActivity() == null) {
                    return;
                }
                // A null message does nothing. For code 502 the message is opened as a deep link,
                // using the application context if the fragment has none. Code -999 shows no
                // toast, and every other code shows the message; all non-null cases then dismiss
                // the dialog.
                if (message != null) {
                    if (errorCode == 502) {
                        if (getContext() != null) {
                            DeepLinkRouter.handleUri(message, getContext());
                        } else {
                            DeepLinkRouter.handleUri(message, MiChatApplication.getInstance());
                        }
                    } else if (errorCode != -999) {
                        ToastUtil.showToast(message);
                    }
                    dismiss();
                }

            }
        });
    }


    private void showTipsPopup() {
        descriptionBuilder = new StringBuilder();

        // Width is rl_base's width minus 10dp and height is 200dp. The popup is anchored to
        // iv_tips, shifted up 13dp, has a transparent background and uses the prebuilt animations.
        tipsPopup = PopupBuilder.with(getContext())
                .contentView(R.layout.popup_envelopes_tips)
                .width(rl_base.getWidth() - DensityUtils.dp2px(getContext(), 10))
                .height(DensityUtils.dp2px(getContext(), 200))
                .config(new PopupConfig().withShowAnimation(showAnimation).withDismissAnimation(hideAnimation).offsetX(0).offsetY(-DensityUtils.dp2px(getContext(), 13)).backgroundColor(Color.parseColor("#00000000")))
                .show(iv_tips);
        tipsPopup.setDismissOnOutsideTouch(true);
        tipsPopup.setAnchorGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        TextView tv_title = (TextView) tipsPopup.findViewById(R.id.tv_title);
        TextView tv_tips = (TextView) tipsPopup.findViewById(R.id.tv_tips);

        // An empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(description_title)) {
            tv_title.setText(description_title);
        }
        if (description_faqs != null && description_faqs.size() != 0) {

            for (int i = 0; i < description_faqs.size(); i++) {
                LiveActivityEntity.EnvelopesInfo.Description description = description_faqs.get(i);
                // Example: two FAQs give "1.Q1\nA1\n2.Q2\nA2\n", each question on its own line
                // followed by its answer.
                descriptionBuilder.append(i + 1).append(".").append(description.getQuestion()).append("\n").append(description.getContent()).append("\n");
            }
            tv_tips.setText(descriptionBuilder);
        }
    }


    /**
     * start and end are vertical offsets as fractions of the parent's height, while startX and
     * endX are alpha values; the horizontal offset stays at 0.
     */
    private AnimationSet createAnimation(float start, float end, float startX, float endX) {
        AnimationSet set = new AnimationSet(true);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, start,
                Animation.RELATIVE_TO_PARENT, end
        );
        AlphaAnimation alphaAnimation = new AlphaAnimation(startX, endX);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        // Both parts of the set run together over 300 ms.
        set.setDuration(300);
        return set;
    }

    private void closeDialog() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where onCreateView never ran and bind was never called.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
