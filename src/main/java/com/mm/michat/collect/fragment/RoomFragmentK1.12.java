package com.mm.michat.collect.fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.impush.IMEventService;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.utils.NetworkUtil;
import com.mm.michat.zego.bean.SvgBean;
import com.mm.michat.zego.bean.TempMountsBean;
import com.mm.michat.zego.dialog.FirstPunchDialog;
import com.mm.michat.zego.dialog.WeekStarDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveSDK;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import unnamed.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.ApiResult;
import unnamed.AppLogger;
import unnamed.BackgroundFlag;
import unnamed.BannerHolder;
import unnamed.C2CSender;
import unnamed.ClickUtils;
import unnamed.CompletionCallback;
import unnamed.DefaultEmoticonData;
import unnamed.EmoticonAdapter;
import unnamed.EmoticonController;
import unnamed.EmoticonData;
import unnamed.FloatWindowManager;
import unnamed.GiftNavigator;
import unnamed.GroupIdHolder;
import unnamed.ILiveInitializer;
import unnamed.IMLoginManager;
import unnamed.ImHelper;
import unnamed.ImStatusEvent;
import unnamed.KeyboardUtil;
import unnamed.LiveApiClient;
import unnamed.LiveDialogHelper;
import unnamed.LiveManager;
import unnamed.LiveNavigator;
import unnamed.LiveRoomApi;
import unnamed.LiveUiConfig;
import unnamed.Logger;
import unnamed.MessageListener;
import unnamed.ResultCallback;
import unnamed.ServiceUtils;
import unnamed.StatReporter;
import unnamed.StringUtils;
import unnamed.TextViewHelper;
import unnamed.ToastUtil;

/**
 * Fragment for a live blind-date room. It receives room-connection callbacks, IM status events and
 * emoticon-panel events. Room state (room_id, anchor_id, names) is set from outside through
 * setters before most actions can act on it.
 */
public class RoomFragmentK1 extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener,CompletionCallback,MessageListener {



    /**
     * Static, so the room name outlives this fragment instance and is shared across instances.
     * retrySendIm only resends while both this and chatMessage are set, and clears both after a
     * successful resend.
     */
    public static String currentRoomName;
    /**
     * Pending message for retrySendIm. It is kept static so a later IM re-login can resend it even
     * if this fragment instance has been replaced.
     */
    public static ChatMessage chatMessage;

    private String room_id;
    private String anchor_id;
    private String anchor_head;
    private String anchorNickname;
    private String defaultAnchorName;

    private int countDown;

    private int is_luck_local;
    /**
     * Only applyForMic updates this, and only after the server returns errno 0, so a failed
     * request leaves the previous state in place.
     */
    private int micApplyState;//1是已申请上麦 0是已取消申请

    private String giftIconUrl;
    private String anchorName2;
    private String externalParam;

    private FirstPunchDialog firstPunchDialog;
    private WeekStarDialog weekStarDialog;


    public BottomMenuView bottomMenuView;

    String TAG = getClass().getSimpleName();

    CircleImageView avatarView;

    private FloatWindowManager floatWindowManager;
    private boolean inputShown;

    private Timer pollTimer = null;

    private Timer countdownTimer;


    /**
     * "0" or an empty value means no guard; hasDanmakuPermission returns false for both.
     */
    private String guard_id = "0";

    private void showFloatWindows(List<LiveActivityEntity.DataBean.FloatWindowBean> data ) {

    }

    private void updateRetryState(boolean isRetry) { }


