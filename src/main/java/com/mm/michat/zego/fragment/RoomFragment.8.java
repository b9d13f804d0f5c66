package com.mm.michat.zego.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.event.RefreshUnReadLivePrivateMsgEvent;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.zego.dialog.GivingGifDialog;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.model.StreamUpdateEntity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.ApiConfig;
import unnamed.AnchorVerifyManager;
import unnamed.BannerHolder;
import unnamed.ChatCallback;
import unnamed.ChatListener2;
import unnamed.CloseRoomEvent;
import unnamed.CommonConfig;
import unnamed.FileLogger;
import unnamed.GiftSendEvent;
import unnamed.GiftSendInfo2;
import unnamed.GroupIdHolder;
import unnamed.JsonPayload;
import unnamed.JsonResponse;
import unnamed.LinkReqSuccessEvent;
import unnamed.ReleaseRoomEvent;
import unnamed.LiveAuditManager;
import unnamed.LiveChatSender;
import unnamed.LiveDialogHelper;
import unnamed.LiveKeys;
import unnamed.LiveListHolder;
import unnamed.LiveModeSwitchEvent;
import unnamed.LoadCallback;
import unnamed.LoginModeHolder;
import unnamed.Logger;
import unnamed.NoSpeakInfoHolder;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.TagListHolder;
import unnamed.UserSession;
import unnamed.fkp;
import unnamed.fkv;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener,
        EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2, ChatCallback {

    String TAG = getClass().getSimpleName();

    public static PkParamEntiry pkParam;
    public static long pkId = 0;
    private String total_online_member;
    private String anchor_head;

    public String room_id;
    public String anchor_id;
    private String anchorName;
    Handler mHandler;
    Handler extraHandler;
    private Timer bannerTimer;
    private Timer linkTimer;

    private Timer onlineTimer;
    private boolean isFollowed;

    public AnchorLinkMsgEntity anchorLinkMsg;
    private boolean isLiveEnded;

    private GiftsListsInfo giftsListsInfo;
    private ChatEntity.GiftdataBean giftData;
    private int pendingGiftCount;
    private GivingGifDialog givingGifDialog;
    private AlphaAnimation alphaAnimation;

    public boolean isLandscapeLayout;
    private String anchorKey;
    private String fullUrl;
    private boolean doubleGiftEnabled;
    private String guard_id;
    TextView guardCountText;

    private String anchorLevel;
    private int is_luck_local;
    private int pendingSeconds;
    private int linkBattleLeft;
    private int firstBoxCountDown;
    int linkCountdown;

    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            if (!StringUtils.isEmpty(data.getImg_url())) {
                LiveDialogHelper.loadImageHighPriority(data.getImg_url(), imageView);
            }
        }
    }

    private long elapsedMs;
    private Timer countdownTimer;
    private Timer heartbeatTimer;
    private int refreshIntervalMs;

    public void startRefreshTimer() {
        stopRefreshTimer();
        onlineTimer = new Timer();
        onlineTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isLiveEnded) {
                    mHandler.sendEmptyMessage(11);
                }
            }
        }, 0, 1000);
    }

    public void stopRefreshTimer() {
        try {
            if (onlineTimer == null) {
                return;
            }
            onlineTimer.cancel();
            onlineTimer.purge();
            onlineTimer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void stopTimer() {
        try {
            elapsedMs = 0L;
            if (countdownTimer == null) {
                return;
            }

            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startRoundTimer() {
        stopRoundTimer();
        heartbeatTimer = new Timer();
        heartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                refreshIntervalMs = refreshIntervalMs - 5000;
                if (refreshIntervalMs <= 0) {
                    mHandler.sendEmptyMessage(0);
                }
            }
        }, 100, 5000);
    }

    public void stopRoundTimer() {
        try {
            if (heartbeatTimer == null) {
                return;
            }
            heartbeatTimer.cancel();
            heartbeatTimer.purge();
            heartbeatTimer = null;
            refreshIntervalMs = LiveConstants.roomTimeoutMs;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int getPkTimeSeconds() {
        int pkTime = 300;
        try {
            if (anchorLinkMsg != null) {
                pkTime = anchorLinkMsg.getPkTime();
            } else if (pkParam != null) {
                pkTime = pkParam.getPkTime();
            }
        } catch (Exception e) {
            pkTime = 300;
        }
        return pkTime;
    }

    int getPkPunishSeconds() {
        int pkPuniTime = 180;
        try {
            if (anchorLinkMsg != null) {
                pkPuniTime = anchorLinkMsg.getPkPuniTime();
            } else if (pkParam != null) {
                pkPuniTime = pkParam.getPkPuniTime();
            }
        } catch (Exception e) {
            pkPuniTime = 180;
        }
        return pkPuniTime;
    }

    int getWaitTimeoutSeconds() {
        int pkTimeOut = 30;
        try {
            if (pkParam != null) {
                pkTimeOut = pkParam.getTimeOut();
            } else if (anchorLinkMsg != null) {
                pkTimeOut = anchorLinkMsg.getTimeOut();
            }
        } catch (Exception e) {
            pkTimeOut = 30;
        }
        return pkTimeOut;
    }

    /**
     * 去抽奖
     */
    private void showGoLuckDialog() {
        if (is_luck_local == 1 || is_luck_local == 2) {
            LiveDialogHelper.showTurntableMainDialog(getActivity().getSupportFragmentManager(), anchor_id, room_id);
        } else {
            LiveDialogHelper.showLuckTurntableDialog(getActivity().getSupportFragmentManager(), fullUrl, anchor_id, room_id);
        }
    }

    public void startPkCountdown(final boolean isPk) {
        setPkState(true);
        pendingSeconds = getWaitTimeoutSeconds();
        linkBattleLeft = getPkTimeSeconds();
        firstBoxCountDown = getPkPunishSeconds();
        bannerTimer = new Timer();
        bannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isPk) {
                    pendingSeconds--;
                    if (pendingSeconds < 0) {
                        setPkState(false);
                    } else {
                        mHandler.sendEmptyMessage(3);
                    }
                } else {
                    linkBattleLeft--;
                    if (linkBattleLeft >= 0) {
                        mHandler.sendEmptyMessage(4);
                    } else {
                        firstBoxCountDown--;
                        if (firstBoxCountDown >= 0) {
                            mHandler.sendEmptyMessage(5);
                        }
                    }
                    if (linkBattleLeft <= 0 && firstBoxCountDown <= 0) {
                        //time end
                        mHandler.sendEmptyMessage(6);
                        setPkState(false);
                    }
                }
            }
        }, 100, 1000);
    }

    void startPkFromStream(StreamUpdateEntity entity) {
        setPkState(true);
        linkBattleLeft = entity.getPkTime();
        firstBoxCountDown = entity.getPkPuniTime();
        bannerTimer = new Timer();
        bannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                linkBattleLeft--;
                if (linkBattleLeft >= 0) {
                    mHandler.sendEmptyMessage(4);
                } else {
                    firstBoxCountDown--;
                    if (firstBoxCountDown >= 0) {
                        mHandler.sendEmptyMessage(5);
                    }
                }
                if (linkBattleLeft <= 0 && firstBoxCountDown <= 0) {
                    //time end
                    mHandler.sendEmptyMessage(7);
                    setPkState(false);
                }
            }
        }, 100, 1000);
    }

    public void resumePkCountdown(int linkBattleLeft, int firstBoxCountDown) {
        setPkState(true);
        this.linkBattleLeft = linkBattleLeft;
        this.firstBoxCountDown = firstBoxCountDown;
        bannerTimer = new Timer();
        bannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                RoomFragment.this.linkBattleLeft--;
                if (RoomFragment.this.linkBattleLeft >= 0) {
                    mHandler.sendEmptyMessage(4);
                } else {
                    RoomFragment.this.firstBoxCountDown--;
                    if (RoomFragment.this.firstBoxCountDown >= 0) {
                        mHandler.sendEmptyMessage(5);
                    }
                }
                if (RoomFragment.this.linkBattleLeft <= 0 && RoomFragment.this.firstBoxCountDown <= 0) {
                    //time end
                    mHandler.sendEmptyMessage(10);
                    setPkState(false);
                }
            }
        }, 100, 1000);
    }

    /**
     * 设置PK状态
     */
    public void setPkState(boolean isBegin) {
        if (!isBegin) {
            pkId = 0;
        }

        try {
            if (bannerTimer != null) {
                bannerTimer.cancel();
                bannerTimer.purge();
                bannerTimer = null;

                pendingSeconds = 0;
                linkBattleLeft = 0;
                firstBoxCountDown = 0;
            }
            if (getActivity() != null)
                ((ZegoLiveActivity) getActivity()).onPkStateChanged();
        } catch (Exception e) {
            pkId = 0;
            e.printStackTrace();
            Logger.i(TAG, "stopPkTimer exception = " + e.toString());
        }

        if (isLandscapeLayout != isBegin) {
            isLandscapeLayout = isBegin;
            resetPkStatePosition();
        }
    }


    /**
     * 直播间 邀请连麦的计时器
     */
    void startLinkTimer() {
        stopLinkTimer();

        linkTimer = new Timer();
        linkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                linkCountdown--;
                if (linkCountdown <= 0) {
                    stopLinkTimer();
                    mHandler.sendEmptyMessage(8);
                } else {
                    mHandler.sendEmptyMessage(9);
                }
            }
        }, 100, 1000);

        adjustBannerGravity();
    }

    /**
     * 停止计时
     */
    void stopLinkTimer() {
        try {
            if (linkTimer != null) {
                linkTimer.cancel();
                linkTimer.purge();
                linkTimer = null;
                linkCountdown = 0;
            }
            adjustBannerGravity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @fkv(a = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(RefreshUnReadLivePrivateMsgEvent event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (event != null) {
            RefreshUnReadLivePrivateMsgEvent.UnReadType unReadType = event.getUnReadType();
            if (unReadType != null && unReadType == RefreshUnReadLivePrivateMsgEvent.UnReadType.CHAT_MSG) {
                if (event.getUnreadCount() == 0) {
                    guardCountText.setVisibility(View.GONE);
                } else {
                    guardCountText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @fkv(a = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(LoginModeHolder.LoginModeDefaults event) {
        try {
            if (LiveAuditManager.getInstance().isAuditMode(false)) {
                fkp.a().ae(new GroupIdHolder(((ZegoLiveActivity) getActivity()).mRoomID));
                releaseRes(false);
                loadLiveList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @fkv(a = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(GiftSendEvent event) {
        if (event != null) {
            try {
                showGivingGiftDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @fkv(a = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(LinkReqSuccessEvent event) {
        if (event != null) {
            try {
                startPkCountdown(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @fkv(a = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(ReleaseRoomEvent event) {
        if (event != null) {
            try {
                releaseRes(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @fkv(a = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(LiveModeSwitchEvent event) {
        try {
            Logger.i(TAG, "onEventBus LiveModeSwitchEvent");
            if (event == null)
                return;
            if (event.flag) {
                exitLive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @fkv(a = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(JsonResponse event) {
        try {
            Logger.i(TAG, "onEventBus LiveForceOfflineEvent = " + event.json);
            String userId = "";
            String roomId = "";
            String reason = "系统检测到你有违规行为";
            if (event != null && event.json != null) {
                JSONObject jsonObject = new JSONObject(event.json);
                if (jsonObject.has("reason")) {
                    reason = jsonObject.getString("reason");
                }

                if (jsonObject.has("userId")) {
                    userId = jsonObject.getString("userId");
                }
                if (jsonObject.has("roomId")) {
                    roomId = jsonObject.getString("roomId");
                }
                Logger.i(TAG, "LiveForceOfflineEvent userId = " + userId + "|roomId|" + roomId + "mRoomID|" + ((ZegoLiveActivity) getActivity()).mRoomID);
                if (!(UserSession.getUserid().equals(userId) && roomId.equals(((ZegoLiveActivity) getActivity()).mRoomID)))
                    return;
                anchorLevel = reason;
                //主播被平台踢下线
                LiveChatSender.getInstance().sendCloseRoom(4113, "1", reason);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @fkv(a = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(CloseRoomEvent event) {
        if (event == null)
            return;
        try {
            if ("1".equals(event.getType())) {
                if (LiveConstants.isLiveSuspended) {
                    releaseRes(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @fkv(a = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(TagListHolder event) {
        if (event == null)
            return;
        try {
            setWishList(event.labels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void leaveRoomOnError(String message) {
        fkp.a().ae(new GroupIdHolder(((ZegoLiveActivity) getActivity()).mRoomID));
        releaseRes(false);
        AnchorVerifyManager.getInstance().requestLiveList(new LiveListReqParam(), new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleLiveListResult((LiveListReqParam) data);
            }

            public void handleLiveListResult(LiveListReqParam liveListReqParam) {
                if (getActivity() == null || getActivity().isFinishing() || liveListReqParam == null) {
                    return;
                }
                List<LiveListInfo> alldataList = liveListReqParam.alldataList;
                if (alldataList == null || alldataList.size() == 0) {
                    getActivity().finish();
                    return;
                }
                LiveDialogHelper.startRecommendAnchor(mContext, total_online_member, anchor_id, anchorName, anchor_head, isFollowed, message);
                fkp.a().aA(new LiveListHolder(alldataList));
                getActivity().finish();
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                getActivity().finish();
            }
        });
    }

    @fkv(a = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(NoSpeakInfoHolder event) {
        Logger.i(TAG, "onEventBus LiveNoSpeakAndRemoveInfo");
        if (event == null)
            return;
        try {
            LiveChatSender.getInstance().sendAdminAction(4104, anchor_id, room_id, event.info.userid, event.info.nickname, 3, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @fkv(a = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(GiftSendInfo2 event) {
        Logger.i(TAG, "onEventBus LiveSendGiftEvent");
        LiveConstants.retryCount++;
        if (event == null)
            return;
        try {
            if (!LiveDialogHelper.isOverlayActive()) {
                LiveDialogHelper.setOverlayActive();
                boolean isShowGoLuck = new PreferenceHelper(PreferenceHelper.commonKey).getBoolean("is_show_luck", true);

                if (getActivity() != null) {
                    if (event.playAnimation && "100zhongjiang".equals(event.mark) && isShowGoLuck) {
                        LiveDialogHelper.showGoLuckDialog(getActivity().getSupportFragmentManager(),
                                event.count + "", new GoLuckDialog.ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        showGoLuckDialog();
                                    }
                                });
                    }
                }
            }
            ChatEntity.GiftdataBean giftdataBean = new ChatEntity.GiftdataBean();
            giftdataBean.setAnimaltype(event.anim_type);
            giftdataBean.setCount(event.count);
            giftdataBean.setGiftid(event.giftid);
            giftdataBean.setGifturl(event.gifturl);
            giftdataBean.setUserid(event.userId);
            giftdataBean.setName(event.name);
            giftdataBean.setDesc(event.desc);
            giftdataBean.setSvg_url(event.svg_url);

            if (event.sendGift != null && event.sendGift.gift_price > 0) {
                giftdataBean.setGift_price(event.sendGift.gift_price);
            }

            if (event.showBanner) {
                giftdataBean.setDoubleHintCount(0);
                LiveChatSender.getInstance().sendCustomGift(anchor_id, anchorName, giftdataBean, guard_id, "", "", 0);
            } else {
                giftdataBean.setDoubleHintCount(-1);
                giftData = giftdataBean;
                pendingGiftCount += event.count;

                LiveChatSender.getInstance().sendCustomGift(anchor_id, anchorName, giftdataBean, guard_id, "", "", -1);
            }

            String money = event.sendGift.money;
            giftsListsInfo.money = money;
            anchorKey = money;
            if (givingGifDialog != null) {
                givingGifDialog.setMoneyData(money);
            }

            String nickname = UserSession.getNickname();
            if (StringUtils.isEmpty(nickname)) {
                nickname = UserSession.getUserName();
            }
            showGiftAnimation(giftdataBean, nickname, UserSession.getSmallheadpho(), true);

            if (doubleGiftEnabled) {
                // 重置
                doubleGiftEnabled = false;
                sendPendingGift();
            }
            if (TextUtils.equals(LiveKeys.LIVE_KNAPSACK_TYPE, event.giftModel)) {
                new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).putString(ApiConfig.GiftUrls.giftListUrl + LiveKeys.MESSAGE_NEW_KEY, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @fkv(a = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(JsonPayload event) {
        Logger.i(TAG, "onEventBus hostExceptionOfflineEvent");
        FileLogger.writeLogIfEnabled(TAG, " hostExceptionOfflineEvent");
        if (event == null)
            return;
        try {
            JSONObject jsonObject = new JSONObject(event.json);
            String userId = "";
            String roomId = "";
            if (jsonObject.has("userid")) {
                userId = jsonObject.getString("userid");
            }
            if (jsonObject.has("ext_data")) {
                String ext_data = jsonObject.getString("ext_data");
                JSONObject jsonObject1 = new JSONObject(ext_data);
                if (jsonObject1.has("room_id")) {
                    roomId = jsonObject1.getString("room_id");
                }

                if (LiveConstants.isLiveSuspended && roomId.equals(((ZegoLiveActivity) getActivity()).mRoomID)) {
                    releaseRes(false);
                    showTipsDialog(getActivity(), "提示", "你已与直播间失联，请重新开始直播", true);
                }

                if (LiveConstants.liveListInfo.anchor.equals(userId) && LiveConstants.liveListInfo.room_id.equals(roomId)) {
                    releaseRes(false);
                    fkp.a().ae(new GroupIdHolder(((ZegoLiveActivity) getActivity()).mRoomID));
                    loadLiveList();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
