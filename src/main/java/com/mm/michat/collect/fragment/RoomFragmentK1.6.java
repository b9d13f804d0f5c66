package com.mm.michat.collect.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.BaseSubLiveActivityK1;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.dialog.GivingGifDialogK1;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.event.RefreshUnReadLivePrivateMsgEvent;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.zego.bean.WarnMsgBean;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.mm.michat.zego.model.LiveActivityEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.BannerHolder;
import unnamed.BlindMemberTopAdapter;
import unnamed.ChatAdapter2;
import unnamed.ChatCallback;
import unnamed.ChatListener2;
import unnamed.CloseRoomEvent;
import unnamed.CommonConfig;
import unnamed.ApiConfig;
import unnamed.ConfirmDialog3;
import unnamed.EventBus;
import unnamed.FileLogger;
import unnamed.GiftSendEvent;
import unnamed.GiftSendInfo2;
import unnamed.GroupIdHolder;
import unnamed.IndexHolder;
import unnamed.JsonPayload;
import unnamed.JsonResponse;
import unnamed.KeywordFilter;
import unnamed.LiveApiClientHolder;
import unnamed.LiveAuditManager;
import unnamed.LiveChatSender;
import unnamed.LiveDialogHelper;
import unnamed.LiveModeSwitchEvent;
import unnamed.LiveNavigator;
import unnamed.LoadCallback;
import unnamed.LogUtils;
import unnamed.LoginModeHolder;
import unnamed.Logger;
import unnamed.MessageKeys;
import unnamed.NoSpeakInfoHolder;
import unnamed.PreferenceHelper;
import unnamed.ReleaseRoomEvent;
import unnamed.StringUtils;
import unnamed.Subscribe;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.WarnMsgHolder;

public class RoomFragmentK1 extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2, ChatCallback {
    String TAG = getClass().getSimpleName();
    private GivingGifDialogK1 givingGifDialog;
    private ChatEntity.GiftdataBean giftData;
    private GiftsListsInfo giftsListsInfo = null;

    private String anchor_id;
    private String anchor_head;
    private String room_id;
    private String anchorName2;
    private String anchorNickname;

    private int sentGiftCount;
    private String guard_id = "0";
    private BlindMemberTopAdapter dataCache;
    public ChatAdapter2 messageAdapter;
    public ArrayList<ChatEntity> chatEntities;

    public static boolean isHousekeeper = false;
    public BottomMenuView bottomMenuView;


    private boolean giftPageNotOpened = true;

    private boolean chatEnabled = true;

    private String forceOfflineMsg; //强制下麦原因

    private boolean giftMessageByDouble;


    private String balance;//余额

    public static ArrayList<LiveOnlineMemberEntity> onlineMembers;


    private AlphaAnimation fadeAnimation2;
    private FrameLayout fansMedalChatFrame;


    private Timer countdownTimer;

    private Timer timer;

    private RoundButton actionButton;

    Handler mHandler;

