package com.mm.michat.collect.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.dialog.BlindDateTipsDialog;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.zego.dialog.BaseDialogFragment;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.dialog.OnLiveBoxDialog;
import com.mm.michat.zego.model.LinkMemberInfo;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.RedEnvelopesEntity;
import com.mm.michat.zego.model.StreamUpdateEntity;

import java.util.ArrayList;
import java.util.Timer;
import unnamed.AnimationFactory;
import unnamed.ApiResponse;
import unnamed.BannerHolder;
import unnamed.BlindDateHttpApi;
import unnamed.ChatAdapter2;
import unnamed.ChatCallback;
import unnamed.ChatConstants;
import unnamed.ChatListener;
import unnamed.ChatListener2;
import unnamed.ConfirmDialog3;
import unnamed.EmojiBean;
import unnamed.EmoticonBean;
import unnamed.EmoticonClickListener;
import unnamed.FileLogger;
import unnamed.KeyboardUtil;
import unnamed.LiveChatManager;
import unnamed.LiveChatSender;
import unnamed.LiveDialogHelper;
import unnamed.LiveNavigator;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.TextViewHelper;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class RoomFragmentK1 extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2, ChatCallback {

    public static ChatMessage chatMessage;
    private RelativeLayout onlineBoxLayout;
    public BottomMenuView bottomMenuView;
    private MZBannerView bannerView;
    private OnLiveBoxDialog liveBoxDialog;
    public ChatAdapter2 messageAdapter = null;
    View danmakuSwitchView;
    LinearLayout hostInfoLayout;
    private LinearLayout anchorMedalLayout;
    private LinearLayout bottomLayout;
    private LinearLayout layoutAm;
    private String anchor_head; //主播头像
    private String anchor_id;
    private AlphaAnimation fadeAnimation2;
    /**
     * 输入框
     */
    private EditText inputEdit;
    View chatInputView;
    private LinearLayoutManager layoutManager;
    private Timer countdownTimer;
    private String fans_medal_level;
    private String fans_medal_name;
    private ImageView iv_emoticon;
    CircleImageView avatarView;
    private int online_count_down;
    /**
     * 表情容器
     */
    private RelativeLayout rl_emoticon;
    private String room_id;
    private Timer refreshTimer;
    private RoundButton countdownButton;
    private RoundButton actionButton;
    private String anchorName2;
    String TAG = getClass().getSimpleName();
    private Timer pollTimer = null;
    int lastIndex = -1;
    private String guard_id = "0";//守护者的ID

    private final int pollIntervalX = 5;
    private final int pollIntervalY = 17;
    private final int pollIntervalZ = 23;

    private String forceOfflineMsg = "";
    private boolean firstTick = true; //第一次tick

    private boolean autoPlayEnabled = true;
    private boolean giftMessageByDouble = false;

    // message codes handled by mHandler
    private final int countdownMsgWhat = 11;
    private final int linkCheckMsgWhat = 12;

    /**
     * Every branch runs inside one try/catch that only logs, so a failure in one message (a null
     * view after detach, a bad cast) is swallowed and the handler keeps serving later messages.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.e("???", "mHandler:" + msg.what);
            try {
                switch (msg.what) {
                    case 0:
                        showTipsDialog(getActivity(), "提示", "离线时间太久，已断开相亲房间", true);
                        break;
                    case 1:
                        // The cast assumes the host is always a BaseLiveActivityK1; a different
                        // host throws a ClassCastException that the catch below absorbs, so the
                        // tick does nothing.
                        if (((BaseLiveActivityK1) getActivity()).roomShown) {
                            loadOnlineTopMembers();
                            // lastIndex starts at -1, so the first tick makes it 0 and the modulo
                            // test skips it; firstTick covers that first load instead. With ticks
                            // 0..12, loadLiveList runs at ticks 0, 6 and 12.
                            lastIndex++;
                            // While the live room is suspended only the member list and chat timer
                            // advance; the live list is not reloaded.
                            if (!LiveConstants.isLiveSuspended) {
                                // reload every sixth tick, and once on the first tick
                                if (lastIndex != 0 && lastIndex % 6 == 0) {
                                    loadLiveList();
                                }
                                // firstTick is cleared before the load, so even if loadLiveList
                                // throws, the first-tick load is not retried on the next tick.
                                if (firstTick) {
                                    firstTick = false;
                                    loadLiveList();
                                }
                            }
                            // The chat manager's timer advances only while the room is shown, so
                            // no chat work happens while the room is hidden.
                            LiveChatManager.getInstance().onTimerTick();
                        }
                        break;
                    case 2:
                        // close the input panel and restore the normal layout
                        chatInputView.setVisibility(View.GONE);
                        danmakuSwitchView.setVisibility(View.VISIBLE);
                        KeyboardUtil.hideSoftInput(inputEdit);
                        if (rl_emoticon.getVisibility() == View.VISIBLE) {
                            rl_emoticon.setVisibility(View.GONE);
                        }
                        if (iv_emoticon != null) {
                            iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
                        }
                        if (anchorMedalLayout != null && anchorMedalLayout.getVisibility() == View.VISIBLE) {
                            anchorMedalLayout.setVisibility(View.GONE);
                        }
                        if (bannerView != null) {
                            bannerView.setVisibility(View.VISIBLE);
                        }
                        // layoutAm is shown again only when nobody is on the male or female mic,
                        // so closing the input never uncovers it over a live link.
                        if (layoutAm != null && !BaseLiveActivityK1.girlOnMic && !BaseLiveActivityK1.maleOnMic) {
                            layoutAm.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        Logger.i(TAG, "mHandler 3");
                        break;
                    case 4:
                        Logger.i(TAG, "mHandler 4");
                        break;
                    case 5:
                        Logger.i(TAG, "mHandler 5");
                        break;
                    case 6:
                        Logger.i(TAG, "mHandler 6");
                        break;
                    case 7:
                        Logger.i(TAG, "mHandler 7");
                        break;
                    case 9:
                        Logger.i(TAG, "mHandler 9");
                        break;
                    case 11:
                        // The counter is decremented before the activity check, so a tick that
                        // arrives after detach still counts down even though no view is updated.
                        --online_count_down;
                        if (getActivity() == null) {
                            return;
                        }
                        // Zero or below ends the countdown: the refresh timer is stopped, the
                        // button hidden, and the box dialog told the countdown finished.
                        if (online_count_down <= 0) {
                            stopRefreshTimer();
                            countdownButton.setVisibility(View.GONE);
                            if (liveBoxDialog != null) {
                                liveBoxDialog.onCountdownFinish();
                            }
                            AnimationFactory.startScaleAnimation(onlineBoxLayout, 0.9f, 1.1f, 10.0f, 1100L);
                        } else {
                            if (countdownButton.getVisibility() == View.GONE) {
                                countdownButton.setVisibility(View.VISIBLE);
                            }
                            // Durations of an hour or more use the hour form, shorter ones minutes
                            // and seconds. Seconds are turned to milliseconds first, so 3725 s
                            // becomes 3 725 000 ms. The multiply is int arithmetic and overflows
                            // past about 24.8 days of seconds.
                            if (online_count_down >= 3600) {
                                countdownButton.setText(StringUtils.formatDurationHms(online_count_down * 1000));
                            } else {
                                countdownButton.setText(StringUtils.formatDurationMs(online_count_down * 1000));
                            }
                        }
                        break;
                    case 12:
                        // The link is started only when the play view for this user's own side is
                        // already playing: sex "1" checks the user view, sex "2" the girl view.
                        // The && binds tighter than ||, so each sex is paired with its own view.
                        // The final cast additionally requires a ZegoLiveActivityK1.
                        if (activity instanceof BaseLiveActivityK1
                                && ("1".equals(UserSession.getSex()) && ((BaseLiveActivityK1) activity).userPlayView.isPlaying()
                                || "2".equals(UserSession.getSex()) && ((BaseLiveActivityK1) activity).girlPlayView.isPlaying())) {
                            ((ZegoLiveActivityK1) activity).startBlindDateLink();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Logger.e("???", "mHandler exception = " + e.toString());
                FileLogger.writeLogIfEnabled(TAG, "mHandler exception = " + e.toString());
            }
        }
    };
    //消息
    Handler mMsgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.e("???", "mMsgHandler:" + msg.what);
            Bundle bundle = msg.getData();
            ArrayList objectList = bundle.getParcelableArrayList("data");
            // A message without a "data" list is dropped. objectList.get(0) below still throws on
            // an empty list, and this handler has no catch.
            if (objectList == null) {
                return;
            }
            ChatEntity chatEntity = null;
            LinkMemberInfo link_member_info = null;
            StreamUpdateEntity streamList = null;
            String msgJson = "";
            // Code 10000 carries a StreamUpdateEntity, 10002 a LinkMemberInfo and 10003 a JSON
            // string. None of these codes has a case in the switch below, so after these checks
            // they fall to default. Every other code must carry a ChatEntity or the cast throws.
            if (msg.what == 10000) {
                streamList = (StreamUpdateEntity) objectList.get(0);
                if (streamList == null) {
                    return;
                }
            } else if (msg.what == 10002) {
                link_member_info = (LinkMemberInfo) objectList.get(0);
                if (link_member_info == null) {
                    return;
                }
            } else if (msg.what == 10003) {
                msgJson = (String) objectList.get(0);
                if (StringUtils.isEmpty(msgJson)) {
                    return;
                }
            } else {
                chatEntity = (ChatEntity) objectList.get(0);
                if (chatEntity == null) {
                    return;
                }
            }

            // The nickname is preferred for display and the user number is the fallback when the
            // nickname is empty.
            String sendName = "";
            if (chatEntity != null) {
                if (!TextUtils.isEmpty(chatEntity.getNickname())) {
                    sendName = chatEntity.getNickname();
                } else {
                    sendName = chatEntity.getUsernum();
                }
            }

            if (chatEntity != null) {
                // A chat message whose sender is the current user is logged and dropped, so the
                // user never processes their own group broadcast again.
                String tempId = chatEntity.getUserid();
                if (!TextUtils.isEmpty(tempId) && tempId.equals(UserSession.getUserid())) {
                    FileLogger.writeLogIfEnabled(TAG + "message", room_id + "-群组消息异常");
                    return;
                }
            }

            // This cast runs for every code; a host that is not a BaseLiveActivityK1 throws here,
            // uncaught.
            final BaseLiveActivityK1 activity1 = (BaseLiveActivityK1) activity;
            switch (msg.what) {
                case 1:
                    if (chatEntity != null && chatEntity.getBlind_date() != null) {
                        if (LiveConstants.liveListInfo != null) {
                            // isPrivate == 1 marks the room as type "2" and anything else as "0".
                            // The type-"2" check in case 2 relies on this value.
                            LiveConstants.liveListInfo.type = chatEntity.getBlind_date().getIsPrivate() == 1 ? "2" : "0";
                        }
                        // A spectator (neither mic taken) is pushed out of a room that became
                        // private. Guests already on mic stay.
                        if (!BaseLiveActivityK1.maleOnMic && !BaseLiveActivityK1.girlOnMic) {
                            if (chatEntity.getBlind_date().getIsPrivate() == 1) {
                                BlindDateListFragment.exitedRoomId = room_id;
                                releaseResources(true);
                            }
                        }
                    }
                    break;
                case 2:
                    if (chatEntity != null && chatEntity.getBlind_date() != null) {
                        ChatEntity.BlindDate blindDate = chatEntity.getBlind_date();
                        String role = chatEntity.getSex();
                        // Only the guest named in notice_id tears down their own mic state;
                        // everyone else just resets the role slot below.
                        if (UserSession.getUserid().equals(blindDate.getNotice_id())) {
                            if (BaseLiveActivityK1.maleOnMic || BaseLiveActivityK1.girlOnMic) {
                                activity1.stopCountdown(3);
                                activity1.setLeaving(false);
                                LiveDialogHelper.stopHeartSync();
                                // The stream to release follows the kicked guest's sex, "1" male
                                // and anything else girl, and is read before the on-mic flags are
                                // cleared.
                                String streamId = "1".equals(role) ? activity1.maleStreamId : activity1.girlStreamId;
                                if ("1".equals(role)) {
                                    activity1.userInviteButton.setText("上麦相亲");
                                    BaseLiveActivityK1.maleOnMic = false;
                                    activity1.userOfflineIcon.setVisibility(View.GONE);
                                    activity1.girlOfflineIcon.setVisibility(View.GONE);
                                } else {
                                    activity1.girlInviteButton.setText("上麦相亲");
                                    BaseLiveActivityK1.girlOnMic = false;
                                    activity1.userOfflineIcon.setVisibility(View.GONE);
                                    activity1.girlOfflineIcon.setVisibility(View.GONE);
                                }
                                activity1.releaseMicStream(streamId);
                                // The mic duration is recorded at the moment of the kick;
                                // micStartTime must already have been set when the guest went on
                                // mic.
                                LiveConstants.micDuration = System.currentTimeMillis() - LiveConstants.micStartTime;
                                layoutAm.setVisibility(View.VISIBLE);
                                // In a private room a kicked guest may not stay as a spectator, so
                                // all streams stop and the room is left. This dereferences
                                // liveListInfo without the null check used in case 1.
                                if ("2".equals(LiveConstants.liveListInfo.type)) {
                                    ToastUtil.show("专属房间无法围观");
                                    activity1.stopAllStreams();
                                    releaseResources(true);
                                } else {
                                    if (!TextUtils.isEmpty(activity1.linkTargetId)) {
                                        LiveChatSender.getInstance().sendBlindDateNoticeIfAny(activity1.linkTargetId);
                                        activity1.dismissLinkDialog();
                                    } else {
                                        if (activity1.getSupportFragmentManager() != null && activity1.getSupportFragmentManager().findFragmentByTag("video_tips") != null) {
                                            Fragment fragment = activity1.getSupportFragmentManager().findFragmentByTag("video_tips");
                                            if (fragment instanceof DialogFragment) {
                                                ((DialogFragment) fragment).dismiss();
                                            }
                                        }
                                    }
                                }
                                setSubActivityMenu(false);
                            }
                            FileLogger.writeLogIfEnabled("相亲接口", "被红娘踢下线");
                        }
                        // The role slot is reset for every receiver, so all clients clear the
                        // kicked guest's seat, not only the guest.
                        String currentRole = "1".equals(role) ? BaseLiveActivityK1.roleUser : BaseLiveActivityK1.roleGirl;
                        activity1.resetRoleInfo(currentRole);
                        // Any client still on mic after the reset closes a pending link dialog or
                        // the "video_tips" dialog, since its partner has just left.
                        if (BaseLiveActivityK1.maleOnMic || BaseLiveActivityK1.girlOnMic) {
                            if (!TextUtils.isEmpty(activity1.linkTargetId)) {
                                LiveChatSender.getInstance().sendBlindDateNoticeIfAny(activity1.linkTargetId);
                                activity1.dismissLinkDialog();
                            } else {
                                if (activity1.getSupportFragmentManager() != null && activity1.getSupportFragmentManager().findFragmentByTag("video_tips") != null) {
                                    Fragment fragment = activity1.getSupportFragmentManager().findFragmentByTag("video_tips");
                                    if (fragment instanceof DialogFragment) {
                                        ((DialogFragment) fragment).dismiss();
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 3:
                    if (chatEntity != null && chatEntity.getBlind_date() != null) {
                        // The join notice is shown in chat before the seat is filled, so the
                        // message appears even if the later view updates throw.
                        LiveChatManager.getInstance().addChatMessage(chatEntity);
                        ChatEntity.BlindDate blindDate = chatEntity.getBlind_date();
                        String role = chatEntity.getSex();
                        String currentRole = "1".equals(role) ? BaseLiveActivityK1.roleUser : BaseLiveActivityK1.roleGirl;
                        // The -1, -1 arguments are passed as they stand. The role mapping is the
                        // same as in case 2: sex "1" is the user seat, anything else the girl
                        // seat.
                        activity1.initBlindInfo(currentRole, chatEntity.getUserid(), chatEntity.getHeadurl(), chatEntity.getNickname(), blindDate.getInfo(), role, -1, -1);
                        // A guest already on mic sees the add-friend button on the opposite seat
                        // only while guest_friend is 0. The suspended-room branch uses
                        // anchor_friend instead.
                        if (BaseLiveActivityK1.girlOnMic) {
                            if (blindDate.getGuest_friend() == 0) {
                                activity1.userAddButton.setVisibility(View.VISIBLE);
                            } else {
                                activity1.userAddButton.setVisibility(View.GONE);
                            }
                        } else if (BaseLiveActivityK1.maleOnMic) {
                            if (blindDate.getGuest_friend() == 0) {
                                activity1.girlAddButton.setVisibility(View.VISIBLE);
                            } else {
                                activity1.girlAddButton.setVisibility(View.GONE);
                            }
                        } else if (LiveConstants.isLiveSuspended) {
                            int anchor_friend = blindDate.getAnchor_friend();
                            if ("1".equals(role)) {
                                activity1.userOfflineIcon.setVisibility(View.VISIBLE);
                                if (anchor_friend == 0) {
                                    activity1.userAddButton.setVisibility(View.VISIBLE);
                                } else {
                                    activity1.userAddButton.setVisibility(View.GONE);
                                }
                                // The remaining mic time is copied only for a male guest in a
                                // suspended room; a female join leaves remainingSeconds unchanged.
                                activity1.remainingSeconds = blindDate.getMic_time();
                            } else {
                                activity1.girlOfflineIcon.setVisibility(View.VISIBLE);
                                if (anchor_friend == 0) {
                                    activity1.girlAddButton.setVisibility(View.VISIBLE);
                                } else {
                                    activity1.girlAddButton.setVisibility(View.GONE);
                                }
                            }
                            Logger.e("???", "通知直播间内用户上麦信息:" + activity1.remainingSeconds);
                        }
                        // The joining guest's id is remembered per seat so that case 4114 can
                        // match later leave and return notices to a seat.
                        if ("1".equals(role)) {
                            BaseLiveActivityK1.maleUserId = chatEntity.getUserid();
                        } else {
                            BaseLiveActivityK1.girlUserId = chatEntity.getUserid();
                        }
                        // The play delay is applied only while the room is not suspended and the
                        // server value is positive; zero or negative keeps the current delay.
                        if (!LiveConstants.isLiveSuspended && blindDate.getDelay_time() > 0) {
                            activity1.userPlayView.setDelayTime(blindDate.getDelay_time());
                        }
                    }
                    break;
                case 4:
                    if (chatEntity != null && chatEntity.getBlind_date() != null) {
                        ChatEntity.BlindDate blindDate = chatEntity.getBlind_date();
                        // mute == 1 means muted; any other value, including missing ones, is
                        // treated as unmuted.
                        boolean isMuted = blindDate.getMute() == 1;
                        // When this user is the target, the local audio publish is muted as well
                        // as the icon changed; other receivers only update icons.
                        if (UserSession.getUserid().equals(blindDate.getNotice_id())) {
                            activity1.messageAdapter.muteAudioPublish(isMuted);
                            activity1.setMicStatusByRole(chatEntity.getSex(), isMuted);
                            if ("1".equals(chatEntity.getSex())) {
                                if (isMuted) {
                                    activity1.userMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                                } else {
                                    activity1.userMicIcon.setImageResource(R.drawable.blind_date_mic_true);
                                }
                            } else if ("2".equals(chatEntity.getSex())) {
                                if (isMuted) {
                                    activity1.girlMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                                } else {
                                    activity1.girlMicIcon.setImageResource(R.drawable.blind_date_mic_true);
                                }
                            }
                        } else {
                            // An empty notice_id means the matchmaker changed their own mic,
                            // reported as role "0".
                            if (TextUtils.isEmpty(blindDate.getNotice_id())) {
                                if (isMuted) {
                                    activity1.matchmakerMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                                } else {
                                    activity1.matchmakerMicIcon.setImageResource(R.drawable.blind_date_mic_true);
                                }
                                activity1.setMicStatusByRole("0", isMuted);
                            } else {
                                if ("1".equals(chatEntity.getSex())) {
                                    if (isMuted) {
                                        activity1.userMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                                    } else {
                                        activity1.userMicIcon.setImageResource(R.drawable.blind_date_mic_true);
                                    }
                                    // The per-seat mic tags are updated only in a suspended room;
                                    // otherwise the icons alone show the state.
                                    if (LiveConstants.isLiveSuspended) {
                                        activity1.setUserMicTag(isMuted);
                                    }
                                } else if ("2".equals(chatEntity.getSex())) {
                                    if (isMuted) {
                                        activity1.girlMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                                    } else {
                                        activity1.girlMicIcon.setImageResource(R.drawable.blind_date_mic_true);
                                    }
                                    if (LiveConstants.isLiveSuspended) {
                                        activity1.setGirlMicTag(isMuted);
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 5:
                    if (LiveConstants.isLiveSuspended) {
                        // The refusal toast appears only in a suspended room. "对方" is shown when
                        // the refusing user has no nickname.
                        ToastUtil.show((chatEntity != null && !TextUtils.isEmpty(chatEntity.getNickname()) ? chatEntity.getNickname() : "对方") + "拒绝了你的上麦邀请");
                    }
                    break;
                case 6:
                    if (chatEntity != null && chatEntity.getBlind_date() != null) {
                        if (UserSession.getUserid().equals(chatEntity.getBlind_date().getNotice_id())) {
                            // Only the guest named in notice_id is asked. The requester is the
                            // opposite seat, so a male on mic sees the female-guest wording.
                            LiveDialogHelper.showBlindDateTipsDialog(activity1.getSupportFragmentManager(), (BaseLiveActivityK1.maleOnMic ? "女嘉宾" : "男嘉宾") + "申请与你进行视频私聊", "注意：进行视频私聊，你们将退出相亲房间", "同意申请", "暂不考虑", new BlindDateTipsDialog.BlindDateTipsDialogListener() {
                                @Override
                                public void onSure() {
                                    // Accepting ends this user's link only after the server
                                    // acknowledges; on error the user stays on mic and is told
                                    // acceptance failed.
                                    LiveChatSender.getInstance().sendBlindDateWithCallback(BaseLiveActivityK1.maleOnMic ? activity1.getGirlId() : activity1.getUserId(), new ChatListener() {
                                        @Override
                                        public void onChatMessage(ChatEntity entity) {
                                            activity1.endLink(BaseLiveActivityK1.maleOnMic ? BaseLiveActivityK1.roleUser : BaseLiveActivityK1.roleGirl, true);
                                        }

                                        @Override
                                        public void onError(String module, int errCode, String errMsg) {
                                            ToastUtil.show("接受失败");
                                            FileLogger.writeLogIfEnabled(TAG, "acceptReqPrivateChat---module:" + module + "-----errCode:" + errCode + "----errMsg:" + errMsg);
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {
                                    // Declining sends the type-8 refusal back to the requester,
                                    // who handles it in case 8.
                                    LiveChatSender.getInstance().sendBlindDateType8(BaseLiveActivityK1.maleOnMic ? activity1.getGirlId() : activity1.getUserId());
                                }
                            });
                        }
                    }
                    break;
                case 7:
                    if (chatEntity != null && chatEntity.getBlind_date() != null) {
                        if (UserSession.getUserid().equals(chatEntity.getBlind_date().getNotice_id())) {
                            // The requester's user id is stored as the pending room before the
                            // link ends, so the private chat can be opened once this room is left.
                            LiveDialogHelper.pendingRoomId = chatEntity.getUserid();
                            activity1.dismissLinkDialog();
                            activity1.endLink(BaseLiveActivityK1.maleOnMic ? BaseLiveActivityK1.roleUser : BaseLiveActivityK1.roleGirl, true);
                        }
                        // Spectators get a synthetic chat line; the incoming entity's content is
                        // overwritten before it is added.
                        if (!BaseLiveActivityK1.maleOnMic && !BaseLiveActivityK1.girlOnMic) {
                            chatEntity.setMsgContent("男嘉宾与女嘉宾下麦私聊了");
                            LiveChatManager.getInstance().addChatMessage(chatEntity);
                        }
                    }
                    break;
                case 8:
                    if (chatEntity != null && chatEntity.getBlind_date() != null) {
                        if (UserSession.getUserid().equals(chatEntity.getBlind_date().getNotice_id())) {
                            LiveDialogHelper.showCenterTipsDialog(activity1.getSupportFragmentManager(), "对方拒绝与你进行视频私聊", "我知道了", "", (CenterTipsDialog.CenterTipsListener) null);
                            activity1.dismissLinkDialog();
                        }
                    }
                    break;
                case 9:
                    // chatEntity is non-null here because every code that reaches the switch
                    // already returned on a null entity above.
                    LiveChatManager.getInstance().addChatMessage(chatEntity);
                    updateSingleCount(true);
                    break;
                case 10:
                    if (chatEntity != null && chatEntity.getBlind_date() != null) {
                        if (UserSession.getUserid().equals(chatEntity.getBlind_date().getNotice_id())) {
                            // Only a dialog under the "video_tips" tag is dismissed, and the toast
                            // shows only if such a dialog existed.
                            Fragment fragment = activity1.getSupportFragmentManager().findFragmentByTag("video_tips");
                            if (fragment instanceof BaseDialogFragment) {
                                ((BaseDialogFragment) fragment).dismiss();
                                ToastUtil.show("对方取消视频私聊");
                            }
                        }
                    }
                    break;
                case 12:
                    if (LiveConstants.isLiveSuspended) {
                        LiveChatManager.getInstance().addChatMessage(chatEntity);
                    }
                    // The count is updated with false even when the message is not added to chat;
                    // only a suspended room shows the line.
                    updateSingleCount(false);
                    break;
                case 13:
                    if (UserSession.getUserid().equals(chatEntity.getPointid())) {
                        // A positive mic_time from the server is used; zero or negative falls back
                        // to 10 * 60 = 600 seconds.
                        if (chatEntity.getBlind_date().getMic_time() > 0) {
                            activity1.remainingSeconds = chatEntity.getBlind_date().getMic_time();
                        } else {
                            activity1.remainingSeconds = 10 * 60;
                        }
                        // The timeout dialog is found by "mic_time_out" plus the stream id, so its
                        // tag must be built the same way where it is shown.
                        activity1.dismissDialogByTag("mic_time_out" + activity1.userPlayView.getStreamID());
                        // auto_pay == 1 turns on automatic linking; any other value leaves
                        // isLinking as it was.
                        if (chatEntity.getBlind_date().getAuto_pay() == 1) {
                            BaseLiveActivityK1.isLinking = true;
                        }
                        LiveChatManager.getInstance().addTextMessage("用户" + activity1.getUserName() + "续麦成功!");
                    }
                    break;
                case 14:
                    if (UserSession.getUserid().equals(chatEntity.getPointid())) {
                        // The countdown is stopped before the dialog is shown, so the timeout
                        // cannot fire again while the guest is choosing.
                        activity1.stopCountdown(3);
                        activity1.dismissMicDialog("mic_time_out" + activity1.userLiveView.getStreamID());
                        FileLogger.writeLogIfEnabled("相亲接口", "红娘留麦通知到嘉宾");
                        LiveDialogHelper.showMicTimeOutDialog(activity1.getSupportFragmentManager(), "", "", activity1.userLiveView.getStreamID(), "", "", 2, new OnMicTimeOutDialog.OnMicTimeOutListener() {
                            @Override
                            public void onConfirm() {
                            }

                            @Override
                            public void onCancel() {
                                // The gift target role is set to the matchmaker before the gift
                                // panel opens, so the panel sends to the matchmaker.
                                BaseLiveActivityK1.currentGiftRole = BaseLiveActivityK1.roleMatchmaker;
                                showGivingGift();
                            }
                        });
                    }
                    break;
                case 200:
                case 4103:
                    if (chatEntity != null && chatEntity.getGiftdata() != null) {
                        // A doubleHintCount of -1 keeps the gift out of the chat list, but its
                        // animation still plays.
                        if (chatEntity.getGiftdata().getDoubleHintCount() != -1) {
                            LiveChatManager.getInstance().addChatMessage(chatEntity);
                        }
                        showGiftAnimation(chatEntity.getGiftdata(), sendName, chatEntity.getHeadurl(), chatEntity.getPointnickname(), false);
                    }
                    break;
                case 4096://群组文本消息
                    // A dan_dazzle of -1 means no danmaku; any other value is passed through as
                    // the danmaku style.
                    if (chatEntity.getDan_dazzle() != -1) {
                        addDanmakuMessage(chatEntity.getDan_dazzle(), chatEntity.getUserid(), sendName, chatEntity.getMsgContent());
                    }
                    if (!TextUtils.isEmpty(chatEntity.getUserid()) && chatEntity.getUserid().equals(anchor_id)) {
                        //主播自己的状态发消息
                        if (chatEntity.getMsgContent().contains("暂时离开，稍后回来")) {
                            activity1.showLeaveIcon(BaseLiveActivityK1.roleMatchmaker);
                        } else if (chatEntity.getMsgContent().contains("回来了，精彩马上继续")) {
                            activity1.hideLeaveIcon(BaseLiveActivityK1.roleMatchmaker);
                        } else {
                            LiveChatManager.getInstance().addChatMessage(chatEntity);
                        }
                    } else {
                        // The guest versions of the away and back phrases are suppressed in chat
                        // for every sender other than the anchor.
                        if (!(chatEntity.getMsgContent().contains("嘉宾暂时离开，稍后回来") || chatEntity.getMsgContent().contains("嘉宾回来了，精彩马上继续"))) {
                            LiveChatManager.getInstance().addChatMessage(chatEntity);
                        }
                    }
                    break;
                case 4097:
                case 4099:
                case 4102:
                    break;
                case 4098:
                    if (chatEntity != null) {
                        String userId = chatEntity.getUserid();
                        String userNetName = chatEntity.getNickname();
                        String userLevel = chatEntity.getUser_level();
                        String guardId = chatEntity.getGuard_id();
                        String userNum = chatEntity.getUsernum();
                        String firstPunch = chatEntity.getFirst_punch();
                        String fansMedal = chatEntity.getFans_medal_name();
                        String fansMedalLevel = chatEntity.getFans_medal_level();
                        String mountUrl = chatEntity.getMount_url();
                        // Only users of level 5 or above get the extra effect. A non-numeric level
                        // throws NumberFormatException here, uncaught.
                        if (!TextUtils.isEmpty(userLevel) && Integer.parseInt(userLevel) >= 5) {
                            showEffect(userId, TextUtils.isEmpty(userNetName) ? userNum : userNetName,
                                    userLevel, guardId, fansMedal, fansMedalLevel);
                        }
                        // A missing mount URL is normalised to "" before it is passed on.
                        mountUrl = TextUtils.isEmpty(mountUrl) ? "" : mountUrl;
                        showEntranceEffect(chatEntity.getSex(), chatEntity.getAge(), chatEntity.getArea(), chatEntity.getHeadurl(),
                                mountUrl, chatEntity.getMounts_name(),
                                userId, userNetName, userNum, userLevel, guardId, firstPunch, fansMedal, fansMedalLevel);
                    }
                    break;
                case 4100://移除房间
                    // Any exception in the removal flow, such as a null pointid, drops the message
                    // silently.
                    try {
                        if (chatEntity.getPointid().equals(UserSession.getUserid())) {
                            if (BaseLiveActivityK1.maleOnMic || BaseLiveActivityK1.girlOnMic) {
                                String streamId = BaseLiveActivityK1.maleOnMic ? activity1.getMaleStreamId() : activity1.getGirlStreamId();
                                // A removed on-mic guest ends the link on the server first. Both
                                // success and failure then leave the room, so the removal always
                                // takes effect.
                                BlindDateHttpApi.getInstance().linkOver(room_id, anchor_id, streamId, "1", new LoadCallback<ApiResponse>() {
                                    @Override
                                    public void onSuccess(ApiResponse data) {
                                        // The notice is stored for the list screen to show after
                                        // the room closes.
                                        LiveVideoListFragment.pendingTipsMessage = "你已被移出相亲房间";
                                        releaseResources(true);
                                    }

                                    @Override
                                    public void onFail(int code, String message) {
                                        LiveVideoListFragment.pendingTipsMessage = "你已被移出相亲房间";
                                        releaseResources(true);
                                    }
                                });
                            } else {
                                LiveVideoListFragment.pendingTipsMessage = "你已被移出相亲房间";
                                releaseResources(true);
                            }
                        } else {
                            LiveChatManager.getInstance().addChatMessage(chatEntity);
                        }
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case 4101://设置禁言
                    if (chatEntity.getPointid().equals(UserSession.getUserid())) {
                        showSimpleDialog(getActivity(), "提示", "你已被禁言");
                        // liveMemberJoin is not null-checked here, unlike in the unmute case; "2"
                        // is written as the is_say value for muted.
                        LiveConstants.liveMemberJoin.setIs_say("2");
                    } else {
                        LiveChatManager.getInstance().addChatMessage(chatEntity);
                    }
                    break;
                case 4104://取消禁言
                    if (chatEntity.getPointid().equals(UserSession.getUserid())) {
                        showSimpleDialog(getActivity(), "提示", "你已被解除禁言");
                        // "1" is written as the is_say value for allowed speech, under the same
                        // null check as the next line.
                        if (LiveConstants.liveMemberJoin != null) LiveConstants.liveMemberJoin.setIs_say("1");
                        if (LiveConstants.liveMemberJoin != null) {
                            LiveConstants.liveMemberJoin.setIs_say("1");
                        }
                    } else {
                        LiveChatManager.getInstance().addChatMessage(chatEntity);
                    }
                    break;
                case 4105:
                    if (LiveConstants.isLiveSuspended) {
                        // In a suspended room the shown text is replaced with the fixed share
                        // phrase before the message is added.
                        chatEntity.setMsgContent("分享了相亲房间");
                    }
                    LiveChatManager.getInstance().addChatMessage(chatEntity);
                    break;
                case 4106:
                    if (LiveConstants.isLiveSuspended) {
                        chatEntity.setMsgContent("关注了你");
                    }
                    LiveChatManager.getInstance().addChatMessage(chatEntity);
                    break;
                case 4108:
                case 4107:
                    // 4107 and 4108 share one handler; the boolean is true only for 4107.
                    onManagerChanged(chatEntity, msg.what == 4107, false);
                    break;
                case 4109://红包
                    // A general red-envelope broadcast fetches with an empty id; 4111 fetches a
                    // specific one only when its id is present.
                    fetchRedEnvelope("");
                    LiveChatManager.getInstance().addChatMessage(chatEntity);
                    break;
                case 4111: {
                    String envelopes_id = chatEntity.getEnvelopes_id();
                    if (!TextUtils.isEmpty(envelopes_id)) {
                        fetchRedEnvelope(envelopes_id);
                    }
                    break;
                }
                case 4112: {
                    ChatEntity.WarningMsgBean warningMsgBean = chatEntity.getWarningMsg();
                    if (warningMsgBean != null) {
                        ConfirmDialog3 confirmDialog3 = new ConfirmDialog3(getActivity(), R.style.CustomDialog,
                                new ConfirmDialog3.OnDialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        dialog.cancel();
                                    }
                                });
                        // Title, text and button styling all come from the server payload; the
                        // dialog closes on either button.
                        confirmDialog3.setTitle(warningMsgBean.getUsertitle()).setTitleColor(warningMsgBean.getUsertitlecolor())
                                .setContent(warningMsgBean.getUserdescribe()).setContentColor(warningMsgBean.getUserdescribecolor())
                                .setButtonText(warningMsgBean.getUserbutton()).setButtonTextColor(warningMsgBean.getUserbuttoncolor())
                                .setButtonBackground(warningMsgBean.getUserbuttonbackgroundcolor());
                        confirmDialog3.show();
                    }
                    break;
                }
                case 4113: {
                    String is_close = chatEntity.getIs_close();
                    String close_liveroom = chatEntity.getClose_liveroom();
                    // The room is closed only when is_close is "1". The end page opens before
                    // resources are released, while room_id and the anchor fields are still set.
                    if ("1".equals(is_close)) {
                        LiveNavigator.openBlindDateEnd(getActivity(), anchorName2,
                                getAnchorName(),
                                anchor_head,
                                room_id, LiveConstants.isLiveSuspended);
                        releaseResources(true);
                    }
                    break;
                }
                case 4114:
                    if (chatEntity != null && chatEntity.getBlind_date() != null) {
                        LiveChatManager.getInstance().addChatMessage(chatEntity);
                        // in_back 1 shows the leave icon and 0 hides it; other values change
                        // nothing. The sender is matched against the anchor, then the stored male
                        // and girl ids.
                        int in_back = chatEntity.getBlind_date().getIn_back();
                        if (chatEntity.getUserid().equals(anchor_id)) {
                            if (in_back == 1) {
                                activity1.showLeaveIcon(BaseLiveActivityK1.roleMatchmaker);
                            } else if (in_back == 0) {
                                activity1.hideLeaveIcon(BaseLiveActivityK1.roleMatchmaker);
                            }
                        } else if (chatEntity.getUserid().equals(BaseLiveActivityK1.maleUserId)) {
                            if (in_back == 1) {
                                activity1.showLeaveIcon(BaseLiveActivityK1.roleUser);
                            } else if (in_back == 0) {
                                activity1.hideLeaveIcon(BaseLiveActivityK1.roleUser);
                            }
                        } else if (chatEntity.getUserid().equals(BaseLiveActivityK1.girlUserId)) {
                            if (in_back == 1) {
                                activity1.showLeaveIcon(BaseLiveActivityK1.roleGirl);
                            } else if (in_back == 0) {
                                activity1.hideLeaveIcon(BaseLiveActivityK1.roleGirl);
                            }
                        }
                    }
                    break;
                case 4115:
                    if (chatEntity != null && chatEntity.getGiftdata() != null) {
                        LiveChatManager.getInstance().addChatMessage(chatEntity);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds one banner page per float-window entry. The view is created once in createView and
     * reused for each bind.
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
            // An entry without an image URL keeps whatever the reused view showed before.
            if (!StringUtils.isEmpty(data.getImg_url())) {
                LiveDialogHelper.loadImageHighPriority(data.getImg_url(), imageView);
            }
        }
    }

    private RedEnvelopesEntity redEnvelopes = new RedEnvelopesEntity();

    private boolean inputShown = false;

    // inserts the clicked emoticon into the input box, or deletes backwards for the delete button
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            // The delete button removes backwards from the input box even when o is null.
            if (isDelBtn) {
                TextViewHelper.deleteBackward(inputEdit);
            } else {
                if (o == null) {
                    return;
                }
                // Image emoticons are not inserted into the text box; this branch has no effect.
                if (actionType == ChatConstants.IMAGE_EMOTICON_TYPE) {
                    boolean isEmoticon = o instanceof EmoticonBean;
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonBean) {
                        content = ((EmoticonBean) o).getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // The text is inserted at the cursor rather than appended, so editing mid-text
                    // keeps the caret position.
                    int selectionStart = inputEdit.getSelectionStart();
                    inputEdit.getText().insert(selectionStart, content);
                }
            }
        }
    };

    // Fragments need a public no-argument constructor.
    public RoomFragmentK1() {
    }
}
