package com.mm.michat.collect.fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.bean.ReceiveOnMicIMBean;
import com.mm.michat.collect.dialog.CheckOnMicSingleDialog;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.ClickFilter;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.AppLogger;
import unnamed.ChatMessageManager;
import unnamed.CompletionCallback;
import unnamed.MessageListener;
import unnamed.LinkSignalSender;
import unnamed.Subscribe;
import unnamed.Logger;
import unnamed.InviteOnMicDialog;
import unnamed.EventMessage;
import unnamed.BlindDateHttpApi;
import unnamed.ApiResponse;
import unnamed.ResultCallback;
import unnamed.BannerHolder;
import unnamed.SendCallback;
import unnamed.GuardInfo2;
import unnamed.MessageEvent;
import unnamed.RoomStateEvent;
import unnamed.Analytics;
import unnamed.UserSession;
import unnamed.FloatWindowManager;

/**
 * zego直播房间
 */

public class RoomFragmentK1 extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, CompletionCallback, MessageListener {

    private RoundButton actionButton;
    private TextView applyCountView;
    private int countDownE;
    private LinearLayout bottomLayout;
    public static ChatMessage chatMessage;
    private EditText inputEdit;


    TextView txt_host_nickname;

    private int is_single_dog;


    private boolean inOtherRoom;

    private String room_id;
    private String guard_id = "0";
    private String first_pay_medal = "0";
    private String fans_medal_name, fans_medal_level, anchor_id, anchor_head, defaultAnchorName;
    private String anchorNickname;
    private String anchorName2;
    private boolean isBlindDating;

    private Timer timer, countdownTimer;

    private InviteOnMicDialog inviteOnMicDialog;

    private LinearLayoutManager layoutManager;

    private AlphaAnimation fadeAnimation2;
    private int micApplyState;
    private Timer pollTimer = null;
    private FloatWindowManager floatWindowManager;


    private String targetHeadpho;