    /**
     * 释放资源
     */
    public void releaseResources(final boolean isExit) {
        Logger.i(TAG, "releaseRes");
        try {
            if (LiveConstants.cachedEntries != null) {
                LiveConstants.cachedEntries.clear();
            }

            BaseLiveActivityK1.maleOnMic = false;
            BaseLiveActivityK1.girlOnMic = false;
            isHousekeeper = false;

            // -1 and the empty string are used as the "no room" values for these shared fields.
            LiveConstants.pendingRoomId = -1;
            LiveConstants.modeValue = "";
            exitRoom();
            stopCountdown();
            stopTimer();
            LiveDialogHelper.stopHeartSync();
            KeywordFilter.getInstance().clean();
            LiveAuditManager.getInstance().releaseAudit();
            ((ZegoLiveActivityK1) getActivity()).reloadVideo();
            if (isExit) {
                releaseLiveResources();

                // The end page opens only when the room was suspended and shown, and it must run
                // before the finally block sets isLiveSuspended back to false.
                if (LiveConstants.isLiveSuspended && ((ZegoLiveActivityK1) getActivity()).roomShown) {
                    LiveNavigator.openBlindDateEnd(getActivity(), anchorName2, getAnchorName(), anchor_head, room_id, LiveConstants.isLiveSuspended);
                    forceOfflineMsg = "";
                }
                // Finishing the activity happens only on exit; with isExit false the activity
                // stays open and only the room state is reset.
                getActivity().finish();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLog(TAG, "releaseRes exception = " + e.toString());
        } finally {

            LiveConstants.isLiveSuspended = false;
            stopRefreshTimer();
            if (messageAdapter != null) {
                messageAdapter.clear();
                messageAdapter.notifyDataSetChanged();
                // The adapter is set to null after the clear has been drawn, so anything that
                // touches messageAdapter later must check it for null.
                messageAdapter = null;
            }

            if (dataCache != null) {
                dataCache.clear();
                dataCache = null;
            }

            if (chatEntities != null) {
                chatEntities.clear();
                chatEntities = null;
            }
            if (onlineMembers != null) {
                onlineMembers.clear();
                // onlineMembers is static, so nulling it here also clears it for any other
                // instance that reads it.
                onlineMembers = null;
            }

            LiveConstants.retryCount = 0;

            // activity is cast to BaseSubLiveActivityK1; any other activity type throws
            // ClassCastException out of this finally block.
            if (activity != null && ((BaseSubLiveActivityK1) activity).memberAdapter != null) {
                ((BaseSubLiveActivityK1) activity).memberAdapter.notifyDataSetChanged();
            }
        }
    }

    public void startTimer() {
        stopTimer();

        int initDelay;
        // A suspended room waits 5000 ms before the first poll instead of 1000; after that both
        // repeat every delayMillis, which is 10000 ms.
        if (!LiveConstants.isLiveSuspended) {
            initDelay = 1000;
        } else {
            initDelay = 5000;
        }

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the work is handed to mHandler by
                // message code 1 instead of touching views here.
                mHandler.sendEmptyMessage(1);
            }
        }, initDelay, delayMillis);
    }

    /**
     * 刷新开始
     */
    public void startRefreshTimer() {
        stopRefreshTimer();

        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Fires every second but only posts message 11 while chat is disabled; when chat
                // is enabled the timer keeps running and does nothing.
                if (!chatEnabled) {
                    mHandler.sendEmptyMessage(11);
                }
            }
        }, 0, 1000);
    }

    public void stopRefreshTimer() {
        try {
            // Cancel stops future runs, purge drops cancelled tasks from the queue, and nulling
            // lets the next start create a new Timer. A task that is already running may still
            // post one more message.
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer.purge();
                countdownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopTimer() {
        try {
            // intervalMillis is cleared here, but the polling timer below runs on delayMillis, so
            // this has no effect on the period of the next startTimer.
            intervalMillis = 0;

            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts at the shared room timeout and is put back to it only by stopCountdown when a poll
     * timer is running; startCountdown counts down from whatever value is left.
     */
    private int countdownMillis = LiveConstants.roomTimeoutMs;
    private Timer pollTimer = null;
    private int delayMillis = 10000;
    private long intervalMillis = 1000;

    /**
     * 倒计时功能
     */
    public void startCountdown() {
        stopCountdown();
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick takes 5000 from the remaining time, matching the 5000 ms period. With
                // a 30000 timeout, message 0 is first sent on the sixth tick, about 25.1 s after
                // start counting the 100 ms delay, and then on every tick after that until the
                // countdown is stopped.
                countdownMillis -= 5000;
                if (countdownMillis <= 0) {
                    mHandler.sendEmptyMessage(0);
                }
            }
        }, 100, 5000);

    }

    public void stopCountdown() {
        try {
            // The countdown is reset only when a timer existed, so calling stop twice does not
            // reset the count between the calls.
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
                countdownMillis = LiveConstants.roomTimeoutMs;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 监听到红点数量变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshUnReadLivePrivateMsgEvent event) {
        // Below API 18 the detached or hidden check is skipped, so the count is applied whatever
        // state the fragment is in.
        if (Build.VERSION.SDK_INT >= 18 && (isDetached() || isHidden())) {
            return;
        }
        if (event != null) {
            if (event.getUnReadType() == RefreshUnReadLivePrivateMsgEvent.UnReadType.CHAT_MSG) {
                // Any unread count other than zero is shown as its decimal text; zero is set as
                // "0" explicitly.
                if (event.getUnreadCount() == 0) {
                    bottomMenuView.setRedCount("0");
                } else {
                    bottomMenuView.setRedCount(event.getUnreadCount() + "");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LoginModeHolder.LoginModeDefaults event) {
        try {
            // Only audit mode reposts the room group id and rejoins; in any other mode this event
            // is ignored.
            if (LiveAuditManager.getInstance().isAuditMode(true)) {
                EventBus.getDefault().post(new GroupIdHolder(((ZegoLiveActivityK1) getActivity()).roomId));
                joinRoom();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftSendEvent event) {
        if (event == null) {
            return;
        }
        try {
            showGivingGift();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 释放资源
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ReleaseRoomEvent event) {
        if (event == null) {
            return;
        }

        try {
            releaseResources(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 直播间内模式切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveModeSwitchEvent event) {
        try {

            Logger.i(TAG, "onEventBus LiveModeSwitchEvent");
            if (event == null) {
                return;
            }
            if (event.flag) {
                tryExitRoom();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 直播间接受强制下麦原因
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(JsonResponse event) {
        try {
            // event.json is read before the null check below, so a null event throws here and is
            // swallowed by the catch.
            Logger.i(TAG, "onEventBus LiveForceOfflineEvent = " + event.json);
            // This default reason is used when the payload has no "reason" or an empty one.
            String reason = "系统检测到你有违规行为";
            String userId = "";
            String roomId = "";
            if (event == null || event.json == null) {
                return;
            }

            JSONObject jsonObject = new JSONObject(event.json);
            if (jsonObject.has("reason") && !TextUtils.isEmpty(jsonObject.getString("reason"))) {
                reason = jsonObject.getString("reason");
            }
            if (jsonObject.has("userId")) {
                userId = jsonObject.getString("userId");
            }
            if (jsonObject.has("roomId")) {
                roomId = jsonObject.getString("roomId");
            }

            Logger.i(TAG, "LiveForceOfflineEvent userId = " + userId + "|roomId|" + roomId + "mRoomID|" + ((ZegoLiveActivityK1) getActivity()).roomId);
            // The close is sent only when both the user id and room id match this user and room; a
            // missing field leaves "" and never matches.
            if (UserSession.getUserid().equals(userId) && roomId.equals(((ZegoLiveActivityK1) getActivity()).roomId)) {
                forceOfflineMsg = reason;
                if (!TextUtils.isEmpty(forceOfflineMsg)) {
                    ToastUtil.showToast(forceOfflineMsg);
                }
                // The close is delayed 2000 ms so the toast can show first. forceOfflineMsg is
                // read when the delay ends, so a change made within those 2 s is what gets sent.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveChatSender.getInstance().sendCloseRoom(4113, "1", forceOfflineMsg);
                    }
                }, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 直播间房主关播后接受消息关闭直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CloseRoomEvent event) {
        if (event == null) {
            return;
        }
        try {
            // Only close type "1" while the room is suspended releases and exits; any other close
            // type is ignored here.
            if ("1".equals(event.getCloseType()) && LiveConstants.isLiveSuspended) {
                releaseResources(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载直播列表
     */
    private void loadLiveList(String tips) {
        LiveApiClientHolder.getInstance().requestLiveList(new LiveListReqParam(), new LoadCallback() {
            @Override
            public void onSuccess(Object result) {
                handleLiveList((LiveListReqParam) result);
            }

            public void handleLiveList(final LiveListReqParam body) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                if (body == null) {
                    return;
                }
                List<LiveListInfo> dataList = body.alldataList;
                // The list is not used; any successful result, even an empty one, leads to a full
                // release and exit.
                if (dataList != null)
                    dataList.size();
                releaseResources(true);
            }

            @Override
            public void onFail(int errCode, String val) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().finish();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(NoSpeakInfoHolder event) {
        Logger.i(TAG, "onEventBus LiveNoSpeakAndRemoveInfo");
        if (event == null) {
            return;
        }
        try {
            LiveChatSender.getInstance().sendAdminAction(4104, anchor_id, room_id, event.info.userid, event.info.nickname, 3, "");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftSendInfo2 event) {
        Logger.i(TAG, "onEventBus LiveSendGiftEvent");
        // The retry counter goes up before the null check, so a null event still counts.
        LiveConstants.retryCount++;

        if (event == null) {
            return;
        }
        try {
            // The overlay flag is set before the luck check, so after the first gift event the
            // dialog is never offered again until the flag is cleared, even when this event did
            // not show it.
            if(!LiveDialogHelper.isOverlayActive()){
                LiveDialogHelper.setOverlayActive();
                PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.commonKey);
                boolean is_show_luck = preferenceHelper.getBoolean("is_show_luck", true);
                if (getActivity() != null && event.playAnimation && "100zhongjiang".equals(event.mark) && is_show_luck) {
                    LiveDialogHelper.showGoLuckDialog(getActivity().getSupportFragmentManager(), event.count + "", new GoLuckDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            showRoomInfoDialog();
                        }
                    });
                }
            }

            ChatEntity.GiftdataBean liveGiftBean = new ChatEntity.GiftdataBean();
            liveGiftBean.setAnimaltype(event.anim_type);
            liveGiftBean.setCount(event.count);
            liveGiftBean.setGiftid(event.giftid);
            liveGiftBean.setGifturl(event.gifturl);
            liveGiftBean.setUserid(event.userId);
            liveGiftBean.setName(event.name);
            liveGiftBean.setDesc(event.desc);
            liveGiftBean.setSvg_url(event.svg_url);
            if (event.sendGift != null && event.sendGift.gift_price > 0) {
                liveGiftBean.setGift_price(event.sendGift.gift_price);
            }
            String giftfrom = ""; //赠送人
            if (BaseLiveActivityK1.currentGiftRole == BaseLiveActivityK1.roleMatchmaker) {
                giftfrom = LiveDialogHelper.getMatchmakerLabel(anchorName2);
            } else if (BaseLiveActivityK1.currentGiftRole == BaseLiveActivityK1.roleUser) {//赠送角色为男嘉宾
                giftfrom = "男嘉宾";
            } else if (BaseLiveActivityK1.currentGiftRole == BaseLiveActivityK1.roleGirl) {//赠送角色为女嘉宾
                giftfrom = "女嘉宾";
            } else if (BaseLiveActivityK1.currentGiftRole == BaseLiveActivityK1.OTHER) {//赠送角色为观众
                giftfrom = "观众";
            }
            LogUtils.logError(" liveGiftBean " + liveGiftBean.getName());
            // A gift without a banner has a double hint count of -1 and is stored and added to
            // sentGiftCount. A banner gift has 0, is not counted, and is sent as from the anchor's
            // nickname, or the matchmaker label when the nickname is empty.
            if (!event.showBanner) {
                liveGiftBean.setDoubleHintCount(-1);
                giftData = liveGiftBean;
                sentGiftCount += event.count;
                LiveChatSender.getInstance().sendCustomGift(anchor_id, giftfrom, liveGiftBean,
                        guard_id, "", "", -1);
            } else {
                giftfrom = TextUtils.isEmpty(anchorNickname) ? LiveDialogHelper.getMatchmakerLabel(anchorName2) : anchorNickname;
                liveGiftBean.setDoubleHintCount(0);
                LiveChatSender.getInstance().sendCustomGift(anchor_id, giftfrom, liveGiftBean,
                        guard_id, "", "", 0);
            }

            // A null sendGift or giftsListsInfo throws here, after the gift has already been sent
            // to chat. The catch then skips the balance update and the animation.
            String money = event.sendGift.money;
            giftsListsInfo.money = money;
            balance = money;

            if (givingGifDialog != null) {
                givingGifDialog.setMoneyData(money);
            }

            String name = UserSession.getNickname();
            if (StringUtils.isEmpty(name)) {
                name = UserSession.getUserName();
            }
            showGiftAnimation(liveGiftBean, name, UserSession.getHeadpho(), giftfrom, true);

            // The flag is cleared before sendGiftToChat so each flagged gift posts to chat only
            // once.
            if (giftMessageByDouble) {
                giftMessageByDouble = false;
                sendGiftToChat();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(JsonPayload event) {
        Logger.i(TAG, "onEventBus hostExceptionOfflineEvent");
        FileLogger.writeLogIfEnabled(TAG, " hostExceptionOfflineEvent");
        if (event == null) {
            return;
        }
        try {
            String userid = "";
            String roomId = "";

            JSONObject json = new JSONObject(event.json);
            if (json.has("userid"))
                userid = json.getString("userid");
            if (json.has("ext_data")) {
                JSONObject ext_json = new JSONObject(json.getString("ext_data"));
                if (ext_json.has("room_id"))
                    roomId = ext_json.getString("room_id");

                // The lost-connection dialog appears only while suspended and only for this room;
                // the rejoin below is checked separately against the cached live list entry.
                if (LiveConstants.isLiveSuspended && roomId.equals(((ZegoLiveActivityK1) getActivity()).roomId))
                    showTipsDialog(getActivity(), "提示", "你已与相亲房间失联，请重新开始相亲", true);

                // A null liveListInfo or anchor throws here and is caught, so no rejoin happens.
                if (LiveConstants.liveListInfo.anchor.equals(userid) && LiveConstants.liveListInfo.room_id.equals(roomId)) {
                    EventBus.getDefault().post(new GroupIdHolder(((ZegoLiveActivityK1) getActivity()).roomId));
                    joinRoom();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(IndexHolder event) {
        try {
            if (Build.VERSION.SDK_INT >= 18 && isDetached()) {
                return;
            }
            if (event == null) {
                return;
            }
            // Only index 1 loads the gifts and clears the stored new-gift marker.
            if (event.index == 1) {
                giftPageNotOpened = false;
                loadBlindGifts();
                new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).putString(ApiConfig.GiftUrls.giftListUrl + MessageKeys.MESSAGE_NEW_KEY, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(WarnMsgHolder event) {
        try {
            if (Build.VERSION.SDK_INT >= 18 && isDetached()) {
                return;
            }
            if (event == null) {
                return;
            }
            WarnMsgBean warnMsgBean = event.getWarnMsg();
            // Warnings are ignored unless the room is suspended. The dialog is always shown then,
            // but the chat notice is sent only when show_user is "1".
            if (LiveConstants.isLiveSuspended) {
                if ("1".equals(warnMsgBean.getText().getShow_user())) {
                    ChatEntity.WarningMsgBean warningMsgBean = new ChatEntity.WarningMsgBean();
                    warningMsgBean.setUsertitle(warnMsgBean.getText().getUsertitle());
                    warningMsgBean.setUsertitlecolor(warnMsgBean.getText().getUsertitlecolor());
                    warningMsgBean.setUserdescribe(warnMsgBean.getText().getUserdescribe());
                    warningMsgBean.setUserdescribecolor(warnMsgBean.getText().getUserdescribecolor());
                    warningMsgBean.setUserbutton(warnMsgBean.getText().getUserbutton());
                    warningMsgBean.setUserbuttoncolor(warnMsgBean.getText().getUserbuttoncolor());
                    warningMsgBean.setUserbuttonbackgroundcolor(warnMsgBean.getText().getUserbuttonbackgroundcolor());
                    LiveChatSender.getInstance().sendWarningMsg(4112, warningMsgBean);
                }
                ConfirmDialog3 confirmDialog = new ConfirmDialog3(getActivity(), R.style.CustomDialog, new ConfirmDialog3.ClickListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.cancel();
                    }
                }).setTitle(warnMsgBean.getText().getTitle())
                        .setTitleColor(warnMsgBean.getText().getTitlecolor())
                        .setDescribe(warnMsgBean.getText().getDescribe())
                        .setDescribeColor(warnMsgBean.getText().getDescribecolor())
                        .setButton(warnMsgBean.getText().getButton())
                        .setButtonColor(warnMsgBean.getText().getButtoncolor())
                        .setButtonBackgroundColor(warnMsgBean.getText().getButtonbackgroundcolor());
                confirmDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 轮播图适配器
     */
    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean entity) {
            // An empty image url leaves a recycled view showing its old image.
            if (!StringUtils.isEmpty(entity.getImg_url())) {
                LiveDialogHelper.loadImageHighPriority(entity.getImg_url(), imageView);
            }
        }
    }

}
