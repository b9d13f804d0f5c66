/*
 * Wraps one Tencent IM conversation with a single peer. The constructor first tries to restore the
 * IM login when no user is logged in, then fetches the conversation. Every send method hands the
 * message to the SDK asynchronously, notifies TimMessageNotifier at once, and later reports the
 * result through the caller's LoadCallback; most also record the result in MessageSendQueue.
 * Failures go through handleSendFailure, which logs, reports and, for some error codes,
 * reinitialises the SDK or logs in again. History loading fetches pages of PAGE_SIZE and drops
 * some message types; retryCount is static and shared by every instance.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.model.MsgPay;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.model.OtherUserModel_Table;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.impush.IMEventService;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.ILiveSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 使用腾讯云sdk的封装<br/>
 * <br/>
 * Facade模式，又叫外观模式，提供了一个统一的接口，用来访问子系统中的一群接口
 * 他为子系统中的一组接口定义了一个高层接口，让子系统更容易使用
 */

public class ChatService {
    private static final String TAG = "ChatService";
    /**
     * Static, so one counter for all instances. Only sendMessage failures of an "agree_on_mic"
     * message raise it, and any successful sendMessage resets it to 0.
     */
    private static int retryCount = 0;
    /**
     * Upper bound on how many messages one getHistoryMessages call asks the SDK for.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Set in the constructor and replaced only by sendKeepLiveMessage when its type is null. Every
     * other method uses it without a null check.
     */
    private TIMConversation conversation;
    /**
     * The id given to the constructor. Failure reports use it as the receiver id, even after
     * sendKeepLiveMessage has swapped the conversation.
     */
    private String peerId = "";