    String TAG = getClass().getSimpleName();
    private String fansMedalLevelTag;
    private String fansMedalNameTag;
    private String manInBackTag;
    private ChatEntity.GiftdataBean giftData;
    Handler mMsgHandler;


    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            if (!StringUtils.isEmpty(data.getImg_url())) Analytics.loadImageHighPriority(data.getImg_url(), imageView);

        }
    }

    /**
     * Handles room events posted on the main thread. Any exception thrown inside, including JSON
     * parsing and the casts below, is caught and dropped silently, so a malformed payload ends
     * only its own case and never reaches the caller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(EventMessage eventMessage) {
        try {
            // isDetached() is only consulted on JELLY_BEAN_MR2 and later; on older devices the
            // event is processed even when the fragment is detached, and the activity
            // null/finishing check below is then the only guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (eventMessage == null) {
                return;
            }
            // The host activity must be a BaseLiveActivityK1; any other host makes this cast
            // throw, and the catch block swallows the event.
            BaseLiveActivityK1 baseLiveActivityK1 = (BaseLiveActivityK1) activity;
            if (baseLiveActivityK1 == null || baseLiveActivityK1.isFinishing()) {
                return;
            }
            switch (eventMessage.getEventType()) {
                case "receive_mic_request": {
                    /**<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<相亲接口<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<**/
                    String myText = eventMessage.getJson();
                    Gson gson = new Gson();
                    final ReceiveOnMicIMBean bean;
                    bean = gson.fromJson(myText, ReceiveOnMicIMBean.class);
                    // When the bean asks for a dialog, a confirmation is shown first and the agree
                    // message goes out only on confirm. Otherwise the request is accepted at once.
                    if (bean.isDialog()) {
                        // The dialog tag is "check_mic" plus the requester's user id. If one is
                        // already showing for that user, a repeated request is ignored, so one
                        // user can open only one dialog at a time.
                        final Fragment prev3 = baseLiveActivityK1.getSupportFragmentManager().findFragmentByTag("check_mic" + bean.getUserId());
                        if (prev3 instanceof DialogFragment) {
                            return;
                        }
                        Analytics.showBlindDateTipsDialog(baseLiveActivityK1.getSupportFragmentManager(),
                                bean.getUserId(), bean.getHeadpho(), bean.getNickName(), bean.getSex(), new CheckOnMicSingleDialog.CheckOnMicSingleDialogListener() {
                            @Override
                            public void onSure() {
                                // When checkRoleAvailable returns true, the confirm does nothing
                                // and no agree message is sent.
                                if (baseLiveActivityK1.checkRoleAvailable(bean.getSex()))
                                    return;
                                // Before sending, the requester's fields on the bean are
                                // overwritten with this room's and anchor's data, so the agree
                                // message describes the anchor rather than the requester.
                                bean.setRoom_id(room_id);
                                bean.setSex(anchorName2);
                                bean.setNickName(anchorNickname);
                                bean.setUsernum(defaultAnchorName);
                                bean.setHeadpho(anchor_head);
                                handleOnMicBean(bean);
                            }
                        });
                    } else {
                        handleOnMicBean(bean);
                    }
                    break;
                }
                case "be_agree_mic": {
                    AppLogger.writeLogIfEnabled(TAG, "上麦请求被同意");
                    ReceiveOnMicIMBean bean = eventMessage.getImBean();
                    if (bean != null) {
                        // If the agreeing room is the one being watched, the mic starts here.
                        // Otherwise the activity switches to that anchor first, and inOtherRoom
                        // records that the switch is pending.
                        if (bean.isInRequestRoom()) {
                            enterRequestRoom();
                        } else {
                            AppLogger.writeLogIfEnabled(TAG, "上麦请求被同意(在其他房间，先切换再上麦)");
                            inOtherRoom = true;
                            baseLiveActivityK1.switchToAnchor(bean.getUserId());
                        }
                    }
                    break;
                }
                case "receive_invite_on_mic": {
                    // Only one invite dialog exists at a time. Invites that arrive while it is
                    // open are dropped, and the dismiss listener clears the field so the next
                    // invite can show.
                    if (inviteOnMicDialog == null) {
                        inviteOnMicDialog = Analytics.showBottomDialog(baseLiveActivityK1, room_id, anchor_id, anchorName2, anchor_head, getAnchorName(),
                                eventMessage.getExtra(), eventMessage.getStayTime());
                        if (inviteOnMicDialog != null) {
                            inviteOnMicDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    inviteOnMicDialog = null;
                                }
                            });
                        }
                    }
                    break;
                }
                case "in_out_single_dog": {
                    if (eventMessage.isEnabled()) {
                        actionButton.setText("单身团");
                    } else {
                        actionButton.setText("单身团 + ");
                    }
                    // Stored as 1 or 0, not as a boolean, and read back as a boolean right away
                    // for the count update.
                    is_single_dog = eventMessage.isEnabled() ? 1 : 0;

                    updateSingleCount(is_single_dog == 1);
                    break;
                }
                case "rec_private_chat": {
                    break;
                }
                case "feed_back_message": {
                    JSONObject jsonObject = new JSONObject(eventMessage.getJson());
                    if (jsonObject.has("feedMsgType")) {
                        AppLogger.writeLogIfEnabled("相亲接口", "收到IM消息反馈：" + eventMessage.getJson());
                        int feedMsgType = jsonObject.getInt("feedMsgType");
                        Logger.e("????", "feedMsgType:" + feedMsgType);
                        String userId = jsonObject.getString("user_id");
                        // Only feedback of type 8906 with where == 1 leads to a fresh invite.
                        // Other types and where values are logged and ignored.
                        if (feedMsgType == 8906) {
                            if (jsonObject.has("where")) {
                                int where = jsonObject.getInt("where");
                                Logger.e("????", "where:" + where);
                                if (where == 1) {
                                    // Throttles re-invites: if another one fired within the last
                                    // 6666 ms, this feedback is dropped.
                                    if (ClickFilter.isFastClick(6666)) return;
                                    AppLogger.writeLogIfEnabled("相亲接口", "收到同意上麦IM消息反馈：该用户已退出房间，发送邀请上麦消息");
                                    requestInviteOnMic(userId, jsonObject.getString("user_sex"));
                                }
                            }
                        }
                    }
                    break;
                }
                case "send_gift_to_chat": {
                    // These four fields hold the event's values under unrelated names: the target
                    // user id goes into fansMedalLevelTag, the user name into fansMedalNameTag,
                    // the head URL into manInBackTag and the sex value into targetHeadpho.
                    // showGivingGift relies on fansMedalNameTag holding the recipient's display
                    // name.
                    fansMedalLevelTag = eventMessage.getTargetUserId();
                    fansMedalNameTag = eventMessage.getUserName();
                    manInBackTag = eventMessage.getHeadUrl();
                    targetHeadpho = eventMessage.getSex();
                    // The recipient's role is found by comparing ids in order: anchor, male guest,
                    // female guest, then anyone else. anchor_id must be non-null here, or the case
                    // throws and is swallowed.
                    if (anchor_id.equals(fansMedalLevelTag)) {
                        BaseLiveActivityK1.currentGiftRole = BaseLiveActivityK1.roleMatchmaker;

                    } else if (fansMedalLevelTag.equals(BaseLiveActivityK1.maleUserId)) {
                        BaseLiveActivityK1.currentGiftRole = BaseLiveActivityK1.roleUser;
                    } else if (fansMedalLevelTag.equals(BaseLiveActivityK1.girlUserId)) {
                        BaseLiveActivityK1.currentGiftRole = BaseLiveActivityK1.roleGirl;
                    } else {
                        BaseLiveActivityK1.currentGiftRole = BaseLiveActivityK1.OTHER;

                    }
                    baseLiveActivityK1.addRequested = true;
                    showGiftPanel();
                    break;
                }
                case "show_manager": {
                    String userId = eventMessage.getUser_id();
                    String userName = eventMessage.getNick_name();
                    String isHouseKeeper = eventMessage.getIs_housekeeper();
                    showUserActionDialog(userId, userName, isHouseKeeper);
                    break;
                }
                case "hide_add_friend": {
                    baseLiveActivityK1.updateRankVisibility();
                    break;
                }
                case "request_on_mic": {
                    // A state of 1 means an application is pending, and the request is refused
                    // with a toast. Any other state, including 0 set by showMatchingStatus, allows
                    // a new application.
                    if (micApplyState == 1) {
                        ToastUtil.show("你已申请上麦，请耐心等待同意");
                    } else {
                        applyOnMic(1);
                    }
                    break;
                }
                case "narrow_private_chat": {
                    baseLiveActivityK1.narrowPrivateChat();
                    break;
                }
                case "cancel_private_chat": {
                    baseLiveActivityK1.clearLinkInfo();
                    break;
                }
                case "force_kick_guest": {
                    AppLogger.writeLogIfEnabled("相亲接口", "后台下线嘉宾:" + eventMessage.getJson());
                    JSONObject jsonObject = new JSONObject(eventMessage.getJson());
                    if (jsonObject.has("text")) {
                        String jsonString = jsonObject.getString("text");

                        JSONObject jsonObject1 = new JSONObject(jsonString);
                        String roomId = jsonObject1.getString("room_id");
                        // Kicks are acted on only while LiveConstants.isLiveSuspended is set and
                        // the payload's room_id matches the current room. The host is cast to
                        // ZegoLiveActivityK1 for that comparison.
                        if (LiveConstants.isLiveSuspended && !TextUtils.isEmpty(roomId) && roomId.equals(((ZegoLiveActivityK1) getActivity()).roomId)) {
                            String user_id = jsonObject1.getString("user_id");
                            String role_type = jsonObject1.getString("role_type");
                            if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(role_type)) {
                                // A notice goes out only if the user still holds the seat named by
                                // role_type: "1" for the male seat, "2" for the female seat. A
                                // kick aimed at a guest who has already been replaced is only
                                // logged.
                                if (("1".equals(role_type) && user_id.equals(BaseLiveActivityK1.maleUserId))
                                        || ("2".equals(role_type) && user_id.equals(BaseLiveActivityK1.girlUserId))) {
                                    LinkSignalSender.getInstance().sendBlindDateNotice(user_id, role_type);
                                } else {
                                    AppLogger.writeLogIfEnabled("相亲接口", "后台通过红娘下线嘉宾----此时已不是需要下线的嘉宾user:"
                                            + BaseLiveActivityK1.maleUserId + "------girl:" + BaseLiveActivityK1.girlUserId);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Sends an invite to the given user on behalf of this anchor and room. Neither the result nor
     * a failure is acted on.
     */
    private void requestInviteOnMic(String receiveUserId, String receiveSex) {
        BlindDateHttpApi.getInstance().linkInvite(anchor_id, room_id, receiveUserId, receiveSex, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((ApiResponse) data);
            }

            public void handleResponse(ApiResponse data) {
            }

            @Override
            public void onFail(int errorCode, String message) {
            }

        });
    }

    public void setInOtherRoom(boolean b) {
        this.inOtherRoom = b;
    }

    /**
     * Marks the blind date as running, then asks the activity to check the camera permission with
     * request code 1 before the mic goes live.
     */
    public void enterRequestRoom() {
        isBlindDating = true;

        ((BaseLiveActivityK1) activity).checkCameraPermission(1);
    }

    /**
     * Resets micApplyState to 0, so request_on_mic is accepted again. The status argument is not
     * read.
     */
    public void showMatchingStatus(int status) {
        micApplyState = 0;
        applyCountView.setText("正在相亲");
    }

    private void handleOnMicBean(ReceiveOnMicIMBean bean) {
        Analytics.sendAgreeOnMic(bean, bean.getUserId());
    }


    /**
     * Does nothing unless giftData is set. After sending it clears both giftData and countDownE,
     * so one pending gift is sent at most once.
     */
    private void showGivingGift() {
        if (giftData != null) {
            giftData.setCount(countDownE);
            giftData.setDoubleHintCount(countDownE);
            String targetName;
            // The recipient name follows currentGiftRole, set in send_gift_to_chat. Known roles
            // fall back to fixed labels when their name is empty; OTHER uses fansMedalNameTag, and
            // any other role sends an empty name.
            if (BaseLiveActivityK1.currentGiftRole == BaseLiveActivityK1.roleMatchmaker) {
                targetName = !TextUtils.isEmpty(anchorNickname) ? anchorNickname : Analytics.getMatchmakerLabel(anchorName2);
            } else if (BaseLiveActivityK1.currentGiftRole == BaseLiveActivityK1.roleUser) {
                targetName = !TextUtils.isEmpty(((BaseLiveActivityK1) activity).getUserName()) ? ((BaseLiveActivityK1) activity).getUserName() : "男嘉宾";
            } else if (BaseLiveActivityK1.currentGiftRole == BaseLiveActivityK1.roleGirl) {
                targetName = !TextUtils.isEmpty(((BaseLiveActivityK1) activity).getGirlName()) ? ((BaseLiveActivityK1) activity).getGirlName() : "女嘉宾";
            } else if (BaseLiveActivityK1.currentGiftRole == BaseLiveActivityK1.OTHER) {
                targetName = fansMedalNameTag;
            } else {
                targetName = "";
            }
            LinkSignalSender.getInstance().sendCustomGift(
                    anchor_id, targetName, giftData, guard_id, "", "", countDownE);
            giftData = null;
            countDownE = 0;
        }
    }

    private void sendGift(String userId, int giftId) {

        // Gift id 4096 is sent as a fan message; every other id goes out as a plain message with
        // the same arguments.
        if (giftId == 4096) {
            LinkSignalSender.getInstance().sendFanMessage(
                    userId, guard_id, first_pay_medal, fans_medal_name, fans_medal_level, giftId);
        } else {
            LinkSignalSender.getInstance().sendPlainMessage(
                    userId, guard_id, first_pay_medal, fans_medal_name, fans_medal_level, giftId);
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GuardInfo2 guardEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
            return;
        }
        if (guardEvent == null) {
            return;
        }
        // Overwrites guard_id for the whole fragment, so later gift and fan messages also carry
        // this guard id.
        guard_id = guardEvent.getGuard_id();
        String guard_days = guardEvent.getGuard_days();

        String userid = UserSession.getUserid();
        String usernickname = UserSession.getNickname();
        String usernum = UserSession.getUserName();
        String user_level = UserSession.getLevel();
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setUserid(userid);
        chatEntity.setNickname(usernickname);
        chatEntity.setUsernum(usernum);
        chatEntity.setUser_level(user_level);
        chatEntity.setGuard_id(guard_id);
        chatEntity.setFans_medal_name(fans_medal_name);
        chatEntity.setFans_medal_level(fans_medal_level);
        chatEntity.setPointid(anchor_id);
        chatEntity.setGuard_days(guard_days);
        chatEntity.setPointnickname(txt_host_nickname.getText().toString());
        String guardString = "";
        // Only guard ids "16" and "17" get a tier label. Any other id leaves guardString empty,
        // and the message then reads as a bare day count, for example "给 X 开通了30天!".
        if ("16".equals(chatEntity.getGuard_id())) {
            guardString = "白银守护";
        } else if ("17".equals(chatEntity.getGuard_id())) {
            guardString = "黄金守护";
        }
        chatEntity.setMsgContent("给 " + chatEntity.getPointnickname() + " 开通了" + guard_days + "天" + guardString + "!");
        chatEntity.setType(4110);
        // The entity is added to the local chat list before it is sent, so it appears even if
        // sending fails; the callbacks only log.
        ChatMessageManager.getInstance().addChatEntity(chatEntity);
        LinkSignalSender.getInstance().sendChatEntity(4110, chatEntity, new SendCallback() {
            @Override
            public void onSuccess(ChatEntity entity) {
                Logger.i(TAG, "sendCustomRemoveMsg onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.i(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomStateEvent roomStateEvent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (roomStateEvent == null) {
                return;
            }
            onManagerChanged(roomStateEvent.getChatEntity(), roomStateEvent.isFlag(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(MessageEvent messageEvent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (messageEvent == null) {
                return;
            }
            // Messages that arrive before the input view exists are dropped.
            if (inputEdit == null) {
                return;
            }
            String message = messageEvent.getMessage();
            if (!TextUtils.isEmpty(message)) {
                inputEdit.setText(messageEvent.getMessage());
                // Moves the cursor to the end of the inserted text, which is the same string
                // checked just above.
                inputEdit.setSelection(message.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleRedPacketMsg(String fromId, String msgRoot) {
        try {
            String hongbaoId = "";
            JSONObject jsonObject = new JSONObject(msgRoot);
            String roomIdValue = jsonObject.has("roomId") ? jsonObject.getString("roomId") : "";
            String userIdValue = jsonObject.has("userId") ? jsonObject.getString("userId") : "";
            // The red packet is opened only if it belongs to the current room and was sent by this
            // anchor. A missing hongbaoId goes through as the empty string.
            if (((ZegoLiveActivityK1) getActivity()).roomId.equals(roomIdValue) && anchor_id.equals(userIdValue)) {
                if (jsonObject.has("hongbaoId")) {
                    hongbaoId = jsonObject.getString("hongbaoId");
                }
                fetchRedEnvelope(hongbaoId);
                LinkSignalSender.getInstance().sendEnvelopeOpened(hongbaoId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void slideLastHost() {
        Logger.i(TAG, "slideLastHost ");
    }

    @Override
    public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] msgs) {
        // A null or empty batch is ignored before any timing or logging starts.
        if (msgs == null) {
            return;
        }
        if (msgs.length == 0){
            return;
        }
        try {
            long t = System.currentTimeMillis();
            // Each message is routed by type: 10000 goes to stream updates, 10002 to link members,
            // 10003 is passed as a raw string, and 10001 is dropped. All other types are parsed as
            // chat entities.
            for (ZegoRoomMessage msg : msgs) {
                Logger.i(TAG, "onRecvRoomMessage type  = " + msg.messageType + " conteng = " + msg.content);
                AppLogger.writeLogIfEnabled(TAG, "onRecvRoomMessage msg content = " + msg.content + " msg_num = " + msgs.length);
                //调用分发器分发消息
                if (msg.messageType == 10000) {
                    LinkSignalSender.getInstance().dispatchStreamUpdate(msg.messageType,
                            msg.content, mMsgHandler);
                } else if (msg.messageType == 10001) {
                } else if (msg.messageType == 10002) {
                    LinkSignalSender.getInstance().dispatchLinkMember(msg.messageType,
                            msg.content, mMsgHandler);
                } else if (msg.messageType == 10003) {
                    LinkSignalSender.getInstance().dispatchRawString(msg.messageType,
                            msg.content, mMsgHandler);
                } else {
                    LinkSignalSender.getInstance().dispatchChatEntity(msg.messageType,
                            msg.content, mMsgHandler);
                }
            }
            Logger.i(TAG, "onRecvRoomMessage time   = " + (System.currentTimeMillis() - t));
        } catch (Exception e) {

            // A failure on one message stops the rest of the batch, and the exception is only
            // written to the log.
            AppLogger.writeLogIfEnabled(TAG, "onRecvRoomMessage exception = " + e.toString());
        }
    }

    @Override
    public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] msgs) {
        if (msgs == null) {
            return;
        }
        if (msgs.length == 0){
            return;
        }

            // Uses the same routing as onRecvRoomMessage but has no try/catch, so an exception
            // from a dispatcher reaches the caller.
            for (ZegoBigRoomMessage msg : msgs) {
                Logger.i(TAG, "onRecvRoomMessage type  = " + msg.messageType + " conteng = " + msg.content);
                AppLogger.writeLogIfEnabled(TAG, "onRecvRoomMessage msg content = " + msg.content + " msg_num = " + msgs.length);
                //调用分发器分发消息
                if (msg.messageType == 10000) {
                    LinkSignalSender.getInstance().dispatchStreamUpdate(msg.messageType,
                            msg.content, mMsgHandler);
                } else if (msg.messageType == 10001) {
                } else if (msg.messageType == 10002) {
                    LinkSignalSender.getInstance().dispatchLinkMember(msg.messageType,
                            msg.content, mMsgHandler);
                } else if (msg.messageType == 10003) {
                    LinkSignalSender.getInstance().dispatchRawString(msg.messageType,
                            msg.content, mMsgHandler);
                } else {
                    LinkSignalSender.getInstance().dispatchChatEntity(msg.messageType,
                            msg.content, mMsgHandler);
                }
            }
    }



    @Override
    public void onLoginRoomSuccess(int i, ZegoStreamInfo[] zegoStreamInfos) {
        // The timer starts only after a successful room login.
        startTimer();
    }

    @Override
    public void onCreateRoomFailed(int i, ZegoStreamInfo[] zegoStreamInfos) {
        showTipsDialog(getActivity(), "提示", "创建相亲房间失败，请重新开播，错误: " + i, true);
    }

    @Override
    public void onPublishSuccess(int i, ZegoStreamInfo[] zegoStreamInfos) {
        // Live time is counted from the first successful publish, not from room login.
        LiveConstants.startTimeMs = System.currentTimeMillis();
        if (floatWindowManager != null) floatWindowManager.onLiveStarted();
    }
}