    private void showFirstPunchDialog(String web_url) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("web_url",web_url);
            firstPunchDialog = new FirstPunchDialog();
            firstPunchDialog.setArguments(bundle);
            firstPunchDialog.show(getActivity().getSupportFragmentManager(),"first_punch");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showWeekStarDialog(String web_url) {
        try {
            Bundle bundle = new Bundle();
            // anchor_id is appended as the first query parameter with "?", so web_url is expected
            // to carry no query string of its own.
            bundle.putString("web_url",web_url+"?anchor_id="+anchor_id);
            weekStarDialog = new WeekStarDialog();
            weekStarDialog .setArguments(bundle);
            weekStarDialog .show(getActivity().getSupportFragmentManager(),"week_star");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AlphaAnimation fadeAnimation2;
    private LinearLayoutManager layoutManager;

    private TextView applyCountView;

    private List<EmoticonData> emoticonDataList;
    private ImageView iv_emoticon;
    private RelativeLayout rl_emoticon;
    private FrameLayout contentFrame;
    private EmoticonsFuncView mEmoticonsFuncView;
    private EmoticonsIndicatorView mEmoticonsIndicatorView;
    private QqEmoticonsToolBarView mEmoticonsToolBarView;
    private String giftPrice;
    private String anotherIdUrl;
    private String anotherIdBaseUrl;

    private EditText inputEdit;

    View danmakuSwitchView;

    View chatInputView; // 聊天输入界面

    /**
     * Each call appends another DefaultEmoticonData to the list, so calling this twice leaves
     * duplicates. The toolbar items come from the adapter's page sets, and a null adapter or null
     * page-set list adds no tool items.
     */
    private void initEmoticonViews() {
        /** 初始化表情面板内容 */
        if (emoticonDataList == null) {
            emoticonDataList = new ArrayList<>();
        }
        emoticonDataList.add(new DefaultEmoticonData());

        iv_emoticon = (ImageView) rootLayout.findViewById(R.id.iv_emoticon);
        rl_emoticon = (RelativeLayout) rootLayout.findViewById(R.id.rl_emoticon);

        mEmoticonsFuncView = (EmoticonsFuncView) rootLayout.findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) rootLayout.findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (QqEmoticonsToolBarView) rootLayout.findViewById(R.id.view_etv);

        iv_emoticon.setOnClickListener(this);

        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);

        // The local variable shadows the EmoticonAdapter type name. It may be null; setAdapter
        // below is still called with it.
        EmoticonAdapter EmoticonAdapter = TextViewHelper.createEmoticonAdapter(mContext, emoticonController);
        if (EmoticonAdapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = EmoticonAdapter.getPageSets();
            /** ToolBar */
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {

                    mEmoticonsToolBarView.addToolItem(pageSetEntity);
                }

            }
        }

