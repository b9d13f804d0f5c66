package com.mm.michat.zego.fragment;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.faceunity.nama.utils.CameraUtils;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.view.HorizontialListView;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.bean.SvgBean;
import com.mm.michat.zego.bean.TempMountsBean;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.dialog.FirstPunchDialog;
import com.mm.michat.zego.dialog.GivingGifDialog;
import com.mm.michat.zego.dialog.LiveGuardDialog;
import com.mm.michat.zego.dialog.PropBagDialog;
import com.mm.michat.zego.dialog.RankDialog;
import com.mm.michat.zego.dialog.ReceiveEnvelopesDetailDialog;
import com.mm.michat.zego.dialog.SetTextSizeDialog;
import com.mm.michat.zego.dialog.WeekStarDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.OnlineBoxContentEntity;
import com.mm.michat.zego.model.OpenOnLineBoxEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.UserApproachView;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;
import unnamed.BannerHolder;
import unnamed.ChatAdapter2;
import unnamed.RoomMessageData;
import unnamed.LiveDialogHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.FileLogger;
import unnamed.ZegoManager;
import unnamed.AnchorLinkController;
import unnamed.ChatListener2;
import unnamed.ChatCallback;
import unnamed.FollowAnchorDialog;
import unnamed.LivePrivateMsgUnreadDialog;
import unnamed.LiveChatSender;
import unnamed.AnimationFactory;
import unnamed.SvgPlayQueue;
import unnamed.fkv;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2, ChatCallback {

    public RecyclerView recyclerView;
    private AlphaAnimation fadeAnimation;
    private AlphaAnimation fadeInAnimation;

    private RoundButton onlineBoxButton;
    LinearLayout followLayout;
    RelativeLayout fadeLayout;
    private RelativeLayout bottomLayout;
    private HorizontialListView horizontalList;
    private LinearLayout danNormalLayout;
    private LinearLayout danDazzleLayout;
    private TextView danNormalText;
    private TextView danDazzleText;


    public String room_id;
    public String anchor_id;

    TextView headerTextView2;

    private String anchor_head;
    private String anchorKey;

    private LinearLayout bottomPanel;

    private boolean isFollowed;

    RoundButton roundButton;

    String TAG = getClass().getSimpleName();
    public DrawerLayout drawerLayout;

    private boolean giftListPending;

    private int onlineTreasureId;

    private boolean isLiveEnded;

    private FirstPunchDialog firstPunchDialog;
    private RankDialog rankDialog;
    private WeekStarDialog weekStarDialog;
    private GivingGifDialog givingGifDialog;
    private List<OnlineBoxContentEntity> onlineBoxContent;
    private UserApproachView userApproachView;

    //在线礼包初始化时间
    private int online_count_down;
    private Timer onlineTimer;
    private String guard_id;
    //首冲
    private String first_pay_medal;
    private List<LiveActivityEntity.FirstPunchListBean> first_punch_list;
    //粉丝标识
    private String fans_medal_name;
    private String fans_medal_level;
    public TextView firstTipText;
    public TextView pkStopText;
    private boolean autoScroll;
    private List<String> treasure_chest_mark;
    private LinearLayoutManager layoutManager;
    public static PkParamEntiry pkParam;
    public static ChatAdapter2 chatAdapter;
    //是否开通双倍礼物
    private boolean doubleGiftEnabled;
    private int retryCount;
    //svga动画
    private SvgPlayQueue giftAnimController;
    private int mCameraFacing;

    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            if(!StringUtils.isEmpty(data.getImg_url())) {
                LiveDialogHelper.loadImageHighPriority(data.getImg_url(),imageView);
            }
        }
    }

    //主播信息弹窗，确认后关注主播
    private void showAnchorInfoDialog() {
        // Any failure while building or showing the dialog is only printed, so the tap does
        // nothing.
        try {
            if (LiveConstants.anchorInfo != null) {
                FollowAnchorDialog followDialog = new FollowAnchorDialog(getActivity(), R.style.BottomDialogEx,  LiveConstants.anchorInfo.nick_name, LiveConstants.anchorInfo.header,  LiveConstants.anchorInfo.sex);
                followDialog.show();
                followDialog.setOnSureListener(new FollowAnchorDialog.OnSureListener() {
                    @Override
                    public void onSure() {
                        // Anchor information is checked again on confirm because it can change
                        // while the dialog is open, and an empty anchor id is not followed.
                        if (LiveConstants.anchorInfo != null && !TextUtils.isEmpty(LiveConstants.anchorInfo.anchor))
                            followAnchor( LiveConstants.anchorInfo.anchor, true);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //按当前状态发送相反的开关消息
    private void toggleLiveOption(String code, String anchor, String flag) {
        // The current flag is inverted before sending: "1" sends "0" with type 4108, and anything
        // else, including null, sends "1" with type 4107.
        String targetFlag;
        int messageType;
        if ("1".equals(flag)) {
            targetFlag = "0";
            messageType = 4108;
        } else {
            targetFlag = "1";
            messageType = 4107;
        }
        LiveChatSender.getInstance().operateAdmin(messageType, code, anchor, anchor_id, targetFlag);
    }

    private void showGuardDialog() {
        try {
            // Repeated taps inside the click interval are ignored, so only one guard dialog opens.
            if (LiveDialogHelper.checkClickInterval()) {
                Bundle bundle = new Bundle();
                // The "is_host" flag is taken from the shared live-suspended state, not from this
                // fragment.
                bundle.putBoolean("is_host", LiveConstants.isLiveSuspended);
                bundle.putString("anchor_id", anchor_id);
                bundle.putString("room_id", room_id);
                bundle.putString("anchor_head", anchor_head);
                LiveGuardDialog dialog = new LiveGuardDialog();
                dialog.setArguments(bundle);
                dialog.show(getActivity().getSupportFragmentManager(), "live_guard");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //显示接近用户

    private void showApproachTip(String user_num, String nick_name, String user_level, String sex, String msgType, String header) {
        try{
            userApproachView.showUser(user_num, nick_name, user_level, sex, msgType, header);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    //显示浮窗
    private void showFloatLayout() {
        fadeLayout.setVisibility(View.VISIBLE);
        fadeLayout.startAnimation(fadeInAnimation);
    }

    private void showPropBagDialog() {
        try {
            Bundle bundle = new Bundle();
            // The prop bag arguments use the gif keys but carry the anchor id, room id and anchor
            // head.
            bundle.putString("gif_img", anchor_id);
            bundle.putString("gif_type", room_id);
            bundle.putString("gif_describe", anchor_head);
            PropBagDialog dialog = new PropBagDialog();
            dialog.setArguments(bundle);
            dialog.show(getActivity().getSupportFragmentManager(), "prop_bag");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tab choice is also stored in retryCount: 0 for the normal tab, 1 for the dazzle tab.
     */
    private void selectTab(boolean currentItem){
        if (currentItem){
            danNormalLayout.setBackgroundResource(R.drawable.bg_dan_true);
            danNormalText.setTextColor(Color.parseColor("#ffffff"));
            danDazzleLayout.setBackgroundResource(R.drawable.bg_dan_false);
            danDazzleText.setTextColor(Color.parseColor("#D9D9D9"));

            retryCount = 0;
        }else{
            danNormalLayout.setBackgroundResource(R.drawable.bg_dan_false);
            danNormalText.setTextColor(Color.parseColor("#D9D9D9"));
            danDazzleLayout.setBackgroundResource(R.drawable.bg_dan_true);
            danDazzleText.setTextColor(Color.parseColor("#ffffff"));
            retryCount = 1;
        }
    }

    private void showEnvelopesDetail(String packetId) {
        try {
            ReceiveEnvelopesDetailDialog dialog = new ReceiveEnvelopesDetailDialog();
            Bundle bundle = new Bundle();
            bundle.putString("room_id", room_id);
            bundle.putString("envelopes_id", packetId);
            dialog.setArguments(bundle);
            dialog.show(getActivity().getSupportFragmentManager(), "open_red_detail");
        } catch (Exception ex) {

        }
    }

    /*
     * 事件接收处理
     */
    @fkv(a = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomMessageData event) {
        try {
            // Events arriving after the fragment has been detached are dropped so no dialog or
            // view is touched without a host; the check applies only from API 18 on.
            if (Build.VERSION.SDK_INT >= 18 && RoomFragment.this.isDetached()) {
                return;
            }
            if (event == null) {
                return;
            }
            final FragmentActivity activity = getActivity();
            // The handler opens dialogs through the activity's fragment manager, so it returns
            // early when there is no activity or it is finishing.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (event.getRoomId()) {
                case "live_start_status"://开播审核结果
                    ((BaseLiveActivity)activity).hidePrivateNotice();
                    LiveDialogHelper.showCenterTipsDialog(activity.getSupportFragmentManager(), "恭喜你，你的直播开播通过了官方审核", "我知道了", "", (CenterTipsDialog.ClickListener) null);
                    break;
                case "rush_rank":
                    if (rankDialog != null)
                        rankDialog.dismiss();
                    if (weekStarDialog != null)
                        weekStarDialog.dismiss();
                    showGivingGiftDialog();
                    break;
                case "gift_message_by_double":
                    // The double-gift flag is updated before the pending gift is sent, so that
                    // send sees the new value.
                    doubleGiftEnabled = event.isLive();
                    sendPendingGift();
                    break;
                case "open_slide":
                    // The side drawer opens only when a drawerLayout is attached and the live is
                    // not suspended.
                    if (drawerLayout != null && !LiveConstants.isLiveSuspended) {
                        drawerLayout.bg(5);
                    }
                    break;
                case "set_text_size":
                    SetTextSizeDialog dialog = new SetTextSizeDialog();
                    dialog.setOnTextSizeChangedListener(new SetTextSizeDialog.OnTextSizeChangedListener() {
                        @Override
                        public void onTextSizeChanged(float textSize) {
                            if (chatAdapter != null)
                                chatAdapter.setTextSize(textSize);
                        }
                    });
                    dialog.show(activity.getSupportFragmentManager(), "set_size");
                    break;
                case "set_beauty":
                    if (activity instanceof BaseLiveActivity) {
                        ((BaseLiveActivity)activity).toggleBeautyPanel();
                    }
                    break;
                case "set_camera":
                    // The facing value is assumed to be 0 or 1, so subtracting from 1 flips
                    // between back and front; any other starting value would leave the camera
                    // index out of that range.
                    mCameraFacing = 1 - mCameraFacing;

                    ((ZegoLiveActivity)getActivity()).zegoLiveRoom.setFrontCam(mCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT);

                    if (ZegoManager.getInstance().getRenderMode().equals("zego")) {

                        if (ZegoManager.getInstance().getBeautyRenderer() != null) {
                            ZegoManager.getInstance().getBeautyRenderer().onCameraChanged(mCameraFacing, CameraUtils.getCameraOrientation(mCameraFacing));
                        }

                    } else {
                        if (((ZegoLiveActivity)getActivity()).mFURenderer != null){
                            ((ZegoLiveActivity)getActivity()).mFURenderer.onCameraChanged(mCameraFacing, CameraUtils.getCameraOrientation(mCameraFacing));
                        }
                    }

                    break;
                case "receive_online_box":
                    OpenOnLineBoxEntity.DataBean data = event.getBoxData();
                    if (data != null) {
                        int time = data.getOnline_count_down();
                        AnimationFactory.reset();
                        // A positive countdown starts the online box timer and shows its button;
                        // zero or a negative value stops the timer, hides the bottom layout and
                        // stores -1 as the "no box" marker.
                        if (time > 0) {
                            isLiveEnded = false;
                            online_count_down = time;
                            onlineTreasureId = data.getOnline_treasuer_id();
                            onlineBoxContent = data.getOnline_treasure_content();
                            onlineBoxButton.setVisibility(View.VISIBLE);
                            startRefreshTimer();
                        } else {
                            stopRefreshTimer();
                            bottomLayout.setVisibility(View.GONE);
                            online_count_down = -1;
                        }
                        // Whatever the countdown, the gift list is reloaded with auto-scroll off
                        // and the pending flag set.
                        autoScroll = false;
                        giftListPending = true;
                        loadGiftsList();
                    }
                    break;
                case "luck_gift":
                    LiveChatSender.getInstance().sendPlainMessage(event.getGiftIcon(), guard_id, first_pay_medal, fans_medal_name, fans_medal_level, 4096);
                    break;
                case "live_voice_link":
                    if (LiveConstants.liveMemberJoin != null) {
                        // Voice link starts only when the anchor's link switch is "1"; otherwise a
                        // toast says it is closed. Nothing happens if member join data has not
                        // arrived.
                        if ("1".equals(LiveConstants.liveMemberJoin.getAnchorLinkSwitch())) {
                            ((ZegoLiveActivity) getActivity()).startVoiceLink();
                        } else {
                            ToastUtil.show("该主播已关闭连麦功能");
                        }
                    }
                    break;
                case "open_private_msg":
                    LivePrivateMsgUnreadDialog.getInstance(activity, R.style.BottomDialogEx, LiveConstants.isLiveSuspended, LiveConstants.anchorInfo).show();
                    break;
                case "open_luck":
                    showGoLuckDialog();
                    break;
                case "open_shop":
                    LiveDialogHelper.startMountsShop(mContext);
                    break;
                case "open_wishlist_liver":
                    LiveDialogHelper.showWishlistLiverDialog(activity.getSupportFragmentManager(), anchor_id, room_id);
                    break;
                case "open_challenge_desc":
                    LiveDialogHelper.showChallengeDescDialog(activity.getSupportFragmentManager(), treasure_chest_mark);
                    break;
                case "open_envelopes":
                    showSendRedEnvelopeDialog();
                    break;
                case "gone_envelopes":
                    // The envelope float is faded out only when a fade animation exists.
                    if (fadeAnimation!=null){
                        fadeLayout.startAnimation(fadeAnimation);
                    }
                    break;
                case "open_prop_bag":
                    showPropBagDialog();
                    break;
                case "send_envelopes_success":
                    // After a red envelope is sent successfully, the room envelope state is
                    // requested again and an envelope chat message of type 4109 is broadcast,
                    // before the balance is adjusted.
                    requestRedEnvelope("");
                    LiveChatSender.getInstance().sendEnvelope(4109, guard_id, fans_medal_name, fans_medal_level);
                    try {
                        int mounyNumber = event.getTipLevel();
                        if (!TextUtils.isEmpty(anchorKey)) {
                            // The remaining balance is kept as a decimal string, so it is parsed,
                            // reduced by the amount just sent and turned back into text; a
                            // non-numeric balance throws and is swallowed by the empty catch,
                            // leaving both the balance and the dialog unchanged.
                            anchorKey = Integer.parseInt(anchorKey) - mounyNumber + "";
                        }
                        if (givingGifDialog != null) {
                            givingGifDialog.setMoneyData(anchorKey);
                        }
                    } catch (Exception ex) {
                    }
                    break;
                case "refresh_gift":
                    autoScroll = false;
                    giftListPending = true;
                    loadGiftsList();
                    break;
                case "check_envelopes_detail":
                    showEnvelopesDetail(event.getEnvelopes_id());
                    break;
                case "check_other_info":
                    showMemberDialog(event.getMember());
                    break;
                case "refresh_anchor_follow":
                    // This assumes anchor information is already loaded; a null value throws here
                    // and is swallowed by the outer catch, so the follow state is left unchanged.
                    LiveConstants.anchorInfo.isfollow = event.getRoomCover();
                    isFollowed = "1".equals(LiveConstants.anchorInfo.isfollow);
                    if (isFollowed) {
                        sendCustomMessage("关注了主播", 4106);
                        followLayout.setVisibility(View.GONE);
                    } else {
                        followLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case "query_room_envelopes":
                    handleHongbaoMessage("query_room_envelopes", event.getRoomStatus());
                    break;
                case "pay_first_success":
                    // A first payment marks the medal as "1", replaces any open first-punch dialog
                    // with a new one, and reloads the live activity data.
                    first_pay_medal = "1";
                    if (firstPunchDialog != null) {
                        firstPunchDialog.dismiss();
                    }
                    LiveDialogHelper.showFirstPunchDialog(activity.getSupportFragmentManager(), first_punch_list);
                    requestLiveActivity();
                    break;
                case "open_fans_prop_bag":
                    LiveDialogHelper.showFansPropBagDialog(activity.getSupportFragmentManager(), event.getGiftUnit(), event.getLuckIndex() + "", event.getGiftPrice());
                    break;
                case "attention_anchor":
                    LiveDialogHelper.showCenterTipsDialog(activity.getSupportFragmentManager(), "关注主播抢红包", "关注", "取消",  new CenterTipsDialog.ClickListener() {
                        @Override
                        public void onSure() {
                            followAnchor(anchor_id, true);
                       }

                       @Override
                       public void onCancel() {

                       }
                   });
                   break;
                case "finish_live":
                   releaseRes(true);
                   break;
                case "down_effects_progress":

                    // A null or empty mount list makes this event do nothing; entries without a
                    // type or URL are skipped.
                    if (event.getMountsList() != null && event.getMountsList().size() > 0) {
                        List<TempMountsBean> mountsBeans = event.getMountsList();
                        for (int i = 0; i < mountsBeans.size(); i++) {
                            TempMountsBean mountsInnerBean = mountsBeans.get(i);
                            if (!StringUtils.isEmpty(mountsInnerBean.getType()) && !StringUtils.isEmpty(mountsInnerBean.getSvga_url())) {
                                String mSvgaUrl = mountsInnerBean.getSvga_url();
                                String localPath = FileUtil.SVGA_PATH;
                                boolean fileExists;
                                // Remote URLs map to a cached file named after the last path
                                // segment; any other value is treated as a bare name with ".svga"
                                // appended. Both resolve under the same SVGA directory, so a mount
                                // only plays once its file is already on disk.
                                if (mSvgaUrl.startsWith("http") || mSvgaUrl.startsWith("https")) {
                                    String fileName = mSvgaUrl.substring(mSvgaUrl.lastIndexOf("/") + 1);
                                    localPath += fileName;
                                } else {
                                    localPath += (mSvgaUrl + ".svga");
                                }

                                fileExists = FileUtil.isFileExist(localPath);

                                if (!TextUtils.isEmpty(mSvgaUrl) && fileExists) {

                                    // Type "1" queues an animation carrying bean data and
                                    // announces the mount when playback ends; type "2" queues the
                                    // animation alone with no chat message. Other types are
                                    // skipped without a log.
                                    if (mountsInnerBean.getType().equals("1")) {
                                      // The listener is replaced on the shared queue for every
                                      // type "1" mount, so only the most recently set listener is
                                      // active. Success and failure both send the mount message,
                                      // so the chat entry appears even when the animation cannot
                                      // play.
                                      giftAnimController.setListener(new SvgPlayQueue.OnSvgPlayListener() {
                                              @Override
                                              public void onPlayed(SvgBean svg) {
                                                  FileLogger.writeLogIfEnabled(TAG,"坐骑加载完成______user_id: "+svg.getUser_id()+ "______svga_url: " + svg.getSvga_url());
                                                  AnchorLinkController.getInstance().sendMountMessage(svg.getMount_name(), svg.getUser_id(), svg.getNick_name(), svg.getUser_num(), svg.getUser_level(), svg.getGuard_id(), svg.getFirst_pay_medal(), svg.getMsgContent(), svg.getFans_medal_name(), svg.getFans_medal_level(), svg.getMark());
                                              }

                                              @Override
                                              public void onFailed(SvgBean svg) {
                                                  FileLogger.writeLogIfEnabled(TAG,"坐骑加载失败______user_id: "+svg.getUser_id()+ "______svga_url: " + svg.getSvga_url());
                                                  AnchorLinkController.getInstance().sendMountMessage(svg.getMount_name(), svg.getUser_id(), svg.getNick_name(), svg.getUser_num(), svg.getUser_level(), svg.getGuard_id(), svg.getFirst_pay_medal(), svg.getMsgContent(), svg.getFans_medal_name(), svg.getFans_medal_level(), svg.getMark());
                                              }
                                          });
                                        giftAnimController.enqueueBean(mountsInnerBean.getUser_id(),mSvgaUrl, mountsInnerBean.getBean());
                                    } else if (mountsInnerBean.getType().equals("2")) {
                                        giftAnimController.enqueueSvga(mountsInnerBean.getUser_id(), mSvgaUrl);
                                    }
                                } else {
                                    FileLogger.writeLogIfEnabled(TAG,"下载坐骑下载失败______user_id: "+mountsInnerBean.getUser_id()+ "______svga_url: " + mSvgaUrl);
                                }
                            }
                        }
                    }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
