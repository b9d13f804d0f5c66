/*
 * Collects the string keys and integer codes that tag messages, notices and call events, as public
 * static final constants. They are compile-time constants, so the compiler copies their values
 * into each class that uses them. Changing one therefore means rebuilding every user, and any peer
 * that sends or expects the old value will no longer match.
 */
package unnamed;

public class MessageTypes {
    /**
     * String values must match exactly, case included. They mix snake_case ("common_msg") and
     * CamelCase ("RevokeMsg", "MsgPay"), so a value cannot be derived from its constant name.
     */
    public static final String commonMsg = "common_msg";// 通用消息类型
    /**
     * 消息类型:拨打电话
     */
    public static final String callMsg = "call_msg";

    /**
     * 消息类型:撤回
     */
    public static final String revokeMsg = "RevokeMsg";// 撤回消息

    /**
     * 消息类型:支付
     */
    public static final String msgPay = "MsgPay";

    /**
     * The integer constants are named only by their numbers. ActiveCallManager.makeCall compares
     * callType with the literal 1000 rather than TYPE_1000, so editing TYPE_1000 does not change
     * that check.
     */
    public static final int TYPE_1001 = 1001;
    public static final int TYPE_1000 = 1000;

    /**
     * The 800 codes run without gaps from 800 to 821 across this group and the one after the
     * string keys, so check both groups before adding a code.
     */
    public static final int TYPE_800 = 800;
    public static final int TYPE_801 = 801;
    public static final int TYPE_802 = 802;
    public static final int TYPE_803 = 803;
    public static final int TYPE_804 = 804;
    public static final int TYPE_805 = 805;
    public static final int TYPE_806 = 806;
    public static final int TYPE_807 = 807;
    public static final int TYPE_808 = 808;
    /**
     * 消息类型:上传日志
     */
    public static final String uploadLog = "upload_log";

    public static final String buyPurpleVip = "BuyPurpleVip";

    public static final String privateGift = "private_gift";

    public static final int TYPE_809 = 809;
    public static final int TYPE_810 = 810;
    public static final int TYPE_811 = 811;
    public static final int TYPE_812 = 812;
    public static final int TYPE_813 = 813;
    public static final int TYPE_814 = 814;
    public static final int TYPE_815 = 815;
    public static final int TYPE_816 = 816;
    public static final int TYPE_817 = 817;
    public static final int TYPE_818 = 818;
    public static final int TYPE_819 = 819;
    public static final int TYPE_820 = 820;
    public static final int TYPE_821 = 821;

    public static final String tips = "tips";
    public static final String video = "video";
    public static final String voice = "voice";
    public static final int TYPE_136 = 136;
    public static final String rank = "rank";
    public static final String activity = "activity";

    /**
     * Numbers here do not form one run: 1200 to 1203 sit between 8895 and 8896, so search the
     * whole class before reusing a number.
     */
    public static final int TYPE_8885 = 8885;
    public static final int TYPE_8886 = 8886;
    public static final int TYPE_8887 = 8887;
    public static final int TYPE_8888 = 8888;
    public static final int TYPE_8889 = 8889;
    public static final int TYPE_8890 = 8890;
    public static final int TYPE_8891 = 8891;
    public static final int TYPE_8892 = 8892;
    public static final int TYPE_8893 = 8893;
    public static final int TYPE_8894 = 8894;
    public static final int TYPE_8895 = 8895;
    public static final int TYPE_1200 = 1200;
    public static final int TYPE_1201 = 1201;
    public static final int TYPE_1202 = 1202;
    public static final int TYPE_1203 = 1203;
    public static final int TYPE_8896 = 8896;
    public static final int TYPE_8897 = 8897;
    public static final int TYPE_8898 = 8898;
    public static final int TYPE_8899 = 8899;
    public static final int TYPE_8900 = 8900;
    public static final int TYPE_8901 = 8901;
    public static final int TYPE_8902 = 8902;
    public static final int TYPE_8903 = 8903;
    public static final int TYPE_8904 = 8904;
    public static final int TYPE_8905 = 8905;
    public static final int TYPE_8906 = 8906;
    public static final int TYPE_8908 = 8908;
    public static final int TYPE_8909 = 8909;
    public static final int TYPE_8910 = 8910;
    public static final int TYPE_8911 = 8911;
    public static final int TYPE_8912 = 8912;
    public static final int TYPE_8913 = 8913;
    public static final int TYPE_8914 = 8914;
    public static final int TYPE_8915 = 8915;
    public static final int TYPE_8916 = 8916;
    public static final int TYPE_8917 = 8917;
    public static final int TYPE_8918 = 8918;
    public static final int TYPE_8919 = 8919;

