package com.mm.michat.zego.fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.dialog.OnLiveBoxDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.OnlineBoxContentEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.CheckPointView;
import java.util.List;
import java.util.Timer;
import org.json.JSONObject;
import unnamed.Logger;
import unnamed.KeyboardUtil;
import unnamed.LoadCallback;
import unnamed.RequestCall;
import unnamed.BannerHolder;
import unnamed.ChatAdapter2;
import unnamed.GroupIdHolder;
import unnamed.IdUpdateEvent;
import unnamed.AnchorVerifyManager;
import unnamed.LiveDialogHelper;
import unnamed.UserSession;
import unnamed.JsonUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.FileLogger;
import unnamed.AnchorLinkController;
import unnamed.ChatListener2;
import unnamed.ChatCallback;
import unnamed.LiveChatSender;
import unnamed.AnimationFactory;
import unnamed.BulletChatManager;
import unnamed.EventPoster;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2, ChatCallback {

    FrameLayout linkTimerLayout;
    View chatPanel;
    View bottomBarView;
    private EditText inputEditText;
    private ImageView iv_emoticon;
    private RelativeLayout rl_emoticon;
    private LinearLayout emoticonContainer;
    public RelativeLayout rl_bulletchat;
    private LinearLayout bottomPanel;
    LinearLayout followLayout;
    RelativeLayout anchorLinkLayout;
    public CheckPointView checkPointView;
    private String fans_medal_name;
    private String fans_medal_level;
    private TextView tv_fans_name;
    private TextView medalDescText;
    private View fansMedalView;
    private ImageView iv_fans_medal;
    private LinearLayout fansLevelLayout;

    private View fansMedalViewTwo;
    private ImageView fansMedalChatImage;
    private TextView fansMedalNameTwo;
    private LinearLayout fansLevelChatLayout;

    private FrameLayout bottomFrame;
    private FrameLayout fansMedalChatFrame;

    private RelativeLayout bottomLayout;


    private RoundButton onlineBoxButton;
    private String anchorKey;
    private String anchorName;
    private int onlineTreasureId;
    TextView introduceIdText;
    private MZBannerView bannerView;
    private OnLiveBoxDialog liveBoxDialog;
    private List<OnlineBoxContentEntity> onlineBoxContent;
    private RequestCall joinRoomCall;

    private boolean adminFlag;
    String TAG = getClass().getSimpleName();

    private Timer onlineTimer;
    private int online_count_down;


    /**
     * Joins the audience member to the anchor's room on the server and, on success, sets up the
     * room UI from the returned LiveMemberJoin. A null anchor does nothing. On error -100 this
     * calls itself again with the room id taken from the failure message.
     */
    public void joinRoom(final String anchor, final String roomId, final String streamId, final boolean isJoin) {

        if (anchor == null) {
            return;
        }
        try {
            joinRoomCall = AnchorVerifyManager.getInstance().reportJoinRoom(anchor, roomId, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Logger.i(TAG, "reportJoinRoom onSuccess data = " + data);
                    try {
                        // the room changed while the request was running
                        if (!((ZegoLiveActivity) getActivity()).anchorStreamId.equals(roomId)) {
                            ((ZegoLiveActivity) getActivity()).hidePkViews();
                            return;
                        }
                        startTimer();

                        checkPointView.setSwitchHost(true);
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.has("data")) {
                            // LiveConstants.liveMemberJoin is static and shared. Every later step
                            // and other screens read the reply through it, so it is assigned here
                            // before anything else uses it.
                            LiveConstants.liveMemberJoin = JsonUtil.fromJson(jsonObject.getString("data"), LiveMemberJoin.class);
                            if (LiveConstants.liveMemberJoin != null) {
                                // An is_out of "2" shows the out prompt and releases resources,
                                // but setup still goes on below with the same data.
                                if ("2".equals(LiveConstants.liveMemberJoin.getIs_out())) {
                                    showTipsDialog(getActivity(), "\u63d0\u793a", LiveConstants.liveMemberJoin.getOut_prompt(), true);
                                    releaseRes(false);
                                }
                                // The empty-string prefix turns the numeric gold coin value into a
                                // String. For example, 120 becomes "120".
                                anchorKey = "" + LiveConstants.liveMemberJoin.getGoldcoin();
                                AnchorLinkController.getInstance().setOfficialSay(LiveConstants.liveMemberJoin.getOfficial_say());
                                showGuardMarquee(LiveConstants.liveMemberJoin.getGuard_info());
                                if (LiveConstants.liveMemberJoin.getGethongbao() == 1) {
                                    requestRedEnvelope("");
                                }
                                // online treasure box
                                online_count_down = LiveConstants.liveMemberJoin.getOnline_count_down();
                                onlineTreasureId = LiveConstants.liveMemberJoin.getOnline_treasuer_id();
                                onlineBoxContent = LiveConstants.liveMemberJoin.getOnline_treasure_content();
                                // The countdown value decides the treasure box state. A negative
                                // value hides the box area. Zero means the box is ready: the
                                // countdown button is hidden and the area pulses. A positive value
                                // shows the button and starts the per-second refresh timer.
                                if (online_count_down >= 0) {
                                    bottomLayout.setVisibility(View.VISIBLE);
                                    if (online_count_down == 0) {
                                        onlineBoxButton.setVisibility(View.GONE);
                                        AnimationFactory.startScaleAnimation(bottomLayout, 0.9f, 1.1f, 10.0f, 1100L);
                                    } else {
                                        onlineBoxButton.setVisibility(View.VISIBLE);
                                        isLiveEnded = false;
                                        // The refresh timer starts only when no timer exists yet
                                        // and the live is not suspended. A second join therefore
                                        // does not stack a second timer.
                                        if (!LiveConstants.isLiveSuspended) {
                                            if (onlineTimer == null) {
                                                startRefreshTimer();
                                            }
                                        }
                                    }
                                } else {
                                    bottomLayout.setVisibility(View.GONE);
                                }

                                if ("1".equals(LiveConstants.liveMemberJoin.getAnchorLinkSwitch())) {
                                    anchorLinkLayout.setVisibility(View.VISIBLE);
                                } else {
                                    anchorLinkLayout.setVisibility(View.GONE);
                                }
                                if ("2".equals(LiveConstants.liveMemberJoin.getIs_say())) {
                                    showSingleButtonDialog(getActivity(), "\u63d0\u793a", LiveConstants.liveMemberJoin.getSaymsg_prompt());
                                }
                                introduceIdText.setVisibility(View.VISIBLE);
                                introduceIdText.setText(LiveConstants.liveMemberJoin.getIntroduce_id());
                                guard_id = LiveConstants.liveMemberJoin.getIs_guard();
                                first_pay_medal = LiveConstants.liveMemberJoin.getFirst_pay_medal();
                                EventPoster.getInstance().post(new IdUpdateEvent(LiveConstants.liveMemberJoin.getIntroduce_id(), false));
                                FileLogger.writeLogIfEnabled(TAG, "\u8fde\u9ea6\u72b6\u6001:" + LiveConstants.liveMemberJoin.getStatus());
                                showLinkInfo(LiveConstants.liveMemberJoin);
                                if (isJoin)
                                    LiveChatSender.getInstance().sendSystemMessage("\u4e3b\u64ad\u6682\u65f6\u79bb\u5f00\uff0c\u7a0d\u540e\u56de\u6765", LiveConstants.liveListInfo.usernum, LiveConstants.liveListInfo.nick_name, LiveConstants.liveListInfo.anchor, "", 4096);


                                // A field missing from the share block is copied in as whatever
                                // the getter returns. The getShare() result is not null-checked,
                                // so a missing share block throws here and the catch below skips
                                // all remaining setup.
                                if (shareInfo == null) shareInfo = new ShareInfo();
                                shareInfo.body = LiveConstants.liveMemberJoin.getShare().getBody();
                                shareInfo.title = LiveConstants.liveMemberJoin.getShare().getTitle();
                                shareInfo.imgurl = LiveConstants.liveMemberJoin.getShare().getImgurl();
                                shareInfo.wx_shareappid = LiveConstants.liveMemberJoin.getShare().getWx_shareappid();
                                shareInfo.wx_shareapp_key = LiveConstants.liveMemberJoin.getShare().getWx_shareapp_key();
                                shareInfo.qq_shareappid = LiveConstants.liveMemberJoin.getShare().getQq_shareappid();
                                shareInfo.qq_shareapp_key = LiveConstants.liveMemberJoin.getShare().getQq_shareapp_key();

                                shareInfo.url = LiveConstants.liveMemberJoin.getShare().getUrl();
                                if ("1".equals(LiveConstants.liveMemberJoin.getIs_housekeeper())) {
                                    adminFlag = true;
                                } else {
                                    adminFlag = false;
                                }
                                fans_medal_name = LiveConstants.liveMemberJoin.getFans_medal_name();
                                fans_medal_level = LiveConstants.liveMemberJoin.getFans_medal_level();
                                String svgaUrl = LiveConstants.liveMemberJoin.getSvga_url();
                                String mountName = LiveConstants.liveMemberJoin.getMount_name();
                                if (!TextUtils.isEmpty(svgaUrl)) {
                                    FileLogger.writeLogIfEnabled(TAG, "\u89c2\u4f17\u52a0\u5165\u623f\u95f4-\u6211\u7684\u5750\u9a91: " + LiveConstants.liveMemberJoin.getSvga_url() + "_____\u4e3b\u64ad\u6635\u79f0: " + anchorName + "______\u623f\u95f4id: " + roomId);
                                } else {
                                    // An empty or null mount URL is normalised to "" before it
                                    // goes into the join message and the mount effect.
                                    svgaUrl = "";
                                    FileLogger.writeLogIfEnabled(TAG, "\u89c2\u4f17\u52a0\u5165\u623f\u95f4-\u6211\u7684\u5750\u9a91: \u6ca1\u6709\u5750\u9a91_____\u4e3b\u64ad\u6635\u79f0: " + anchorName + "______\u623f\u95f4id: " + roomId);
                                }
                                AnchorLinkController.getInstance().addHistoryMessages(LiveConstants.liveMemberJoin.getHistory_message());

                                // System users neither announce their own join to the room nor
                                // play their own mount effect.
                                if (!UserSession.isSystemUser()) {
                                    LiveChatSender.getInstance().sendJoinMessage(4098, UserSession.getUserid(), UserSession.getLevel(), guard_id, first_pay_medal, UserSession.getNickname(), UserSession.getUserName(), fans_medal_name, fans_medal_level, svgaUrl, mountName);

                                    playMountEffect(svgaUrl, mountName, UserSession.getUserid(), UserSession.getNickname(), UserSession.getUserName(), UserSession.getLevel(), guard_id, first_pay_medal, fans_medal_name, fans_medal_level);
                                }

                                // getFans_medal_min() is concatenated with "" so it can be passed
                                // as a String. setFansMedalInfo uses its length to size the
                                // highlight span.
                                setFansMedalInfo(LiveConstants.liveMemberJoin.getFans_medal_unparalleled_name(), LiveConstants.liveMemberJoin.getFans_medal_min() + "");
                                BulletChatManager.getInstance().attach(rl_bulletchat);
                                // Follow state and popup handling need liveListInfo. When it is
                                // null, both are skipped, while everything above still runs.
                                if (LiveConstants.liveListInfo != null) {
                                    if ("1".equals(LiveConstants.liveMemberJoin.getIs_follow())) {
                                        followLayout.setVisibility(View.GONE);
                                        LiveConstants.liveListInfo.isfollow = "1";
                                        isFollowed = true;
                                    } else {
                                        followLayout.setVisibility(View.VISIBLE);
                                        LiveConstants.liveListInfo.isfollow = "0";
                                        isFollowed = false;
                                    }

                                    String popup = LiveConstants.liveListInfo.popup;
                                    if (!TextUtils.isEmpty(popup)) {

                                        // Only the first matching popup keyword takes effect, in
                                        // this order: send_envelopes, open_luck, send_gift,
                                        // live_voice_link.
                                        if (popup.contains("send_envelopes")) {
                                            showSendRedEnvelopeDialog();
                                        } else if (popup.contains("open_luck")) {
                                            showGoLuckDialog();
                                        } else if (popup.contains("send_gift")) {
                                            showGivingGiftDialog();
                                        } else if (popup.contains("live_voice_link")) {
                                            if (LiveConstants.liveMemberJoin != null) {
                                                if ("1".equals(LiveConstants.liveMemberJoin.getAnchorLinkSwitch())) {
                                                    ((ZegoLiveActivity) getActivity()).requestVoiceLink();
                                                } else {
                                                    ToastUtil.show("\u8be5\u4e3b\u64ad\u5df2\u5173\u95ed\u8fde\u9ea6\u529f\u80fd");
                                                }
                                            }
                                        }
                                    }

                                }

                            }
                        }
                    } catch (Exception e) {
                        // Any exception stops the remaining setup midway. The views already
                        // changed stay as they are.
                        e.printStackTrace();
                        FileLogger.writeLogIfEnabled(TAG, "\u89c2\u4f17\u52a0\u5165\u623f\u95f4 exception = " + e.toString());
                        Logger.i(TAG, "reportJoinRoomOnSuccess exception = " + e.toString());
                    }
                }

                @Override
                public void onFail(int error, String message) {
                    Logger.i(TAG, "reportJoinRoom onFail error = " + error + "|mesage|" + message);
                    FileLogger.writeLogIfEnabled(TAG, "reportJoinRoom onFail error = " + error + "|mesage|" + message);
                    // isDestroyed is set on every failure, including the -100 retry path.
                    isDestroyed = true;
                    // -100: the message carries the new room id, join again with it
                    if (error == -100) {
                        room_id = message;
                        LiveConstants.liveListInfo.room_id = message;
                        ((ZegoLiveActivity) getActivity()).anchorStreamId = message;
                        joinRoom(LiveConstants.liveListInfo.anchor, message, message, false);
                        ((ZegoLiveActivity) activity).onHookBoolean(false);
                    } else {
                        releaseRes(false);
                        // For -3, the current stream id is posted in a GroupIdHolder event and the
                        // live list is reloaded. Every other code shows the server message in a
                        // dialog.
                        if (error == -3) {
                            EventPoster.getInstance().post(new GroupIdHolder(((ZegoLiveActivity) getActivity()).anchorStreamId));
                            loadLiveList();
                        } else {
                            showTipsDialog(getActivity(), "\u63d0\u793a", message, true);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(TAG, "reportJoinRoom exception = " + e.toString());
        }
    }

    /**
     * Picks which fans medal to show. The unparalleled name is used only when the user also has a
     * fans_medal_name; otherwise the "not opened" text is shown with an empty level.
     */
    private void setFansMedalInfo(String fansMedalNameUnparalleled, String fansMedalMin) {
        String medalName;
        String medalLevel;
        if (!TextUtils.isEmpty(fans_medal_name) && !TextUtils.isEmpty(fansMedalNameUnparalleled)) {
            medalLevel = fans_medal_level;
            medalName = fansMedalNameUnparalleled;
        } else {
            medalName = "\u672a\u5f00\u901a";
            medalLevel = "";
        }
        String fansMedalDesc = "\u5f53\u5929\u7d2f\u8ba1\u8d60\u9001" + fansMedalMin + "\u804a\u5e01\u7684\u793c\u7269\uff0c\u53ef\u83b7\u5f97\u4e3b\u64ad\u7c89\u4e1d\u52cb\u7ae0";
        SpannableStringBuilder builder = new SpannableStringBuilder(fansMedalDesc);
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#FF8A00"));
        // The highlight starts at index 6, which is the length of the fixed prefix before
        // fansMedalMin. It ends 6 + length later, so a min of "520" colours indices 6 to 9. If the
        // prefix text changes, this offset must change with it.
        builder.setSpan(yellowSpan, 6, fansMedalMin.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        medalDescText.setText(builder);

        // White text is applied only when a level exists, so an unopened medal keeps the default
        // color.
        if (!TextUtils.isEmpty(medalLevel)) {
            tv_fans_name.setTextColor(Color.parseColor("#ffffff"));
        }

        LiveDialogHelper.bindMedalView(mContext, bottomFrame, fansMedalView, iv_fans_medal, fansLevelLayout, tv_fans_name, medalName, medalLevel);
        // The chat-side medal is always bound with level "1" and the unparalleled name, even when
        // the bottom view shows "not opened".
        LiveDialogHelper.bindMedalView(mContext, fansMedalChatFrame, fansMedalViewTwo, fansMedalChatImage, fansLevelChatLayout, fansMedalNameTwo, fansMedalNameUnparalleled, "1");
    }


    public void reportExitRoom() {
        try {

            BulletChatManager.getInstance().setRunning(false);
            // No exit is reported to the server while the live is suspended. The bullet chat is
            // stopped either way.
            if (!LiveConstants.isLiveSuspended) {
                String anchor = LiveConstants.liveListInfo.anchor;
                String streamId = ((ZegoLiveActivity) getActivity()).anchorStreamId;
                Logger.i(TAG, "reportExitRoom room_id = " + streamId + " anchor = " + anchor);
                FileLogger.writeLogIfEnabled(TAG, "reportExitRoom");
                AnchorVerifyManager.getInstance().reportExitRoom(anchor, streamId, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Logger.i(TAG, "reportExitRoom onSuccess data = " + data);
                        FileLogger.writeLogIfEnabled(TAG, "reportExitRoom onSuccess data = " + data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        Logger.i(TAG, "reportExitRoom onFail error = " + error + "|mesage|" + message);

                        FileLogger.writeLogIfEnabled(TAG, "reportExitRoom onFail error = " + error + "|mesage|" + message);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogIfEnabled(TAG, "reportExitRoom exception +" + e.toString());
        }
    }

    public void cancelLinkAndExit() {
        try {
            hideLiveViews();
            stopLinkTimer();
            String roomId;
            String chatId;
            String userId;
            String toUserId;
            // The link ids depend on the side. When suspended, this client ends the link as the
            // anchor, using the activity's link stream and user, with itself as the target.
            // Otherwise it ends as audience toward the room's anchor.
            if (LiveConstants.isLiveSuspended) {
                roomId = ((ZegoLiveActivity) getActivity()).anchorStreamId;
                chatId = ((ZegoLiveActivity) getActivity()).linkStreamId;
                userId = ((ZegoLiveActivity) getActivity()).linkUserId;
                toUserId = UserSession.getUserid();
                ((ZegoLiveActivity) getActivity()).anchorEndLink();
            } else {
                roomId = LiveConstants.liveListInfo.room_id;
                chatId = LiveConstants.extraInfo;
                userId = UserSession.getUserid();
                toUserId = LiveConstants.liveListInfo.anchor;
                anchorLinkLayout.setVisibility(View.VISIBLE);
                ((ZegoLiveActivity)getActivity()).audienceEndLink();
                // linkState is reset to 0 in the audience branch before the check below. As a
                // result, the cancel request is sent only in the suspended case.
                linkState = 0;
                BulletChatManager.getInstance().setLinking(false);
                setActivityLayoutFolded(false);
            }
            if (linkState == 1 || LiveConstants.isLiveSuspended) {
                AnchorVerifyManager.getInstance().cancelLinkReq(roomId, chatId, userId, toUserId, 2, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Logger.i(TAG, "cancelLinkReq onSuccess data =  " + data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        Logger.i(TAG, "cancelLinkReq onFail error =  " + error + " message = " + message);
                        ToastUtil.show(message);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String room_id;

    public ShareInfo shareInfo;
    private long lastPingTime;
    int lastIndex;
    private String guard_id;
    private String first_pay_medal;

    ImageView animatedIcon;
    TextView timeText;
    TextView countDownTextTwo;

    public static PkParamEntiry pkParam;

    public void hideLiveViews() {
        linkTimerLayout.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        countDownTextTwo.setVisibility(View.GONE);
        animatedIcon.setVisibility(View.GONE);
        // Only an AnimationDrawable background is stopped. Other backgrounds are left alone.
        if (null != animatedIcon.getBackground() && animatedIcon.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) animatedIcon.getBackground();
            animationDrawable.stop();
        }
    }

    /**
     * Runs once per timer tick. It decrements first, so a countdown of 1 reaches 0 on this tick,
     * ends the timer, and switches the box to the claimable pulse state.
     */
    private void updateOnlineCountDown() {
        if (--online_count_down <= 0) {
            stopRefreshTimer();
            onlineBoxButton.setVisibility(View.GONE);
            if (liveBoxDialog != null) {
                liveBoxDialog.resetReceiveState();
            }
            AnimationFactory.startScaleAnimation(bottomLayout, 0.9f, 1.1f, 10.0f, 1100L);
        } else {
            if (onlineBoxButton.getVisibility() == View.GONE) {
                onlineBoxButton.setVisibility(View.VISIBLE);
            }
            // Values of 3600 seconds or more use hours-minutes-seconds; shorter values use
            // minutes-seconds. For example, 3725 s shows with hours and 125 s shows as minutes and
            // seconds. Seconds are multiplied by 1000 because the formatters take milliseconds.
            if (online_count_down >= 3600) {
                onlineBoxButton.setText(StringUtils.formatDurationHms(online_count_down * 1000));
            } else {
                onlineBoxButton.setText(StringUtils.formatDurationMs(online_count_down * 1000));
            }
        }
    }


    Handler uiHandler;
    private boolean isRecording;

    private void updateFirstBoxTimer() {
        String timeStr = StringUtils.formatDurationMs(firstBoxCountDown * 1000);
        ((ZegoLiveActivity) getActivity()).showPkStatus(timeStr, ((ZegoLiveActivity) getActivity()).pkStateResult);
        ((ZegoLiveActivity) getActivity()).setPking(true);
    }

    private void updateSecondBoxTimer() {
        String timeStr = StringUtils.formatDurationMs(linkBattleLeft * 1000);
        ((ZegoLiveActivity) getActivity()).showPkStatus(timeStr, ((ZegoLiveActivity) getActivity()).pkStateIdle);
        ((ZegoLiveActivity) getActivity()).setPking(true);
    }

    private void handleBoxFinished() {
        FileLogger.writeLogIfEnabled(TAG, "mHandler6 START");
        ((ZegoLiveActivity) getActivity()).hidePkViews();
        stopAnchorLink();
        ((ZegoLiveActivity) getActivity()).setPking(false);
        FileLogger.writeLogIfEnabled(TAG, "mHandler6 end");
    }

    private int linkBattleLeft;
    private int firstBoxCountDown;
    private boolean isDestroyed;
    int linkCountdown;

    private void updateTimerText() {
        if (timeText.getVisibility() == View.VISIBLE) {
            timeText.setText(StringUtils.formatDurationMs(linkCountdown * 1000));
        } else {
            countDownTextTwo.setText(StringUtils.formatDurationMs(linkCountdown * 1000));
        }
    }

    public int linkState;
    private AlphaAnimation fadeAnimation;
    private LinearLayoutManager layoutManager;
    public static ChatAdapter2 chatAdapter;
    public RecyclerView recyclerView;
    private long elapsedMs;
    private int countDownStepMs;
    private boolean isFollowed;
    private boolean isLiveEnded;

    /**
     * Periodic work that runs only after the activity's shareCompleted flag is set. lastIndex
     * counts ticks.
     */
    private void onPeriodicTick() {
        if (((BaseLiveActivity) getActivity()).shareCompleted) {
            requestTopMemberList();
            lastIndex++;
            if (!LiveConstants.isLiveSuspended) {
                // The live list is refreshed every sixth tick: at 6, 12, 18 and so on.
                if (lastIndex != 0 && lastIndex % 6 == 0) {
                    refreshLiveList();
                }
                // isRecording requests a single extra refresh, then clears itself.
                if (isRecording) {
                    isRecording = false;
                    refreshLiveList();
                }
                if (!isFollowed) {
                    // Follow time is accumulated only while the user does not follow. The anchor
                    // dialog appears only when elapsedMs equals lastPingTime exactly, so a step
                    // that skips over lastPingTime never triggers it.
                    elapsedMs += countDownStepMs;
                    if (elapsedMs == lastPingTime) {
                        showAnchorInfoDialog();
                    }
                }
            }
            // The controller tick runs on every tick once sharing is complete, including while the
            // live is suspended.
            AnchorLinkController.getInstance().onTick();
        }
    }

    /**
     * Closes the chat input and emoticon panel and restores the bottom bar and banner. The
     * treasure area is restored only when the live is not suspended.
     */
    private void resetInputViews() {
        chatPanel.setVisibility(View.GONE);
        bottomBarView.setVisibility(View.VISIBLE);
        KeyboardUtil.hideKeyboard(inputEditText);
        if (rl_emoticon.getVisibility() == View.VISIBLE) {
            rl_emoticon.setVisibility(View.GONE);
        }
        if (iv_emoticon != null) {
            iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
        }
        if (emoticonContainer != null && emoticonContainer.getVisibility() == View.VISIBLE) {
            emoticonContainer.setVisibility(View.GONE);
        }
        if (bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
        }
        if (bottomLayout != null && !LiveConstants.isLiveSuspended) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Banner page holder for floating activity windows. Each holder owns one ImageView, created in
     * createView and reused in bindView.
     */
    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            // An empty image URL leaves the previously loaded image in place.
            if (!StringUtils.isEmpty(data.getImg_url())) {
                LiveDialogHelper.loadImage(data.getImg_url(), imageView);
            }
        }
    }
}