        mEmoticonsFuncView.setAdapter(EmoticonAdapter);

    }

    private EmoticonController emoticonController;

    //获取当前房间号
    public String getRoomId() {
        return room_id;
    }

    //获取主播id
    public String getAnchorId() {
        return anchor_id;
    }

    //获取当前主播昵称
    public String getAnchorName() {
        // Returns defaultAnchorName when anchorNickname is null or empty.
        return !TextUtils.isEmpty(anchorNickname) ? anchorNickname : defaultAnchorName;
    }

    //获取当前主播头像
    public String getAnchorHead() {
        return anchor_head;
    }

    //获取房间封面
    public String getRoomCover() {
        return anchorName2;
    }


    public boolean isInputPanelShown() {
        // Returns true when the danmaku switch is visible. showInputPanel hides that view, so
        // while the chat input is open this returns false.
        return danmakuSwitchView.getVisibility() == View.VISIBLE;
    }

    private LinearLayout bottomBarLayout;

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BackgroundFlag flag) {
    }


    /**
     * Runs on the main thread. Status 0 and 1 both mean IM re-login succeeded and trigger a resend
     * of the pending message. Status -1 and 2 only write a log entry, and status 2 logs only when
     * there is no network. Any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ImStatusEvent event) {

        if (event != null) {
            if (event.getStatus() == -1) {
                if(!NetworkUtil.isNetworkAvailable()) {
                    AppLogger.writeLogIfEnabled("相亲接口-IM重发","网络异常，IM登陆失败");
                } else {
                    AppLogger.writeLogIfEnabled("相亲接口-IM重发","网络正常，但是IM登陆失败");

                }
            } else if (event.getStatus() == 0) {
                AppLogger.writeLogIfEnabled("相亲接口-IM重发","IM重登成功，重发一波");
                retrySendIm();
            } else if (event.getStatus() == 1) {
                AppLogger.writeLogIfEnabled("相亲接口-IM重发","IM重登成功，重发一波--imstatus=1");
                retrySendIm();
            }else if(event.getStatus()==2){
                if(!NetworkUtil.isNetworkAvailable()) {
                    AppLogger.writeLogIfEnabled("相亲接口-IM重发","当前没有网络，通讯已断开");
                }
            }
        }
    }

    /**
     * Does nothing unless a message and a room name are both pending. On failure the pending
     * message is kept, so the next successful IM re-login tries again.
     */
    private void retrySendIm() {
        if (chatMessage != null && !TextUtils.isEmpty(currentRoomName)) {
            AppLogger.writeLogIfEnabled("相亲接口","IM重登成功后重新发送消息");

            new C2CSender(currentRoomName, TIMConversationType.C2C).sendMessage(chatMessage, new ResultCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage result) {
                    chatMessage = null;
                    currentRoomName = "";
                    Logger.error("???","retrySendIm成功");
                }

                @Override
                public void onFail(int code, String msg) {
                    AppLogger.writeLogIfEnabled("相亲接口","同意对方的上麦请求"+"error:" + code + "----message:" + msg);
                    ToastUtil.show("网络异常，同意请求发送失败");
                }
            });
        }
    }

    // 重新初始化直播SDK，IM未登录时重新登录
    private void recoverImSession(final int errorCode ) {
        if (ILiveSDK.getInstance().getDispatch() != null) {
            ILiveSDK.getInstance().getDispatch().releaseResource("surfaceview", null);
            ILiveSDK.getInstance().getDispatch().debug();
            ILiveSDK.getInstance().getDispatch().processTask();
        } else {
            ILiveInitializer.init(MiChatApplication.getInstance());
            LiveManager.getInstance().initSdk2(MiChatApplication.getInstance());
        }

        if (ImHelper.initIMSdk(MiChatApplication.getInstance())) {
            AppLogger.writeLogIfEnabled("相亲接口","发送消息失败--错误码 = " +errorCode +"初始化IM= ok");
            if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())&& MiChatApplication.isNetworkConnected) {
                IMLoginManager.getInstance().requestILiveLogin();
                IMLoginManager.getInstance().requestImLogin();
                AppLogger.writeLogIfEnabled("相亲接口","发送消息失败--错误码 = " +errorCode+"重新登录");
            } else {
                AppLogger.writeLogIfEnabled("相亲接口","发送消息失败--错误码 = " +errorCode+"不需要重新登录");
            }
        }
    }

    /**
     * Opens the end screen and then releases resources, so it must come after any use of room
     * fields the end screen needs.
     */
    private void joinRoom() {
        LiveNavigator.openBlindDateEnd(getActivity(),anchorName2, getAnchorName(), anchor_head, room_id, LiveConstants.isLiveSuspended);
        releaseResources(true);
    }


    @Override
    public void onJoinRoomFailed(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
        LiveApiClient.getInstance().reportJoinFailed(anchor_id,room_id,errorCode+"",zegoStreamInfos);
        Logger.info(TAG, "joinRoomFailed errorCode = " + errorCode);
        if (zegoStreamInfos!=null){
            AppLogger.writeLogIfEnabled(TAG,"joinRoomFailed errorCode = " + errorCode+"----"+zegoStreamInfos.length);
        }

        // The retry/give-up window is created only once, and only while the input panel is hidden.
        // When the panel is shown, the failure goes straight to joinRoom below.
        if ((floatWindowManager == null) && !inputShown) {
            floatWindowManager = new FloatWindowManager();
            floatWindowManager.init();
            floatWindowManager.setListener(new FloatWindowManager.Listener() {
                @Override
                public void onRetry() {
                    Logger.error("????","onRetry");
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // The input state is read again at retry time because it may have changed
                    // since the window was created.
                    if (!inputShown) {
                        ((ZegoLiveActivityK1) activity).loginZegoRoom(false);
                    } else {
                        if (floatWindowManager != null) {
                            floatWindowManager.restart();
                        }
                    }
                }

                @Override
                public void onGiveUp() {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    EventBus.getDefault().post(new GroupIdHolder(room_id));
                    joinRoom();
                }
            });
        }

        if (inputShown) {
            EventBus.getDefault().post(new GroupIdHolder(room_id));
            joinRoom();
        }

    }

    @Override
    public void onPublishStateUpdate(int i, String s, HashMap<String, Object> hashMap) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (i == 0) {
            // linkAllowed is only ever switched from false to true here, and only after a
            // successful publish (state 0) while roomShown is set.
            if (!((ZegoLiveActivityK1) getActivity()).linkAllowed && ((BaseLiveActivityK1) getActivity()).roomShown) {

                ((ZegoLiveActivityK1) getActivity()).linkAllowed = true;
            }
        }
    }

    @Override
    public void onUserUpdate(ZegoUserState[] zegoUserStates, int i) {
        if (zegoUserStates != null) {
            try {
                for (ZegoUserState zegoUserState : zegoUserStates) {
                    // Given the second check, the condition reduces to updateFlag == 2 with
                    // roomRole == 1. Such an entry leads to joinRoom. Exceptions, including a
                    // failed cast of the activity, are swallowed.
                    if (zegoUserState.updateFlag != 1 && zegoUserState.updateFlag == 2 && zegoUserState.roomRole == 1) {
                        EventBus.getDefault().post(new GroupIdHolder(((ZegoLiveActivityK1) getActivity()).roomId));
                        joinRoom();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onKickOut(int code, String message) {
        Logger.info(TAG, "onKickOut reason = " + code + " roomID = " + message);
        showTipsDialog(getActivity(), "提示", "你的账号在另外一台设备上登录啦", true);
        AppLogger.writeLogIfEnabled(TAG," onKickOut reason = " + code + " roomID = " + message);
    }

    @Override
    public void onDisconnect(int code, String message) {
        Logger.info(TAG, "onDisconnect errorCode = " + code + " roomID = " + message);
        showTipsDialog(getActivity(), "提示", "你与相亲房间失联啦~~", true);
        AppLogger.writeLogIfEnabled(TAG," onDisconnect errorCode = " + code + " roomID = " + message);
    }

    @Override
    public void onReconnect(int code, String message) {
        Logger.info(TAG, "onReconnect errorCode = " + code + " s = " + message);
        ToastUtil.show("正在尝试重新连接...");
        AppLogger.writeLogIfEnabled(TAG," onReconnect code = " + code+" message = "+message);
    }

    @Override
    public void onTempBroken(int code, String message) {
        Logger.info(TAG, "onTempBroken errorCode = " + code + " s = " + message);
        ToastUtil.show("网络异常啦,请检查你的网络...");
        AppLogger.writeLogIfEnabled(TAG," onTempBroken code = " + code+" message = "+message);
    }

    @Override
    public void onPageSetChanged(PageSetEntity pageSetEntity) {
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void onPageMoveTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.moveTo(position, pageSetEntity);
    }

    @Override
    public void onPageMoveBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.moveBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    /**
     * 申请或取消上麦 type: 1申请 其他取消
     */
    private void applyForMic(final int type) {
        if (!TextUtils.isEmpty(room_id) && !TextUtils.isEmpty(anchor_id)) {
            if (ClickUtils.isFastClick(996)) {
                return;
            }
            // IM未登录时先恢复IM会话
            if (type == 1 && StringUtils.isEmpty(TIMManager.getInstance().getLoginUser()) && MiChatApplication.isNetworkConnected) {
                if (!ServiceUtils.isServiceRunning(MiChatApplication.getInstance(), IMEventService.class.getName())) {
                    MiChatApplication.getInstance().startImEventService();
                }
                recoverImSession(0);
                AppLogger.writeLogIfEnabled("相亲接口","申请上麦，IM登录账户为空的情况下获取用户会话，重新登陆");
            }
            LiveRoomApi.getInstance().applyOnMic(room_id, anchor_id, type, new ResultCallback<ApiResult>() {
                @Override
                public void onSuccess(ApiResult result) {
                    if (result.getErrno() == 0) {
                        BaseLiveActivityK1 liveActivity = (BaseLiveActivityK1) activity;
                        String text;
                        if (type == 1) {
                            micApplyState = 1;
                            applyCountView.setText("取消申请");
                            text = "取消申请";
                            ToastUtil.show("申请成功");
                            StatReporter.getInstance().report(StatReporter.APPLY_MIC_SUCCESS, "");
                        } else {
                            micApplyState = 0;
                            applyCountView.setText("上麦相亲");
                            text = "上麦相亲";
                            ToastUtil.show("取消成功");
                            LiveDialogHelper.onMicApplyCanceled(anchor_id);
                        }
                        // Style "1" writes the label to applyMicTextNew; any other style writes it
                        // to applyMicText.
                        if (LiveUiConfig.getUiStyle().equals("1")) {
                            liveActivity.applyMicTextNew.setText(text);
                        } else {
                            liveActivity.applyMicText.setText(text);
                        }
                    } else {
                        ToastUtil.show(result.getContent());
                        StatReporter.getInstance().report(StatReporter.APPLY_MIC_FAILED, "error:" + result.getErrno() + "---message:" + result.getContent());
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.show(msg);
                    StatReporter.getInstance().report(StatReporter.APPLY_MIC_FAILED, "error:" + code + "---message:" + msg);
                }
            });
        }
    }

    public boolean isBottomMenuOpen() {
        return bottomMenuView.isOpen();
    }

    /**
     * 敲弹幕 切换
     */
    public void showInputPanel() {
        danmakuSwitchView.setVisibility(View.GONE);
        chatInputView.setVisibility(View.VISIBLE);
        KeyboardUtil.showSoftInput(inputEdit);
    }

    /**
     * 添加坐骑
     */
    private void addMountIfAbsent(String mount_id, String svga_url, String isExclusive, SvgBean svgBean) {
        // Deduplicates by both svga_url and user id. A new URL is added and starts a download
        // through the mounts service. A known URL from a new user is added without a download. A
        // known URL with a known user is dropped.
        boolean containUrl = false;
        boolean containId = false;

        if (LiveDialogHelper.tempMounts.size() > 0) {
            for (int i = 0; i < LiveDialogHelper.tempMounts.size(); i++) {
                if (LiveDialogHelper.tempMounts.get(i).getSvga_url().equals(svga_url)) {
                    containUrl = true;
                }
                if (LiveDialogHelper.tempMounts.get(i).getUser_id().equals(mount_id)) {
                    containId = true;//判断是否相同用户
                }
            }
        }

        if (!containUrl) {
            List<String> svgaUrls = new ArrayList<>();
            // Only exclusive mounts (isExclusive "1") keep svgBean. isExclusive and each stored
            // url/user id must be non-null, or equals throws.
            LiveDialogHelper.tempMounts.add(isExclusive.equals("1") ? new TempMountsBean(svga_url,System.currentTimeMillis(),mount_id,isExclusive,svgBean) :new TempMountsBean(svga_url,System.currentTimeMillis(),mount_id,isExclusive));
            svgaUrls.add(svga_url);
            GiftNavigator.startMountsService(getContext(), svgaUrls);
        } else {
            if (!containId) {
                LiveDialogHelper.tempMounts.add(isExclusive.equals("1") ? new TempMountsBean(svga_url,System.currentTimeMillis(),mount_id,isExclusive,svgBean) :new TempMountsBean(svga_url,System.currentTimeMillis(),mount_id,isExclusive));
            }
        }
    }

    private void resetCountdown() {

    }

    private boolean hasDanmakuPermission() {
        if (TextUtils.isEmpty(guard_id) || "0".equals(guard_id)) {
            return false;
        }
        return true;
    }

    public void requestRefresh() {
        // Posts message 2 to mHandler. mHandler must be assigned before this is called.
        mHandler.sendEmptyMessage(2);
    }

    public void setExternalParam(String param) {
        // A null or empty param is ignored, so the previous value is kept.
        if (!TextUtils.isEmpty(param)) {
            externalParam = param;
        }
    }

    public int getCountDown() {
        return countDown;
    }

    Handler mHandler;

    @Override
    protected int getContentView() {
        return R.layout.fragment_live_normal_k1;
    }

    @Override
    protected void initData() {

    }

    public void setRoomId(String room_id) {
        this.room_id = room_id;
        // Mirrors the room id into the shared LiveConstants.modeValue before loading activity info
        // for the room.
        LiveConstants.modeValue = room_id;

        loadActivityInfo();
    }

    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean>{
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            // Rows with an empty image URL are not loaded, so the ImageView keeps whatever it
            // showed before.
            if (!StringUtils.isEmpty(data.getImg_url())) {
                LiveDialogHelper.loadImageHighPriority(data.getImg_url(),imageView);
            }
        }
    }

    private void buildRoomUrls() {
        if(!TextUtils.isEmpty(giftIconUrl)) {
            // Uses "&", so giftIconUrl is expected to already contain a query string. An empty
            // giftIconUrl leaves giftPrice unchanged.
            giftPrice  = giftIconUrl + "&anchor_id=" + anchor_id + "&room_id="+ room_id;
        }


        if (!TextUtils.isEmpty(anotherIdBaseUrl)) {
            // Appends another_id as the first query parameter with "?"; the result is null until
            // anotherIdBaseUrl is set.
            anotherIdUrl = anotherIdBaseUrl + "?another_id=" + anchor_id;
        }
    }

    private void showRoomInfoDialog() {
        // Values 1 and 2 open the turntable main dialog; any other value opens the luck turntable
        // dialog with giftPrice.
        if ((is_luck_local == 1||is_luck_local == 2)) {
            LiveDialogHelper.showTurntableMainDialog(getActivity().getSupportFragmentManager(), anchor_id, room_id);
        } else {
            LiveDialogHelper.showLuckTurntableDialog(getActivity().getSupportFragmentManager(),giftPrice, anchor_id,room_id);
        }
    }




    private LinearLayout bottomLayout;

}