    public static final int TYPE_10000 = 10000;
    public static final int TYPE_10003 = 10003;
    public static final int TYPE_10004 = 10004;

    public static final String callNotificationTrtc = "CallNotification_TRTC";

    public static final String  recommendMsg="recommendMsg";

    public static final String  videoChatQuit="video_chat_quit";//视频通话退出通知
    public static final String  commonAlertDialog="CommonAlertDialog";

    public static final String  trtcCallHungup="TRTC_CALL_HUNGUP";//视频通话挂断

    public static final String  videoChatOffline="video_chat_offline";
    public static final String  videoChatRem="video_chat_rem";
    public static final String  trtcVideoCallQuality="trtc_video_call_quality";

    public static final String  voiceRecog="voice_recog";//语音识别类型
    public static final String  extSmallGame="ext_SmallGame"; //小游戏类型
    public static final String  extLocationData="ext_LocationData";

    /**
     * Heartbeat keys for different features are distinct strings (live_take_two_heart, live_heart,
     * dating_live_heart, dating_live_heart_guest, keep_alive), so each feature must use its own
     * constant. ActiveCallManager's "heart" and "quit" reports are separate literals, not
     * constants from this class.
     */
    public static final String  liveTakeTwoHeart = "live_take_two_heart";

    public static final String  liveHeart = "live_heart"; //直播间心跳

    public static final String  liveHostForceOffline = "live_host_force_offline"; //主播被强制离线

    public static final String  liveHostExceptionOffline = "live_host_exception_offline";
    /**
     * The value is spelled exactly like the constant name, "call_video_close_camear"; any change
     * to that spelling changes the key that matches.
     */
    public static final String  callVideoCloseCamear = "call_video_close_camear";

    public static final String  anchorPk = "anchor_pk";
    public static final String  audienceLinkCancel = "audience_link_cancel";  //直播连麦取消
    public static final String  liveSwitchDomainMode = "live_switch_domain_mode";
    public static final String  changeHostMessage = "change_host_message";  //直播换主播消息
    public static final String  onOffCamera = "on_off_camera";

    public static final String  bindMobileByAdmin = "bind_mobile_by_admin";

    public static final String  simulateCallVideoQuit = "simulate_call_video_quit";

    public static final String  askPhotoPay = "askPhotoPay";

    public static final String  simulateCallVideo = "simulate_call_video";

    public static final String  hongbaoPlatform = "hongbao_platform";

    public static final String  updateAuthStatus = "update_auth_status";

    public static final String customJoinRoomValue = "custom_join_room_value";

    public static final String customCheckimValue = "custom_checkim_value";

    public static final String  floatAdInfo = "float_ad_info";

    public static final String  warningMsgInfo = "warning_msg_info";

    public static final String  userUpgrade = "user_upgrade";//用户升级消息

    public static final String  askPhoto = "askPhoto";//索要照片

    public static final String  blindDateInvite = "blind_date_invite";

    public static final String  datingLinkApply = "dating_link_apply";  //相亲连麦申请

    public static final String  agreeOnMic = "agree_on_mic";//同意上麦

    public static final String  datingLiveHeart = "dating_live_heart";

    public static final String  datingExceptionOffline = "dating_exception_offline";

    public static final String  sendPrivateChat = "send_private_chat";//发送私聊消息

    public static final String  updateUserInfo = "update_user_info";//更新用户信息

    public static final String  alreadyOnMic = "already_on_mic";//已在麦上

    public static final String  cancelOnMic = "cancel_on_mic";

    public static final String  inviteBlindDialog = "invite_blind_dialog";

    public static final String  messageFeedBack = "message_feed_back";

    public static final String  messageAskGift = "message_ask_gift";

    public static final String  messageUnknown = "message_unknown"; //未知消息

    public static final String  datingLiveHeartGuest  = "dating_live_heart_guest";

    public static final String  datingLiveKickGuest  = "dating_live_kick_guest";//主播踢嘉宾下麦通知

    public static final String  keepAlive = "keep_alive";

}
