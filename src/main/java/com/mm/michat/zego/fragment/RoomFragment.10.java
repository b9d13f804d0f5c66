package com.mm.michat.zego.fragment;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.widget.ImageAndTextInHorizontal;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.OpenLiveBoxEntity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.CheckPointView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import org.json.JSONObject;
import unnamed.AnchorLinkController;
import unnamed.AnchorVerifyManager;
import unnamed.BannerHolder;
import unnamed.BulletChatManager;
import unnamed.ChatCallback;
import unnamed.ChatListener2;
import unnamed.EventDispatcher;
import unnamed.IntroduceEvent;
import unnamed.JsonUtil;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.LogUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.WishlistResponse;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2, ChatCallback {

    public CheckPointView checkPointView;

    private AlphaAnimation fadeAnimation;

    private MarqueeView marqueeView;

    private LinearLayout boxLayout;

    private LinearLayout bannerLayout;

    private ImageView boxImage;

    private TextView boxCountText;

    CircleImageView avatarImage;

    public RelativeLayout rl_bulletchat;

    private Timer heartbeatTimer;

    String TAG = getClass().getSimpleName();

    public ShareInfo shareInfo;

    private Timer onlineTimer;

    private boolean autoScroll;

    Handler uiHandler;

    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {

            if (!StringUtil.isEmpty(data.getImg_url())) {
                LiveDialogHelper.loadImageHighPriority(data.getImg_url(), imageView);
            }
        }
    }

    private void setWishList(List<WishlistResponse.WishGift> dataBeans) {
        try {
            if (dataBeans == null) {
                bannerLayout.setVisibility(View.GONE);
                return;
            }
            int attentionSize = dataBeans.size();
            // An empty list returns without touching visibility, so whatever banner was shown
            // before stays on screen; only a null list hides it.
            if (attentionSize <= 0) {
                return;
            }

            // A single gift is shown as a static view instead of the marquee, for example "name
            // 3/10" as received over needed.
            if (attentionSize == 1) {
                bannerLayout.removeAllViews();
                WishlistResponse.WishGift result = dataBeans.get(0);
                ImageAndTextInHorizontal imageInVertical = new ImageAndTextInHorizontal(getContext());
                imageInVertical.setImageAndText(result.gift_img, result.gift_name + " " + result.receiveNum + "/" + result.needNum);
                bannerLayout.addView(imageInVertical);
                bannerLayout.setVisibility(View.VISIBLE);

            } else {
                // A hidden banner means the marquee has no items yet, so views are built from
                // scratch; once visible, the existing views are reused and only their text
                // changes, keeping the scroll position and loaded images.
                if (bannerLayout.getVisibility() != View.VISIBLE) {
                    List<View> views = new ArrayList<>();
                    for (int i = 0; i < attentionSize; i++) {
                        try {
                            WishlistResponse.WishGift result = dataBeans.get(i);
                            ImageAndTextInHorizontal image = new ImageAndTextInHorizontal(getContext());
                            image.setImageAndText(result.gift_img, result.gift_name + " " + result.receiveNum + "/" + result.needNum);
                            views.add(image);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    marqueeView.setItems(views, true);
                } else {
                    for (int i = 0; i < attentionSize; i++) {
                        try {
                            if (marqueeView.getData() != null) {
                                WishlistResponse.WishGift result = dataBeans.get(i);
                                if (result != null) {
                                    // Assumes the marquee holds at least as many views as the new
                                    // list has entries, in the same order; an extra entry throws,
                                    // is caught per item and is skipped.
                                    ImageAndTextInHorizontal image = (ImageAndTextInHorizontal) marqueeView.getData().get(i);
                                    image.setText(result.gift_name + " " + result.receiveNum + "/" + result.needNum);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    marqueeView.invalidate();
                }
                bannerLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("setWishList,e:" + e.getMessage());
        }

    }

    private void showTreasureChest(LiveOnlineMemberEntityReqParam param) {
        try {
            List list = param.treasure_chest_arr;

            // The badge shows the number of unopened chests, and the chest image is loaded only
            // the first time the image becomes visible, so repeated updates do not reload it.
            if (list != null && list.size() > 0) {
                boxLayout.setVisibility(View.VISIBLE);
                boxCountText.setText(list.size() + "");
                boxLayout.bringToFront();

                if (boxImage.getVisibility() == View.GONE) {
                    LiveDialogHelper.loadImageHighPriority(param.treasure_chest_image, boxImage);
                    boxImage.setVisibility(View.VISIBLE);
                }
                boxLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // mContext may be null after the fragment detaches; in that case the tap
                        // is ignored.
                        final FragmentActivity fragmentActivity = (FragmentActivity) RoomFragment.this.mContext;
                        if (fragmentActivity == null) {
                            return;
                        }

                        LiveDialogHelper.showCenterTipsDialog(fragmentActivity.getSupportFragmentManager(), "打开宝箱?", "确认", "取消", new CenterTipsDialog.ClickListener() {
                            @Override
                            public void onSure() {
                                // opens the most recently received chest
                                AnchorVerifyManager.getInstance().openLiveBox((String) list.get(list.size() - 1), new LoadCallback<OpenLiveBoxEntity>() {
                                    @Override
                                    public void onSuccess(OpenLiveBoxEntity data) {

                                        if (data == null) {
                                            return;
                                        }

                                        try {

                                            if (data.getErrno() == 0) {
                                                List<OpenLiveBoxEntity.DataBean> dataBeans = data.getData();

                                                if (dataBeans != null && dataBeans.size() != 0) {
                                                    LiveDialogHelper.showChallengeGiftDialog(RoomFragment.this.getActivity().getSupportFragmentManager(), dataBeans);
                                                }

                                                // Reloading the gift list after a successful open,
                                                // with autoScroll cleared first.
                                                autoScroll = false;

                                                loadGiftsList();
                                            } else if (data.getErrno() == 104) {
                                                ToastUtil.showToast(data.getContent());
                                            } else {
                                                ToastUtil.showToast(data.getContent());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFail(int error, String message) {

                                    }
                                });
                                try {
                                    // The count and list are trimmed right after the request is
                                    // sent, not in onSuccess, so a failed or rejected open still
                                    // removes the chest locally. With 3 chests the badge shows 2
                                    // and the last id is dropped; with 1 chest the whole layout is
                                    // hidden and the list keeps its single entry.
                                    if (list.size() > 1) {
                                        boxCountText.setText((list.size() - 1) + "");
                                        list.remove(list.size() - 1);
                                    } else {
                                        boxLayout.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });

            } else {
                boxLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportCreateRoom(final String roomId, final String msg) {
        LogUtil.i(TAG, "reportCreateRoom roomId = " + roomId);

        String stickersContent = "";
        String stickersGravityText = "";
        String stickersBgUrl = "";

        // The stickers default to empty strings when the host is not a BaseLiveActivity, so the
        // report is still sent.
        if (getActivity() instanceof BaseLiveActivity) {
            stickersContent = ((BaseLiveActivity) getActivity()).stickersContent;
            stickersGravityText = ((BaseLiveActivity) getActivity()).stickersGravityText;
            stickersBgUrl = ((BaseLiveActivity) getActivity()).stickersBgUrl;
        }

        AnchorVerifyManager.getInstance().reportCreateRoom(roomId, msg, stickersContent
        ,stickersGravityText,stickersBgUrl, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {

                LogUtil.i(TAG, "reportCreateRoom onSuccess data = " + data);

                try {
                    // The live start time is recorded only after the server accepts the room, so
                    // durations count from a confirmed creation.
                    LiveConstants.startTimeMs = System.currentTimeMillis();

                    checkPointView.setSwitchHost(true);

                    LiveDialogHelper.saveLiveRoom(UserSession.getUserid(), roomId);

                    // This placeholder is replaced below when the response has a "data" field;
                    // without that field it stays empty, and the settings that follow are skipped.
                    if (LiveConstants.anchorCreateRoomInfo == null) {
                        LiveConstants.anchorCreateRoomInfo = new AnchorCreateRoomInfo();
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("data")) {
                        LiveConstants.anchorCreateRoomInfo = JsonUtil.fromJson(jsonObject.getString("data"), AnchorCreateRoomInfo.class);

                        if (LiveConstants.anchorCreateRoomInfo != null) {
                            // The switches arrive as numeric strings; a null or non-numeric value
                            // throws here and is caught at the end, which also skips the share
                            // setup, the guard marquee and the bullet chat container.
                            LiveConstants.defaultLiveType = Integer.parseInt(LiveConstants.anchorCreateRoomInfo.getAnchorPkSwitch());
                            LiveConstants.defaultGuestType = Integer.parseInt(LiveConstants.anchorCreateRoomInfo.getAnchorLinkSwitch());

                            AnchorLinkController.getInstance().setOfficialSay(LiveConstants.anchorCreateRoomInfo.getOfficial_say());


                            EventDispatcher.getInstance().post(new IntroduceEvent(LiveConstants.anchorCreateRoomInfo.getIntroduce_id(), false));

                            if (shareInfo == null) {
                                shareInfo = new ShareInfo();
                            }
                            // Assumes getShare() is non-null; a missing share block aborts the
                            // rest of this success path through the outer catch.
                            shareInfo.body = LiveConstants.anchorCreateRoomInfo.getShare().getBody();
                            shareInfo.title = LiveConstants.anchorCreateRoomInfo.getShare().getTitle();
                            shareInfo.imgurl = LiveConstants.anchorCreateRoomInfo.getShare().getImgurl();
                            shareInfo.wx_shareappid = LiveConstants.anchorCreateRoomInfo.getShare().getWx_shareappid();
                            shareInfo.wx_shareapp_key = LiveConstants.anchorCreateRoomInfo.getShare().getWx_shareapp_key();
                            shareInfo.qq_shareappid = LiveConstants.anchorCreateRoomInfo.getShare().getQq_shareappid();
                            shareInfo.qq_shareapp_key = LiveConstants.anchorCreateRoomInfo.getShare().getQq_shareapp_key();
                            shareInfo.url = LiveConstants.anchorCreateRoomInfo.getShare().getUrl();

                            if (getActivity() instanceof BaseLiveActivity) {
                                ((BaseLiveActivity) getActivity()).onShareResult(true);
                            }

                            showGuardMarquee(LiveConstants.anchorCreateRoomInfo.getGuard_info());
                        }
                    }

                    // The bullet chat container is attached whether or not "data" was present, as
                    // long as nothing earlier threw.
                    BulletChatManager.getInstance().setContainer(rl_bulletchat);

                    // The cast assumes the host activity is a ZegoLiveActivity; any other host
                    // throws and the exception is swallowed. The private notice is shown unless
                    // startStatus is exactly "1".
                    if (!"1".equals(((ZegoLiveActivity) activity).startStatus)) {
                        ((ZegoLiveActivity) activity).showPrivateNotice();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int error, String message) {

                LogUtil.i(TAG, "reportCreateRoom onFail error = " + error + "|mesage|" + message);

                // On failure the room resources are released before the server's message is shown,
                // so the anchor cannot keep streaming into a room the server did not register.
                releaseRes(false);
                showTipsDialog(getActivity(), "温馨提示", message, true);
            }
        });
    }


}