    public ChatService(final String chatWithUserId, TIMConversationType conversationType) {


        // The relogin path runs only when the SDK has no logged-in user and the network flag is
        // set. Offline, the constructor goes straight on to fetch the conversation.
        if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser()) && MiChatApplication.isNetworkConnected) {
            if (!PackageUtils.isServiceRunning(MiChatApplication.getInstance(), IMEventService.class.getName())){
                MiChatApplication.getInstance().startImService();//服务未运行时主动启动服务
            }
            // Code 0 only appears in reinitIm's log lines; it marks a relogin started from the
            // constructor rather than from a failed send.
            reinitIm(0);
            FileLogger.writeLogIfEnabled(TAG, "IM登录账户为空的情况下获取用户会话");
            Logger.d(TAG, "IM重新登录账户");
        }
        else {
            Logger.d(TAG, "IM登录账户正常或者不需要自动登录");
        }
        // Fetched whether or not the relogin above has finished or succeeded.
        this.conversation = TIMManager.getInstance().getConversation(conversationType, chatWithUserId);
        peerId = chatWithUserId;
    }

    /**
     * Exposes the SDK conversation for calls this class does not wrap.
     */
    public TIMConversation getConversation() {
        return conversation;
    }

    /**
     * 发送消息
     *
     * @param chatMessage 消息
     */
    public void sendMessage(final ChatMessage chatMessage, final LoadCallback<ChatMessage> callback) {

        // The send sound plays only when the setting equals 1, the message is not a PlayCallback
        // and no sound is already playing.
        if (PreferenceHelper.getSettingInt(PreferenceHelper.newMessageVoiceKey) == 1) {
            if (!(chatMessage instanceof PlayCallback) && !AudioPlayer3.isPlaying())
                AudioPlayer3.play(AudioPlayer3.SEND_MESSAGE_RES);
        }

        // Asynchronous: the callback below runs later, after notifyMessage on the last line of
        // this method has already fired.
        conversation.sendMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // Parses the message desc as JSON only to spot an "agree_on_mic" extension. Parse
                // errors are swallowed so that the normal failure handling below still runs.
                try {
                    String  desc_ = chatMessage.getDesc();
                    if (!TextUtils.isEmpty(desc_)) {
                        JSONObject object = new JSONObject(desc_);
                        if (object.has("Ext")) {
                            String ExtStr = object.getString("Ext");
                            // The failed message is parked in RoomFragmentK1.chatMessage for a
                            // resend after login, until the counter reaches 2. Trace: first
                            // failure (0) parks it and becomes 1; second (1) parks it and becomes
                            // 2; third (2) clears it to null and becomes 3.
                            if ("agree_on_mic".equals(ExtStr)) {
                                if (retryCount < 2) {
                                    RoomFragmentK1.chatMessage = chatMessage;
                                    FileLogger.writeLogIfEnabled("相亲接口", "同意上麦IM发送失败，登陆成功后重发：code=" + code);
                                } else {
                                    RoomFragmentK1.chatMessage = null;
                                    FileLogger.writeLogIfEnabled("相亲接口", "同意上麦IM发送失败，重试" + retryCount + "次还未成功：code=" + code);
                                }
                                retryCount++;

                            }
                        }
                    }

                } catch (final Exception e) {
                }


                Logger.e("onError---->code=" + code + ", desc=" + desc);
                FileLogger.writeLog(TAG, "onError---->code=" + code + ", desc=" + desc);
                // Failure handling, and any reinit or relogin it asks for, runs before the queue
                // entry and before the caller hears of the failure.
                handleSendFailure(code, desc, chatMessage, peerId, "");
                // A failure is queued with false plus the SDK code and desc; the success path
                // queues true with code 1 and an empty desc.
                MessageSendQueue.getInstance().enqueueWithError(chatMessage, false, code, desc, null);
                callback.onFail(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                retryCount = 0;
                Logger.e("onSuccess---->msg" + msg);
                MessageSendQueue.getInstance().enqueueWithError(chatMessage, true, 1, "", null);
                callback.onSuccess(chatMessage);
            }
        });
        // Runs synchronously right after dispatch, so listeners see the message before its send
        // result is known.
        TimMessageNotifier.getInstance().notifyMessage(chatMessage.getMessage());
    }

    /**
     * No send sound and no MessageSendQueue entry. On failure the caller is told first, then the
     * "keeplive" failure handling runs.
     */
    public void sendKeepLiveMessage(final ChatMessage chatMessage, final LoadCallback<ChatMessage> callback) {
        // A null type makes this instance switch to a C2C conversation with
        // KeepAliveManager.keepAliveUser. The swap persists for every later call on this instance.
        if (conversation.getType() == null) {
            conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, KeepAliveManager.keepAliveUser);
        }

        conversation.sendMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                callback.onFail(code, desc);
                // The non-empty tag makes handleSendFailure skip the analytics report.
                handleSendFailure(code, desc, chatMessage, peerId, "keeplive");
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Logger.e("onSuccess---->msg" + msg);
                callback.onSuccess(chatMessage);
            }
        });
        TimMessageNotifier.getInstance().notifyMessage(chatMessage.getMessage());
    }

    /**
     * Same flow as sendMessage but without the agree_on_mic retry bookkeeping. msgPay reaches the
     * queue only on success; a failure queues null.
     */
    public void sendMessageWithPay(final ChatMessage chatMessage, final MsgPay msgPay, final LoadCallback<ChatMessage> callback) {

        if (PreferenceHelper.getSettingInt(PreferenceHelper.newMessageVoiceKey) == 1) {
            if (!(chatMessage instanceof PlayCallback) && !AudioPlayer3.isPlaying())
                AudioPlayer3.play(AudioPlayer3.SEND_MESSAGE_RES);
        }

        conversation.sendMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

                Logger.e("onError---->code=" + code + ", desc=" + desc);
                FileLogger.writeLog(TAG, "sendMessage onError---->code=" + code + ", desc=" + desc);
                handleSendFailure(code, desc, chatMessage, peerId, "");
                MessageSendQueue.getInstance().enqueueWithError(chatMessage, false, code, desc, null);
                callback.onFail(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Logger.e("onSuccess---->msg" + msg);
                FileLogger.writeLog(TAG, "sendMessage  onSuccess ---->MsgId()=" + chatMessage.getMsgId() + ", MsgSeq=" + chatMessage.getMsgSeq());
                MessageSendQueue.getInstance().enqueueWithError(chatMessage, true, 1, "", msgPay);
                callback.onSuccess(chatMessage);
            }
        });
        TimMessageNotifier.getInstance().notifyMessage(chatMessage.getMessage());
    }

    /**
     * 发送在线消息
     *
     * @param onlineMsg 消息
     */
    public void sendOnlineMessage(TIMMessage onlineMsg) {
        // Both results are ignored. There is no notifier call, no queue entry and no failure
        // handling.
        conversation.sendOnlineMessage(onlineMsg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
            }
        });
    }

    /**
     * 发送通话心跳消息，失败时把错误码写入消息的CustomInt
     */
    public void sendCallHeartMessage(final ChatMessage chatMessage, final LoadCallback<ChatMessage> callback) {

        // The "callheart" tag suppresses the analytics report. The error code is written into the
        // message's CustomInt before the callback, so the callback can read it from the message.
        conversation.sendMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

                Logger.e("onError---->code=" + code + ", desc=" + desc);
                handleSendFailure(code, desc, chatMessage, peerId, "callheart");
                chatMessage.getMessage().setCustomInt(code);
                callback.onFail(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Logger.e("onSuccess---->msg" + msg);
                callback.onSuccess(chatMessage);
            }
        });
        TimMessageNotifier.getInstance().notifyMessage(chatMessage.getMessage());
    }

    /**
     * Like sendCallHeartMessage, but without writing CustomInt and with its own failure tag. No
     * queue entry is made.
     */
    public void sendLiveTakeTwoMessage(final ChatMessage chatMessage, final LoadCallback<ChatMessage> callback) {

        conversation.sendMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

                Logger.e("onError---->code=" + code + ", desc=" + desc);
                handleSendFailure(code, desc, chatMessage, peerId, "LiveTakeTwocallheart");
                callback.onFail(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Logger.e("onSuccess---->msg" + msg);
                callback.onSuccess(chatMessage);
            }
        });
        TimMessageNotifier.getInstance().notifyMessage(chatMessage.getMessage());
    }

    public void sendCustomVoiceMessage(final ChatMessage chatMessage, final LoadCallback<ChatMessage> callback) {

        // Unlike sendMessage, the sound check does not exclude PlayCallback messages.
        if (PreferenceHelper.getSettingInt(PreferenceHelper.newMessageVoiceKey) == 1) {
            if (!AudioPlayer3.isPlaying())
                AudioPlayer3.play(AudioPlayer3.SEND_MESSAGE_RES);
        }

        conversation.sendMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

                // Failures here skip handleSendFailure, so no reinit or relogin is triggered and
                // no report is sent.
                Logger.e("onError---->code=" + code + ", desc=" + desc);
                FileLogger.writeLog(TAG, "sendCustomVoiceMessage onError---->code=" + code + ", desc=" + desc);
                MessageSendQueue.getInstance().enqueueWithError(chatMessage, false, code, desc, null);
                callback.onFail(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Logger.e("onSuccess---->msg" + msg);
                MessageSendQueue.getInstance().enqueueWithError(chatMessage, true, 1, "", null);
                callback.onSuccess(chatMessage);
            }
        });
        TimMessageNotifier.getInstance().notifyMessage(chatMessage.getMessage());
    }

    /**
     * Voice variant of sendMessageWithPay: msgPay is queued only on success, and failures skip
     * handleSendFailure.
     */
    public void sendCustomVoiceMessageWithPay(final ChatMessage chatMessage, final MsgPay msgPay, final LoadCallback<ChatMessage> callback) {

        if (PreferenceHelper.getSettingInt(PreferenceHelper.newMessageVoiceKey) == 1) {
            if (!AudioPlayer3.isPlaying())
                AudioPlayer3.play(AudioPlayer3.SEND_MESSAGE_RES);
        }

        conversation.sendMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

                Logger.e("onError---->code=" + code + ", desc=" + desc);
                FileLogger.writeLog(TAG, "sendCustomVoiceMessage onError---->code=" + code + ", desc=" + desc);
                MessageSendQueue.getInstance().enqueueWithError(chatMessage, false, code, desc, null);
                callback.onFail(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Logger.e("onSuccess---->msg" + msg);
                FileLogger.writeLog(TAG, "sendCustomVoiceMessage  onSuccess ---->MsgId()=" + chatMessage.getMsgId() + ", MsgSeq=" + chatMessage.getMsgSeq());
                MessageSendQueue.getInstance().enqueueWithError(chatMessage, true, 1, "", msgPay);
                callback.onSuccess(chatMessage);
            }
        });
        TimMessageNotifier.getInstance().notifyMessage(chatMessage.getMessage());
    }

    /**
     * The last argument is a tag: empty for normal sends, non-empty for keep-alive and heartbeat
     * sends. Each step runs in its own try so that a thrown exception cannot stop the later steps.
     */
    private void handleSendFailure(int code, String desc, ChatMessage chatMessage, String uid, String callHeart) {

        try {
            // Opens the bind-mobile deep link on the current context, then carries on with the
            // remaining steps.
            if (code == IMErrorCodes.BIND_MOBILE_REQUIRED) {
                DeepLinkRouter.handleUri("in://bindmobile?type=livecommonmessage",
                        ActivityStackManager.getInstance().getCurrentContext());
            }

            // Codes from 120000 up end the method here: no analytics report, no file log and no
            // reinit branch. 114005 is below the bound, so it falls through to the no-action
            // branch.
            if (code >= 120000) {
                return;
            }

            //心跳发送失败不需要umeng统计
            if (StringUtils.isEmpty(callHeart)) {
                // Only the empty tag used by sendMessage and sendMessageWithPay reaches this
                // report.
                UmengReporter.getInstance().reportSendMessageFailed(String.valueOf(code), desc, chatMessage.getDesc(), uid);
            }

        } catch (Exception e) {
            Logger.d(e.getMessage());
        }

        try {
            // Writes every failure to the file log, including the message id, sender and receiver.
            FileLogger.writeLogIfEnabled(TAG, "发送消息失败--错误码=" + code + "--错误信息=" + desc + "--失败消息内容描述=" + chatMessage.getDesc() + "--失败消息ID=" + chatMessage.getMsgId() + "--发送者ID=" + UserSession.getUserid() + "--接受者ID=" + uid);
        } catch (Exception e1) {
            Logger.e(e1.getMessage());
        }


        // 6013, 6004 and 6014 trigger a full reinit. The four codes listed next are ignored. 6205
        // runs init2 and logs in only if no user is logged in. Any other code gets no further
        // action.
        if (code == 6013 || code == 6004 || code == 6014) {
            reinitIm(code);
        } else if (code == 6200 || code == 6012 || code == 114005 || code == 6209) {
            // 这些错误码不做处理
        } else if (code == 6205) {
            IMSdkInit.init2(MiChatApplication.getInstance());
            if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser()) && MiChatApplication.isNetworkConnected) {
                LoginManager.getInstance().requestILiveLogin();
                LoginManager.getInstance().requestImLogin();
                FileLogger.writeLogIfEnabled(TAG, "发送消息失败--错误码 = " + code + "重新登录");
            }
        }
    }

    /**
     * With a live dispatch it releases "surfaceview" and runs debug and processTask on it;
     * otherwise it initialises analytics and the call SDK. The login requests run only when
     * initIMSdk returns true, no user is logged in and the network flag is set.
     */
    private void reinitIm(int code) {
        if (ILiveSDK.getInstance().getDispatch() != null) {
            ILiveSDK.getInstance().getDispatch().releaseResource("surfaceview", null);
            ILiveSDK.getInstance().getDispatch().debug();
            ILiveSDK.getInstance().getDispatch().processTask();
        } else {
            AnalyticsInitializer.init(MiChatApplication.getInstance());
            CallController.getInstance().initSdk2(MiChatApplication.getInstance());
        }
        if (IMSdkInit.initIMSdk(MiChatApplication.getInstance())) {
            FileLogger.writeLogIfEnabled(TAG, "发送消息失败--错误码 = " + code + "初始化IM= ok");
            if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser()) && MiChatApplication.isNetworkConnected) {
                LoginManager.getInstance().requestILiveLogin();
                LoginManager.getInstance().requestImLogin();
                FileLogger.writeLogIfEnabled(TAG, "发送消息失败--错误码 = " + code + "重新登录");
            } else {
                FileLogger.writeLogIfEnabled(TAG, "发送消息失败--错误码 = " + code + "不需要重新登录");
            }
        }
    }

    /**
     * 加载消息，每次最多PAGE_SIZE条
     *
     * @param lastMessage 拉取的消息的最后一条，可为空
     */
    public void getHistoryMessages(@Nullable TIMMessage lastMessage, final LoadCallback<List<ChatMessage>> callback) {

        // lastMessage is passed straight to the SDK as the page anchor.
        conversation.getMessage(PAGE_SIZE, lastMessage, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "get message error" + desc);
                callback.onFail(code, desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> result) {
                // When the result is null the callback is never called, so the caller waits with
                // no answer.
                if (result != null) {
                    List<ChatMessage> messageList = new ArrayList<>();

                    // The index lets each kept message compare its show time against the next raw
                    // message.
                    int i = -1;
                    for (TIMMessage msg : result) {
                        i++;
                        // Each raw message becomes a ChatMessage, with its sender id attached as
                        // the other-user request parameter.
                        ChatMessage chatMessage = MessageFactory.createChatMessage(msg, 0L);

                        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                        otherUserInfoReqParam.userid = msg.getSender();

                        if (otherUserInfoReqParam != null) {
                            chatMessage.setOtherUserInfoReqParam(otherUserInfoReqParam);
                        }

                        int type = CallMessageParser.getMessageType(chatMessage.getDesc());

                        // Types 129–135 and 803 are removed from local storage. They also fail the
                        // filter below, so they are never returned either.
                        if ((type >= 129 && type <= 135) || type == 803) {
                            chatMessage.getMessage().remove();
                        }

                        Log.i(TAG, "desrc = " + chatMessage.getDesc() + " status = " + chatMessage.getStatus() + " len = " + chatMessage.getDesc().length());
                        Log.i(TAG, "summary = " + chatMessage.getPreviewText() + " getCustomStr = " + chatMessage.getCustomStr());
                        // Only types from 1000 up, -1, 800, 801 and 8888 are returned. Show time
                        // compares with result.get(i + 1) even if that neighbour is filtered out.
                        // With 3 results, index 0 uses result[1] and index 2 uses null.
                        if (type >= 1000 || type == -1 || type == 800 || type == 801 || type == 8888) {
                            if (i != result.size() - 1) {
                                chatMessage.updateShowTime(result.get(i + 1));
                            } else {
                                chatMessage.updateShowTime(null);
                            }

                            messageList.add(chatMessage);
                        }
                    }

                    // The list may be empty when every message was filtered out.
                    callback.onSuccess(messageList);
                }
            }
        });
    }

    /**
     * Returns the seq of the first message that getLastMsgs gives for the current time, or 0 when
     * the SDK returns null or an empty list.
     */
    public long getLastMsgSeq() {

        long lastSeq = 0;

        List<TIMMessage> list = new ArrayList<>();

        list = conversation.getLastMsgs(System.currentTimeMillis());

        if (list != null && list.size() > 0) {
            lastSeq = list.get(0).getSeq();
            Logger.d("MESSAGETEST", "服务器1111" + "消息seq为："+lastSeq);
        }


        return lastSeq;
    }

    /**
     * 获取未读消息数
     *
     * @return 未读消息数
     */
    public long getUnreadMessageNum() {
        // Delegates directly to the SDK conversation's count.
        return conversation.getUnreadMessageNum();
    }

    /**
     * 标记所有消息为已读
     */
    public void markAllRead() {
        conversation.setReadMessage();
    }

    public void deleteLocalMessage(TIMCallBack deleteCallback) {
        conversation.deleteLocalMessage(deleteCallback);
    }

    /**
     * The draft is always cleared first, so a null or element-less draft leaves the conversation
     * with no draft. Otherwise its elements are copied in order into a new TIMMessageDraft.
     */
    public void setDraft(TIMMessage draft) {
        conversation.setDraft(null);
        if (draft != null && draft.getElementCount() > 0) {
            TIMMessageDraft timMessageDraft = new TIMMessageDraft();
            for (int i = 0; i < draft.getElementCount(); i++) {
                timMessageDraft.addElem(draft.getElement(i));
            }
            conversation.setDraft(timMessageDraft);

        }
    }

    /**
     * Static DBFlow lookup by userid. Null or empty ids return null without querying, a query
     * exception is printed and returns null, and with no match querySingle gives null.
     */
    public static OtherUserModel findOtherUserByUserId(String userid) {

        if (userid == null) {
            return null;
        }
        if (userid.equals("")) {
            return null;
        }
        OtherUserModel otherUserModel = null;

        try {
            otherUserModel = new Select()
                    .from(OtherUserModel.class)
                    .where(OtherUserModel_Table.userid.eq(userid))
                    .querySingle();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return otherUserModel;
    }

}
