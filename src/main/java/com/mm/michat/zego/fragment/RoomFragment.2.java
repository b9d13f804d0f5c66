package com.mm.michat.zego.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.dialog.OnLiveBoxDialog;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.GuardMarqueeEntity;
import com.mm.michat.zego.model.LinkMemberInfo;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.RedEnvelopesEntity;
import com.mm.michat.zego.model.StreamUpdateEntity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.GuardMarqueeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import org.json.JSONObject;

import tyrantgit.widget.HeartLayout;
import unnamed.AnchorLinkController;
import unnamed.AnimationFactory;
import unnamed.BannerHolder;
import unnamed.BottomSendMsgDialog;
import unnamed.ChatAdapter2;
import unnamed.ChatCallback;
import unnamed.ChatConstants;
import unnamed.ChatListener2;
import unnamed.ConfirmDialog3;
import unnamed.EmoticonBean;
import unnamed.EmoticonEntity;
import unnamed.EmoticonInputListener;
import unnamed.EmoticonKeyboardUtils;
import unnamed.FileLogger;
import unnamed.GiftApi2;
import unnamed.ImageLoadHelper;
import unnamed.KeyboardUtil;
import unnamed.LogUtils;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.UserSession;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2, ChatCallback {


    //直播间ID
    public String room_id;

    /**
     * Used as the log tag, so subclasses log under their own simple class name.
     */
    String TAG = getClass().getSimpleName();

    private final String newComerText = "来了";//进入直播间文字

    public RecyclerView recyclerView;
    private LinearLayout bottomPanel;
    private EditText inputEditText;
    private ImageView iv_emoticon;
    private RelativeLayout rl_emoticon;

    RelativeLayout anchorLinkLayout;
    private RoundButton onlineBoxButton;

    private GuardMarqueeView guardMarqueeView; /*守护跑马灯*/
    private LinearLayout emoticonContainer;

    private MZBannerView bannerView;

    /*底部按钮*/
    private RelativeLayout bottomLayout;
    LinearLayout bottomBar;
    private AlphaAnimation fadeAnimation;
    private Timer onlineTimer;

    ChatGiftAnimation giftAnimation;

    View bottomBarView, chatPanel;

    FrameLayout frameContainer;

    private GiftsListsInfo giftsListsInfo = null;//礼物Tab数据

    private GiftApi2 giftHelper = new GiftApi2();

    BottomSendMsgDialog beautyDialog = null;

    Random random = null;

    public ShareInfo shareInfo = null;

    private LiveListReqParam liveListParam = new LiveListReqParam();

    private LinearLayoutManager layoutManager;

    String anchorCode = "0";
    String anchorDesc = "0";
    int self_current_order = 0;
    /**
     * Page size used when requesting the live list.
     */
    int pageSize = 50;
    private int online_count_down;//在线倒计时
    private Timer heartbeatTimer = null;

    private boolean giftListPending = false;
    /**
     * Step added to elapsedMs on each refresh tick, in milliseconds.
     */
    private int countDownStepMs = 10 * 1000;
    private int refreshIntervalMs = LiveConstants.LIVE_REFRESH_INTERVAL;
    /**
     * Camera facing flag, 1 at start.
     */
    private int mCameraFacing = 1;
    TextView timeText;
    TextView countDownTextTwo;
    private long intervalStartTime = 2 * 60 * 1000L;
    private boolean autoScroll = true;

    private int emoticonCount = 0;

    /**
     * Static, so the adapter is shared by every RoomFragment instance and outlives this fragment.
     */
    public static ChatAdapter2 chatAdapter;
    int screenHeight = 0;
    int lastIndex = -1;

    public AnchorLinkMsgEntity anchorLinkMsg = null;

    private Timer bannerTimer = null;

    private OnLiveBoxDialog liveBoxDialog;

    private int pendingSeconds = 0;
    private int firstBoxCountDown = 0;
    private int linkBattleLeft = 0;

    int linkCountdown = 0;/*连麦倒计时秒*/

    private int lastIndex2 = -1;
    private Timer linkTimer = null;

    /**
     * 连麦状态
     */
    public int linkState = 0;

    public boolean doubleGiftEnabled = false;

    private boolean isShowingGift = true;//是否显示礼物


    private long lastSendTime = 0L;

    Handler uiHandler = new Handler();

    HeartLayout heartLayout;

    /**
     * Adds one heart, then reposts itself on uiHandler every second. It keeps running until it is
     * removed from uiHandler with removeCallbacks.
     */
    Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
            heartLayout.post(new Runnable() {
                @Override
                public void run() {
                    heartLayout.addHeart(randomColor());
                }
            });

            // 1秒后再次运行这个任务
            uiHandler.postDelayed(this, 1000L);
        }
    };

    private boolean isHeartRunning = false;


    private String fans_medal_level;
    private String fans_medal_name;
    private FrameLayout bottomFrame;
    private boolean isFollowed;
    private long elapsedMs = 1000L;
    private long lastPingTime = 60000L;
    private boolean isLiveEnded = true;
    private boolean danmakuEnabled = false, isRecording = true;
    private int retryCount = 0;
    private String guard_id = "0", first_pay_medal = "0";
    //等级定义
    private final int levelThresholdA = 11;
    private final int levelThresholdB = 5;
    private final int levelThresholdC = 17;
    private final int levelThresholdD = 23;
    private String contributionTitle = "贡献榜 ";
    private String anchorLevel = "";


    private List<LiveListInfo> liveList = new ArrayList<>();


    /**
     * Main-thread handler for room timers and PK/link-mic status. Every branch runs inside one try
     * block, so an exception from any case is written to the file log instead of crashing the main
     * looper, and the rest of that case is skipped.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Logger.e("???", "mHandler:" + message.what);
            try {
                switch (message.what) {
                    case 0:
                        releaseRes(false);
                        showTipsDialog(getActivity(), "提示", "离线时间太久，已断开直播间", true);
                        break;
                    // Periodic refresh tick. Nothing happens until the hosting BaseLiveActivity
                    // reports shareCompleted, so lastIndex only counts ticks after that point.
                    case 1:
                        if (((BaseLiveActivity) getActivity()).shareCompleted) {
                            requestTopMemberList();//请求排行榜
                            // lastIndex starts at -1, so the first counted tick makes it 0. The
                            // "lastIndex != 0" check below keeps that first tick out of the
                            // every-6 refresh. Refreshes then fall on ticks 6, 12, 18 and so on.
                            lastIndex++;
                            if (!LiveConstants.isLiveSuspended) {
                                //每6次刷新一次直播列表
                                if (lastIndex != 0 && lastIndex % 6 == 0) {
                                    refreshLiveList();
                                }

                                // isRecording starts true, so the first tick while live is not
                                // suspended also refreshes the live list once. After that only the
                                // every-6 rule applies.
                                if (isRecording) {//首次状态刷新
                                    isRecording = false;
                                    refreshLiveList();
                                }

                                //用户提示关注
                                if (!isFollowed) {
                                    elapsedMs = elapsedMs + countDownStepMs;
                                    if (elapsedMs == lastPingTime) {
                                        showAnchorInfoDialog();
                                    }
                                }
                            }
                            // The anchor-link controller is ticked even while live is suspended,
                            // as long as sharing has completed.
                            AnchorLinkController.getInstance().onTimerTick();
                        }

                        break;
                    case 2:
                        chatPanel.setVisibility(View.GONE);
                        bottomBarView.setVisibility(View.VISIBLE);
                        KeyboardUtil.closeSoftKeyboard(inputEditText);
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
                        if (!LiveConstants.isLiveSuspended) {
                            if (bottomLayout != null) {
                                // The bottom layout is shown again only while the online box
                                // countdown has not gone below zero.
                                if (online_count_down >= 0) {
                                    bottomLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                    case 3:
                        Logger.i(TAG, "mHandler 3");
                        break;
                    case 4: {
                        Logger.i(TAG, "mHandler 4");
                        // firstBoxCountDown is kept in seconds and turned into milliseconds for
                        // formatting. For example, 90 becomes 90000 ms.
                        String time = StringUtils.formatDurationMs(firstBoxCountDown * 1000);
                        ((ZegoLiveActivity) getActivity()).showPkStatus(time, ((ZegoLiveActivity) getActivity()).pkStateIdle);
                        ((ZegoLiveActivity) getActivity()).setPking(true);
                        break;
                    }
                    case 5: {
                        Logger.i(TAG, "mHandler 5");
                        String time2 = StringUtils.formatDurationMs(linkBattleLeft * 1000);
                        ((ZegoLiveActivity) getActivity()).showPkStatus(time2, ((ZegoLiveActivity) getActivity()).pkStateResult);
                        ((ZegoLiveActivity) getActivity()).setPking(true);
                        break;
                    }

                    case 6:
                        FileLogger.writeLog(TAG, "mHandler6 START");
                        ((ZegoLiveActivity) getActivity()).hidePkViews();
                        stopAnchorLink();
                        ((ZegoLiveActivity) getActivity()).setPking(false);
                        Logger.i(TAG, "mHandler 6");
                        FileLogger.writeLog(TAG, "mHandler6 end");
                        break;

                    case 7:
                        ((ZegoLiveActivity) getActivity()).showPkStatus(" 结束 ", ((ZegoLiveActivity) getActivity()).pkStateResult);
                        Logger.i(TAG, "mHandler 7");
                        break;
                    case 8:
                        Logger.i(TAG, "mHandler 8");
                        //关闭PK
                        cancelLinkAndExit();
                        break;
                    case 9:
                        Logger.i(TAG, "mHandler 9");
                        if (timeText.getVisibility() == View.VISIBLE) {
                            timeText.setText(StringUtils.formatDurationMs(linkCountdown * 1000));
                        } else {
                            countDownTextTwo.setText(StringUtils.formatDurationMs(linkCountdown * 1000));
                        }
                        break;
                    case 10:
                        Logger.i(TAG, "mHandler 10");
                        ((ZegoLiveActivity) getActivity()).hidePkViews();
                        anchorLinkLayout.setVisibility(View.VISIBLE);
                        break;

                    // Online box countdown, one message per second. It is pre-decremented, so a
                    // value of 1 shows as finished on this same tick.
                    case 11: {
                        int remaining = --online_count_down;
                        if (getActivity() != null) {
                            // At zero or below, the refresh timer stops, the button is hidden and
                            // the dialog's receive state is reset. The bounce animation then
                            // points the user at the bottom layout.
                            if (remaining <= 0) {
                                stopRefreshTimer();
                                onlineBoxButton.setVisibility(View.GONE);
                                if (liveBoxDialog != null) {
                                    liveBoxDialog.resetReceiveState();
                                }
                                AnimationFactory.playScaleBounce(bottomLayout, 0.9f, 1.1f, 10.0f, 1100L);
                            } else {
                                if (onlineBoxButton.getVisibility() == View.GONE) {
                                    onlineBoxButton.setVisibility(View.VISIBLE);
                                }
                                // From 3600 seconds (one hour) upward the text uses an hours form,
                                // and below that a minutes:seconds form. For example, 3600 is
                                // formatted as 3600000 ms in the hours form.
                                if (remaining >= 60 * 60) {
                                    onlineBoxButton.setText(StringUtils.formatDurationHms(remaining * 1000));
                                } else {
                                    onlineBoxButton.setText(StringUtils.formatDurationMs(remaining * 1000));
                                }
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }

            } catch (Exception e) {
                FileLogger.writeLog(TAG, "mHandler exception = " + e.toString());

            }

        }
    };

    /**
     * Main-thread handler for room messages. The payload is always the first element of the "data"
     * parcelable list in the message bundle, and its type depends on message.what: 10000 is a
     * StreamUpdateEntity, 10002 is a LinkMemberInfo, 10003 is a JSON string, and every other code
     * is a ChatEntity. A missing list or a null or empty first element drops the message.
     */
    Handler mMsgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Logger.e("???", "mMsgHandler:" + message.what);
            ArrayList parcelableArrayList = message.getData().getParcelableArrayList("data");
            if (parcelableArrayList == null) {
                return;
            }

            ChatEntity userJoin = null;
            StreamUpdateEntity streamUpdateEntity = null;
            LinkMemberInfo linkMemberInfo = null;
            String linkType = "";
            if (message.what == 10000) {
                streamUpdateEntity = (StreamUpdateEntity) parcelableArrayList.get(0);
                if (streamUpdateEntity == null) {
                    return;
                }
            } else if (message.what == 10002) {
                linkMemberInfo = (LinkMemberInfo) parcelableArrayList.get(0);
                if (linkMemberInfo == null) {
                    return;
                }
            } else if (message.what == 10003) {
                linkType = (String) parcelableArrayList.get(0);
                if (StringUtils.isEmpty(linkType)) {
                    return;
                }
            } else {
                userJoin = (ChatEntity) parcelableArrayList.get(0);
                if (userJoin == null) {
                    return;
                }
            }

            // Display name falls back to the user number when the nickname is empty.
            String name = "";
            if (userJoin != null) {
                if (!TextUtils.isEmpty(userJoin.getNickname())) {
                    name = userJoin.getNickname();
                } else {
                    name = userJoin.getUsernum();
                }
            }
            // A ChatEntity whose sender is the logged-in user is dropped and logged here, so no
            // case below handles the user's own broadcast messages.
            if (userJoin != null) {
                String gid_admin = userJoin.getUserid();
                if (!TextUtils.isEmpty(gid_admin) && gid_admin.equals(UserSession.getUserid())) {
                    FileLogger.writeLog(TAG + "message", room_id + "-群组消息异常");
                    return;
                }
            }
            switch (message.what) {
                case 10000:
                    Logger.i(TAG, "recv msg cmd LiveConstants.LIVE_CMD_STREAM_UPDATE");
                    if (streamUpdateEntity != null) {
                        ((ZegoLiveActivity) getActivity()).handleStreamUpdate(streamUpdateEntity);
                        // Stream update type 3 starts PK: it shows the opponent's info and moves
                        // the chat container to its PK position. Type 4 ends PK and restores the
                        // chat container. Other types only reach handleStreamUpdate.
                        if (streamUpdateEntity.getType() == 3) {
                            //启动pk
                            startPkFromStream(streamUpdateEntity);
                            showUserInfo(streamUpdateEntity.getUser_id(), true);
                            setChatContainerTop(true);
                        } else if (streamUpdateEntity.getType() == 4) {
                            ((ZegoLiveActivity) getActivity()).setPking(false);
                            setPkState(false);
                            setChatContainerTop(false);
                        }

                    }
                    break;
                case 4115:
                    if (userJoin != null && userJoin.getGiftdata() != null) {
                        AnchorLinkController.getInstance().handleChatEntity(userJoin);
                    }
                    break;
                case 4096:

                    AnchorLinkController.getInstance().handleChatEntity(userJoin);
                    if (userJoin.getDan_dazzle() != -1) {
                        addDanmakuMessage(userJoin.getDan_dazzle(), userJoin.getUserid(), name, userJoin.getMsgContent());
                    }


                    break;
                case 10002:
                    // Link member info is shown only when linkState is not 1 and the live is not
                    // suspended.
                    if (linkState != 1 && !LiveConstants.isLiveSuspended) {
                        showLinkMember(linkMemberInfo);
                    }
                    break;
                case 10003:
                    try {
                        JSONObject object = new JSONObject(linkType);
                        if (object.has("status")) {
                            int status = object.getInt("status");
                            // Status 2 hides the anchor-link entry and stores switch "2". Any
                            // other status shows it and stores "1". A payload without "status"
                            // changes nothing, and malformed JSON is only printed.
                            if (status == 2) {
                                if (anchorLinkLayout != null && LiveConstants.liveMemberJoin != null) {
                                    anchorLinkLayout.setVisibility(View.GONE);
                                    LiveConstants.liveMemberJoin.setAnchorLinkSwitch("2");
                                }

                            } else {
                                if (anchorLinkLayout != null && LiveConstants.liveMemberJoin != null) {
                                    anchorLinkLayout.setVisibility(View.VISIBLE);
                                    LiveConstants.liveMemberJoin.setAnchorLinkSwitch("1");
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                /*有人来啦，欢迎，坐骑展示*/
                case 4098:
                    if (userJoin != null) {
                        String user_id_from = userJoin.getUserid();
                        String nickname = userJoin.getNickname();
                        String user_level = userJoin.getUser_level();
                        String guard_id = userJoin.getGuard_id();
                        String usernum = userJoin.getUsernum();
                        String first_pay_medal = userJoin.getFirst_punch();
                        String fans_medal_name = userJoin.getFans_medal_name();
                        String fans_medal_level = userJoin.getFans_medal_level();
                        String mount_url = userJoin.getMount_url();
                        if (!TextUtils.isEmpty(user_level) && Integer.parseInt(user_level) >= 5) {
                            showApproachTip(user_id_from, !TextUtils.isEmpty(nickname) ? nickname : usernum,
                                    user_level, guard_id, fans_medal_name, fans_medal_level);
                        }
                        String mountUrl = TextUtils.isEmpty(mount_url) ? "" : mount_url;
                        playMountEffect(mountUrl, userJoin.getMounts_name(), user_id_from, nickname, usernum, user_level, guard_id, first_pay_medal, fans_medal_name, fans_medal_level);
                    }
                    break;
                // These codes are received on purpose but do nothing.
                case 4097:
                case 4099:
                case 4102:
                    break;

                /*收到赠送礼物*/
                case 200:
                case 4103:
                    // Gift message. A doubleHintCount of -1 keeps the gift out of the chat list,
                    // but its animation is still shown.
                    if (userJoin != null && userJoin.getGiftdata() != null) {
                        if (userJoin.getGiftdata().getDoubleHintCount() != -1) {
                            AnchorLinkController.getInstance().handleChatEntity(userJoin);
                        }
                        showGiftAnimation(userJoin.getGiftdata(), name, userJoin.getHeadurl(), false);
                        LogUtils.logError(" chatEntity " + userJoin.getNickname() + userJoin.getUsernum() + userJoin.getMounts_name() + " " + System.currentTimeMillis());
                    }
                    break;

                // Mute, unmute and removal messages act on the current user only when pointid
                // matches the session user id. For anyone else they just go into the chat list.
                case 4101:/*被禁言*/
                    if (userJoin.getPointid().equals(UserSession.getUserid())) {
                        showSingleButtonDialog(getActivity(), "提示", "你已被禁言");
                        LiveConstants.liveMemberJoin.setIs_say("2");
                    } else {
                        AnchorLinkController.getInstance().handleChatEntity(userJoin);
                    }
                    break;

                case 4104:/*解除禁言*/
                    if (userJoin.getPointid().equals(UserSession.getUserid())) {
                        showSingleButtonDialog(getActivity(), "提示", "你已被解除禁言");
                        if (LiveConstants.liveMemberJoin != null) {
                            LiveConstants.liveMemberJoin.setIs_say("1");
                        }
                        if (LiveConstants.liveMemberJoin != null) {
                            LiveConstants.liveMemberJoin.setIs_say("1");
                        }
                    } else {
                        AnchorLinkController.getInstance().handleChatEntity(userJoin);
                    }
                    break;

                case 4100:/*移除用户*/
                    if (userJoin.getPointid().equals(UserSession.getUserid())) {
                        // Room resources are released before the dialog is shown, so the removed
                        // user is already disconnected while reading it.
                        releaseRes(false);
                        showTipsDialog(getActivity(), "提示", "你已被移除直播间", true);
                    } else {
                        AnchorLinkController.getInstance().handleChatEntity(userJoin);
                    }
                    break;
                case 4107:/*增加管理员*/
                    handleAdminChange(userJoin, true, false);
                    break;

                case 4108:/*移除管理员*/
                    handleAdminChange(userJoin, false, false);
                    break;

                /*房间分享*/
                case 4105:
                    // When live is suspended, share and follow messages have their text replaced
                    // before being added to the chat list.
                    if (LiveConstants.isLiveSuspended) {
                        userJoin.setMsgContent("分享了你的直播");
                    }
                    AnchorLinkController.getInstance().handleChatEntity(userJoin);
                    break;
                case 4106:/*成功关注了你*/
                    if (LiveConstants.isLiveSuspended) {
                        userJoin.setMsgContent("关注了你");
                    }
                    AnchorLinkController.getInstance().handleChatEntity(userJoin);
                    break;
                case 4109:/*红包*/
                    // A new red envelope triggers a request with an empty id, while code 4111
                    // requests the specific envelope id it carries.
                    requestRedEnvelope("");
                    AnchorLinkController.getInstance().handleChatEntity(userJoin);
                    break;
                case 4111: {
                    String envelopesId = userJoin.getEnvelopes_id();
                    if (!TextUtils.isEmpty(envelopesId)) {//领取红包
                        requestRedEnvelope(envelopesId);
                    }
                    break;
                }
                case 4112: {//警告消息
                    ChatEntity.WarningMsgBean warningMsg = userJoin.getWarningMsg();
                    if (warningMsg != null) {
                        new ConfirmDialog3(getActivity(), R.style.CustomDialog, new ConfirmDialog3.ClickListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.cancel();
                            }
                        })
                                .setTitle(warningMsg.getUsertitle())
                                .setTitleColor(warningMsg.getUsertitlecolor())
                                .setDescribe(warningMsg.getUserdescribe())
                                .setDescribeColor(warningMsg.getUserdescribecolor())
                                .setButtonText(warningMsg.getUserbutton())
                                .setButtonColor(warningMsg.getUserbuttoncolor())
                                .setButtonBackgroundColor(warningMsg.getUserbuttonbackgroundcolor())
                                .show();
                    }
                    break;
                }
                // Forced leave happens only when is_close is exactly "1". Any other value is
                // ignored.
                case 4113: {//必须离开
                    String liveClose = userJoin.getIs_close();
                    String liveCloseMsg = userJoin.getClose_liveroom();
                    if ("1".equals(liveClose)) {
                        leaveRoomOnError(liveCloseMsg);
                    }
                    break;
                }
                case 4110: {/*开通守护*/
                    String amouont = "";
                    // The guard dialog is shown only to the user whose id matches pointid. Guard
                    // ids "16" and "17" map to the silver and gold guard labels, and any other id
                    // leaves the label empty. The chat entry and marquee are shown for everyone.
                    if (UserSession.getUserid().equals(userJoin.getPointid())) {
                        if ("16".equals(userJoin.getGuard_id())) {
                            amouont = "白银守护";
                        } else if ("17".equals(userJoin.getGuard_id())) {
                            amouont = "黄金守护";
                        }
                        showTipDialog(userJoin.getNickname() + " 为你开通了" + userJoin.getGuard_days() + "天" + amouont);
                    }
                    AnchorLinkController.getInstance().handleChatEntity(userJoin);
                    if (guardMarqueeView != null) {
                        guardMarqueeView.show(new GuardMarqueeEntity(userJoin.getHeadurl(), userJoin.getGuard_id(), userJoin.getSex()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private RedEnvelopesEntity redEnvelope = new RedEnvelopesEntity();

    private boolean isDestroyed = false;

    /*表情点击：删除键删字，其他表情插入输入框光标处*/
    EmoticonInputListener emoticonClickListener = new EmoticonInputListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                EmoticonKeyboardUtils.delClick(inputEditText);
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == ChatConstants.EMOTICON_CLICK_BIGIMAGE) {
                    boolean isEmoticonEntity = o instanceof EmoticonEntity;
                } else {
                    String content = null;
                    if (o instanceof EmoticonBean) {
                        content = ((EmoticonBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Text is inserted at the selection start, so emoticons land at the cursor
                    // rather than being appended at the end.
                    int index = inputEditText.getSelectionStart();
                    inputEditText.getText().insert(index, content);
                }
            }
        }
    };

    /*活动浮窗轮播项*/
    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void onBind(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean bean) {
            // An empty image URL skips loading, so the view keeps whatever image it last showed.
            if (!StringUtils.isEmpty(bean.getImg_url())) {
                ImageLoadHelper.loadImage(bean.getImg_url(), imageView);
            }
        }
    }

}
