/*
 * Sends one-to-one chat messages to a single peer, user_id, through ChatService. Each send's
 * progress shows up in the attached ChatAdapter, or is posted on EventBus as a ChatMessageHolder
 * when no adapter is attached. Most public send methods hand a ChatMessage to sendWithPayCheck,
 * which reads the peer's local charge record. With no record it sends plainly; with an empty title
 * or hint it sends as paid at once; otherwise a ConfirmDialog asks first. Generic sends queue a
 * list entry before sending and mark it sent or failed when ChatService answers, while voice and
 * video sends target the bean's target id and touch the list only on the result. init supplies the
 * peer, context and adapter that later sends use, and releaseResource detaches them, after which
 * results go to EventBus.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.bean.SendFailedBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.CustomGiftInfo;
import com.mm.michat.chat.model.MsgPay;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.impush.IMEventService;
import com.tencent.TIMConversationType;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class ChatMessageSender {

    /**
     * Log tag for every Log, DebugLog and FileLogger call in this class.
     */
    private static String TAG = "dxt";
    /**
     * List that result handlers update directly. While it is null, most list changes are posted to
     * EventBus instead; markPayFailed then does nothing at all.
     */
    public ChatAdapter<ImMessage> adapter = null;
    /**
     * Process-wide instance, created lazily by getInstance or initWithListener; releaseResource
     * does not reset it.
     */
    static ChatMessageSender instance;
    /**
     * Held weakly so the sender does not keep the screen's context reachable. showPayDialog shows
     * a dialog only while this still resolves.
     */
    private WeakReference<Context> contextRef;
    /**
     * Peer of the conversation. It is the ChatService target for generic sends, is passed to
     * MessageSyncHelper.fromChatMessage, and is the key for the local record read by getMsgPay and
     * getGiftBean.
     */
    String user_id;

    /**
     * Static, so it survives repeated init calls. Only initWithListener sets it and only
     * releaseResource clears it.
     */
    static BindMobileListener bindMobileListener;


    /**
     * The first call creates the shared sender; every later call returns that same object.
     */
    public static ChatMessageSender getInstance() {
        if (instance == null) {
            instance = new ChatMessageSender();
        }
        return instance;
    }

    /**
     * Same as getInstance, but it also stores bl when no listener is held. A later listener is
     * ignored until releaseResource clears the first: initWithListener(a) then initWithListener(b)
     * leaves a in place.
     */
    public static ChatMessageSender initWithListener(BindMobileListener bl) {
        if (instance == null) {
            instance = new ChatMessageSender();
        }
        if (bindMobileListener == null) {
            bindMobileListener = bl;
        }
        return instance;
    }

    /**
     * Binds the sender to one conversation, and calling it again replaces all three values. Result
     * handlers read the adapter field when they run, so a send still in flight updates whichever
     * adapter is attached at that moment.
     */
    public void init(String user_id,
                     WeakReference<Context> context,
                     ChatAdapter<ImMessage> adapter) {
        this.contextRef = context;
        this.adapter = adapter;
        this.user_id = user_id;
        // Logs the peer id to the file log on each init.
        FileLogger.writeLog(TAG, "user_id = " + user_id);
    }

    /**
     * Detaches the UI. Later results are posted on EventBus instead of touching the adapter, the
     * pay dialog can no longer appear, and bind-mobile callbacks stop. user_id is kept, so pay
     * checks still read the same peer's record.
     */
    public void releaseResource() {
        this.adapter = null;
        this.contextRef = null;
        bindMobileListener = null;
    }

    /**
     * Wraps the text in a TextMessage and sends it through the pay check. Any exception, including
     * one from a null text, is printed and dropped.
     */
    public void sendText(CharSequence text) {
        try {

            sendWithPayCheck(new TextMessage(text.toString()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendMessage(final ChatMessage msg) {
        try {

            sendWithPayCheck(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendTextWithListener(CharSequence text, final BindMobileListener bl) {
        try {
            sendWithPayCheck(new TextMessage(text.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * custom_type and json go unchanged into a CustomMessage; exceptions from building or sending
     * are printed and dropped.
     */
    public void sendCustom(int custom_type, String json) {
        try {

            sendWithPayCheck(new CustomMessage(custom_type, json));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendCustomBean(CustomMessage.CustomType customBean) {
        try {

            sendWithPayCheck(new CustomMessage(customBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendCustomString(String customString) {
        try {

            sendWithPayCheck(new CustomMessage(customString));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an empty CustomMessage and stores the string with setAskGiftJson before the pay
     * check.
     */
    public void sendCustomContent(String customString) {
        try {
            CustomMessage msg = new CustomMessage();
            msg.setAskGiftJson(customString);

            sendWithPayCheck(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These one-line methods only forward to the senders above, so they share those senders' pay
     * check and error handling.
     */
    public void sendText(TextMessage textMessage) { sendMessage(textMessage); }

    public void sendCommand(String cmd) { sendCustomString(cmd); }

    public void sendAskGift(String askGiftJson) { sendCustomContent(askGiftJson); }

    public void sendCustomAction(int action, String param) { sendCustom(action, param); }

    /**
     * Goes through sendFlagMessage, which wraps the path and original flag in an ImageMessage.
     */
    public void sendImageFile(String path, boolean isOriginal) { sendFlagMessage(path, isOriginal); }

    /**
     * The media URL info is carried in a CustomMessage and sent through the pay check.
     */
    public void sendImage(MediaUrlInfo mediaUrlInfo) {

        try {

            sendWithPayCheck(new CustomMessage(mediaUrlInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendLocation(LocationInfoBean bean) {

        try {

            sendWithPayCheck(new CustomMessage(bean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the custom message for the target, then sets its custom string to the current time in
     * whole seconds before the pay check.
     */
    public void sendCustomWithTimestamp(String customString, String target_id) {
        try {
            CustomMessage msg = new CustomMessage(customString, target_id);
            // Integer division drops the milliseconds: for example, 1234567 ms gives 1234 seconds,
            // stored as the string "1234".
            long timestamp = System.currentTimeMillis() / 1000;
            msg.setCustomStr(timestamp + "");

            sendWithPayCheck(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendFlagMessage(final String path, final boolean isOriginal) {
        try {

            sendWithPayCheck(new ImageMessage(path, isOriginal));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the file path, os value and timestamp in a VideoMessage. There is no try block here,
     * so an exception from the VideoMessage constructor reaches the caller; sendDelayedMessage
     * behaves the same way.
     */
    public void sendTimedMessage(final String filePath, final String os, final long timestamp) {

        sendWithPayCheck(new VideoMessage(filePath, os, timestamp));
    }

    public void sendDelayedMessage(final String filePath, final String os, final long timestamp) {

        sendWithPayCheck(new VideoMessage(filePath, os, timestamp));
    }

    /**
     * A null gift sends nothing. Otherwise its fields go into a CustomGiftInfo sent through the
     * pay check, and exceptions from building CustomGiftInfo or CustomMessage reach the caller.
     */
    public void sendGift(GiftSendInfo gift) {
        if (null != gift) {
            CustomGiftInfo giftInfo = new CustomGiftInfo(gift.gifturl, gift.userId, gift.count, gift.giftid, gift.name, gift.nickName, gift.jifens);

            sendWithPayCheck(new CustomMessage(giftInfo));
        }
    }

    /**
     * Appends msg to the list after setting its expiry from two values: its own server time, and
     * the server time of the current last message, or 0 when the list has none. The send paths run
     * this on AsyncTaskUtil.MAIN_EXECUTOR.
     */
    void addToAdapter(ImMessage msg) {
        try {

            if (adapter != null) {
                if (msg != null) {
                    if (adapter.getLastMessage() != null)
                        msg.updateExpired(msg.getServerTime(), adapter.getLastMessage().getServerTime());
                    else
                        msg.updateExpired(msg.getServerTime(), 0);
                }
                adapter.addMessage(msg, true);
            } else {
                // no adapter attached: hand the message over as an event
                EventBus.getDefault().post(new ChatMessageHolder(msg, "add"));
                DebugLog.d(TAG, new Object[]{"mAdapter 聊天的适配器列表为空"});
                FileLogger.writeLog(TAG, "mAdapter 聊天的适配器列表为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.d(TAG, new Object[]{"添加到mAdapter 聊天的适配器列表失败---" + e.getMessage()});
            FileLogger.writeLog(TAG, "添加到mAdapter 聊天的适配器列表失败---" + e.getMessage());
        }
    }

    /**
     * Marks msg as sent in the list, or posts it under the "success" tag when no adapter is
     * attached.
     */
    void markSendSuccess(ImMessage msg) {

        try {

            if (adapter != null) {
                msg.setStatus(MessageStatus.STATUS_SEND_SUCCESS);
                adapter.updateMessage(msg);
            } else {

                EventBus.getDefault().post(new ChatMessageHolder(msg, "success"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks msg failed, storing the error code in its direction field and the server text in its
     * audio path field. Then, in both branches, it records the message id, sequence and user in
     * IMEventService.sendFailedList.
     */
    void markSendFailed(ImMessage msg, int error, String message) {
        try {

            if (adapter != null) {
                msg.setStatus(MessageStatus.STATUS_SEND_FAIL);
                msg.setDirection(error);
                msg.setAudioPath(message);
                adapter.updateMessage(msg);
            } else {
                EventBus.getDefault().post(new ChatMessageHolder(msg, error, message, "failed"));
            }
            // Both branches share one try block, so an exception in the list update or event post
            // skips this failed-list record.
            SendFailedBean sendFailed = new SendFailedBean();
            sendFailed.setMsg_id(msg.getMsg_id());
            sendFailed.setMsg_seq(msg.getMsg_seq());
            sendFailed.setUser_id(msg.getUser_id());

            IMEventService.sendFailedList.add(sendFailed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With pay info, the message is marked sent and its duration field is set to the charged
     * amount msgPay.Num; without it, it is only marked sent. With no adapter, msg and msgPay are
     * posted under "success", the same tag markSendSuccess uses.
     */
    void markPaySuccess(ImMessage msg, MsgPay msgPay) {
        try {

            if (adapter != null) {
                if (msgPay != null) {
                    msg.setStatus(MessageStatus.STATUS_SEND_SUCCESS);
                    msg.setDuration(msgPay.Num);
                } else {
                    msg.setStatus(MessageStatus.STATUS_SEND_SUCCESS);
                }
                adapter.updateMessage(msg);
            } else {

                EventBus.getDefault().post(new ChatMessageHolder(msg, msgPay, "success"));

            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only updates an attached adapter; with none attached, no event is posted.
     */
    void markPayFailed(ImMessage msg, MsgPay msgPay) {
        if (adapter != null) {
            msg.setStatus(MessageStatus.STATUS_SEND_FAIL);
            adapter.updateMessage(msg);
        }
    }

    /**
     * Parses the same local record that getMsgPay reads for user_id into a SendGiftBean with Gson.
     * Returns null when there is no record or parsing throws.
     */
    public SendGiftBean getGiftBean() {
        SendGiftBean giftBean = null;
        try {
            String result = MessageSyncHelper.queryLocalFile(user_id);

            Log.i(TAG, "charge result = " + result);

            if (result != null) {
                Gson gsonMore = new Gson();
                giftBean = gsonMore.fromJson(result, SendGiftBean.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return giftBean;
    }

    /**
     * Builds pay info from the peer's local charge record, a JSON object with keys title, hint,
     * Ext, userid and a numeric Num. A missing key, or a Num that is neither a number nor a
     * numeric string, throws JSONException, which is caught, so null is returned and the message
     * goes out unpaid. Example: {"title":"T","hint":"H","Ext":"e","userid":"7","Num":2} gives a
     * MsgPay with price 2.0.
     */
    public MsgPay getMsgPay() {
        MsgPay msgPay = null;
        try {
            String result = MessageSyncHelper.queryLocalFile(user_id);

            Log.i(TAG, "charge result = " + result);

            if (result != null) {
                JSONObject json = new JSONObject(result);
                String title = json.getString("title");
                String hint = json.getString("hint");
                String extra = json.getString("Ext");
                String userid = json.getString("userid");
                double price = json.getDouble("Num");
                if (title != null && hint != null &&
                        extra != null && userid != null) {
                    msgPay = new MsgPay(title, hint, extra, userid, price);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msgPay;
    }

    /**
     * Acts only on ERROR_REDIRECT. The message is decoded to text and parsed as an API response.
     * When the text contains "gotourl", the data object's gotourl value is decoded and opened
     * through DeepLinkRouter with the application instance. Other codes do nothing, and any decode
     * or parse exception is printed and dropped.
     */
    public void handleResult(int error, String message) {
        try {

            if (error == IMErrorCodes.ERROR_REDIRECT) {
                // decode the error payload and follow its jump link, if any
                byte[] desEncoded = UrlDecoder.decode(message);
                String desStr = new String(desEncoded);
                ApiResponse res = BaseApiClient.parseResponse(desStr);

                if (desStr.contains("gotourl")) {
                    String url = res.getData().getAsJsonObject().get("gotourl").getAsString();
                    DeepLinkRouter.handleUri(UrlDecoder.decodeString(url), MiChatApplication.getInstance());
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a confirm dialog only while the context is still alive; otherwise it returns and
     * nothing is sent. Confirming sends through sendWithPay with handleResult as the failure
     * handler. The dialog is dismissed in both cases.
     */
    public void showPayDialog(final String title, final String hint, final ChatMessage chatMessage, final MsgPay msgPay) {
        try {
            if (contextRef != null && contextRef.get() != null) {

                ConfirmDialog confirmDialog = new ConfirmDialog(contextRef.get(), R.style.CustomDialog, hint, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();

                            sendWithPay(chatMessage, msgPay, new SendResultListener() {
                                @Override
                                public void onResult(int error, String message) {
                                    handleResult(error, message);
                                }
                            });

                        } else {
                            // Only a cancelled TextMessage is kept: its preview text and user_id
                            // are posted as a DraftTextEvent. Other message types are simply not
                            // sent.
                            if (chatMessage instanceof TextMessage) {
                                EventBus.getDefault().post(new DraftTextEvent(chatMessage.getPreviewText(), user_id));
                            }
                            dialog.dismiss();
                        }
                    }
                }).withTitle(title);
                confirmDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses among three outcomes. With no charge record it sends plainly. With a record whose
     * title or hint is empty it sends as paid without asking, so title "T" with hint "" goes out
     * at once. When both are present, showPayDialog asks first.
     */
    public void sendWithPayCheck(final ChatMessage chatMessage) {
        try {
            final MsgPay msgPay = getMsgPay();
            if (msgPay == null) {

                sendChatMessage(chatMessage, new SendResultListener() {
                    @Override
                    public void onResult(int error, String message) {
                        handleResult(error, message);
                        if (error == IMErrorCodes.ERROR_BIND_MOBILE) {
                            if (bindMobileListener != null && message.contains("in://bindmobile")) {

                                bindMobileListener.onBindMobile(chatMessage.getPreviewText());
                            }
                        }
                    }
                });
            } else {
                // An empty title or hint skips the dialog; when both are present, the user must
                // confirm before anything is sent.
                if (msgPay.title.equals("") || msgPay.hint.equals("")) {

                    sendWithPay(chatMessage, msgPay, new SendResultListener() {
                        @Override
                        public void onResult(int error, String message) {
                            handleResult(error, message);
                            if (error == IMErrorCodes.ERROR_BIND_MOBILE) {
                                if (bindMobileListener != null && message.contains("in://bindmobile")) {

                                    bindMobileListener.onBindMobile(chatMessage.getPreviewText());

                                }
                            }
                        }
                    });
                } else {
                    showPayDialog(msgPay.title, msgPay.hint, chatMessage, msgPay);
                }
            }
            // Runs as soon as the send starts or the dialog opens, not after a result. The gift
            // event is therefore posted whenever the record parses as a SendGiftBean, even if the
            // send later fails or the dialog is cancelled.
            final SendGiftBean giftBean = getGiftBean();
            if (giftBean != null) {
                EventBus.getDefault().post(new GiftSentEvent(giftBean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same three-way pay check and gift event as sendWithPayCheck, but failures go only
     * to handleResult and no bind-mobile callback is made.
     */
    public void sendWithBindCheck(final ChatMessage chatMessage, final BindMobileListener bl) {
        try {
            final MsgPay msgPay = getMsgPay();
            if (msgPay == null) {

                sendChatMessage(chatMessage, new SendResultListener() {
                    @Override
                    public void onResult(int error, String message) {
                        handleResult(error, message);
                    }
                });
            } else {
                if (msgPay.title.equals("") || msgPay.hint.equals("")) {

                    sendWithPay(chatMessage, msgPay, new SendResultListener() {
                        @Override
                        public void onResult(int error, String message) {
                            handleResult(error, message);
                        }
                    });
                } else {
                    showPayDialog(msgPay.title, msgPay.hint, chatMessage, msgPay);
                }
            }
            final SendGiftBean giftBean = getGiftBean();
            if (giftBean != null) {
                EventBus.getDefault().post(new GiftSentEvent(giftBean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the message's base fields from the current user's request parameters and converts it
     * to an ImMessage for user_id. It then queues the list entry on the main executor and sends
     * the message as paid. Success goes to markPaySuccess; failure marks the entry failed and then
     * calls listener, which runs only on failure.
     */
    public void sendWithPay(final ChatMessage chatMessage, final MsgPay msgPay, final SendResultListener listener) {
        try {

            chatMessage.fillBaseView(MiChatActivity.toRequestParam(UserSession.getUserInfo()));
            final ImMessage imMessage = MessageSyncHelper.fromChatMessage(chatMessage, user_id, -1);

            // The list change is handed to the main executor, and the send below starts without
            // waiting for it.
            AsyncTaskUtil.call(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {

                    addToAdapter(imMessage);
                    return null;
                }
            }, AsyncTaskUtil.MAIN_EXECUTOR);

            // A new ChatService is created for each send, for a C2C, one-to-one conversation with
            // user_id.
            ChatService chatService = new ChatService(user_id, TIMConversationType.C2C);
            chatService.sendMessageWithPay(chatMessage, msgPay, new LoadCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage chatMessage) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + adapter);

                    markPaySuccess(imMessage, msgPay);
                }


                @Override
                public void onFail(int i, String s) {
                    Log.i(TAG, "sendMessage failed  error = " + i + " msessage = " + s);
                    // The entry is marked failed before listener runs, so handleResult and any
                    // bind-mobile callback follow the list update.
                    markSendFailed(imMessage, i, s);

                    listener.onResult(i, s);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unpaid counterpart of sendWithPay. It uses the same conversion and early list entry, but
     * calls ChatService.sendMessage and reports success to markSendSuccess.
     */
    public void sendChatMessage(final ChatMessage chatMessage, final SendResultListener listener) {
        try {

            chatMessage.fillBaseView(MiChatActivity.toRequestParam(UserSession.getUserInfo()));
            final ImMessage imMessage = MessageSyncHelper.fromChatMessage(chatMessage, user_id, -1);


            AsyncTaskUtil.call(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {

                    addToAdapter(imMessage);
                    return null;
                }
            }, AsyncTaskUtil.MAIN_EXECUTOR);

            ChatService chatService = new ChatService(user_id, TIMConversationType.C2C);
            chatService.sendMessage(chatMessage, new LoadCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage chatMessage) {

                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + adapter);

                    markSendSuccess(imMessage);
                }

                @Override
                public void onFail(int i, String s) {
                    Log.i(TAG, "sendMessage failed  error = " + i + " msessage = " + s);
                    markSendFailed(imMessage, i, s);

                    listener.onResult(i, s);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works like sendWithPay without a listener: failures update the list and the failed list, but
     * reach neither handleResult nor the bind-mobile listener.
     */
    public void sendPaidMessage(final ChatMessage chatMessage, final MsgPay msgPay) {
        try {

            chatMessage.fillBaseView(MiChatActivity.toRequestParam(UserSession.getUserInfo()));
            final ImMessage imMessage = MessageSyncHelper.fromChatMessage(chatMessage, user_id, -1);


            AsyncTaskUtil.call(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {

                    addToAdapter(imMessage);
                    return null;
                }
            }, AsyncTaskUtil.MAIN_EXECUTOR);

            ChatService chatService = new ChatService(user_id, TIMConversationType.C2C);
            chatService.sendMessageWithPay(chatMessage, msgPay, new LoadCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage chatMessage) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + adapter);

                    markPaySuccess(imMessage, msgPay);
                }


                @Override
                public void onFail(int i, String s) {
                    Log.i(TAG, "sendMessage failed  error = " + i + " msessage = " + s);
                    markSendFailed(imMessage, i, s);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works like sendChatMessage without a listener, so a failure is only marked in the list and
     * recorded in IMEventService.sendFailedList.
     */
    public void sendPlainMessage(final ChatMessage chatMessage) {
        try {

            chatMessage.fillBaseView(MiChatActivity.toRequestParam(UserSession.getUserInfo()));
            final ImMessage imMessage = MessageSyncHelper.fromChatMessage(chatMessage, user_id, -1);


            AsyncTaskUtil.call(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {

                    addToAdapter(imMessage);
                    return null;
                }
            }, AsyncTaskUtil.MAIN_EXECUTOR);

            ChatService chatService = new ChatService(user_id, TIMConversationType.C2C);
            chatService.sendMessage(chatMessage, new LoadCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage chatMessage) {

                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + adapter);

                    markSendSuccess(imMessage);
                }

                @Override
                public void onFail(int i, String s) {
                    Log.i(TAG, "sendMessage failed  error = " + i + " msessage = " + s);
                    markSendFailed(imMessage, i, s);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only adds an ImMessage built from the voice bean to the list on the main executor; no
     * ChatService call is made here.
     */
    public void sendVoice(MessageVoiceBean voiceBean) {
        try {
            final ImMessage imMessage = MessageSyncHelper.fromVoiceBean(voiceBean);

            AsyncTaskUtil.call(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {

                    addToAdapter(imMessage);
                    return null;
                }
            }, AsyncTaskUtil.MAIN_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Video counterpart of sendVoice; it also only adds a list entry built from the bean.
     */
    public void sendVideo(MessageVideoBean voiceBean) {
        try {
            final ImMessage imMessage = MessageSyncHelper.fromVideoBean(voiceBean);

            AsyncTaskUtil.call(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {

                    addToAdapter(imMessage);
                    return null;
                }
            }, AsyncTaskUtil.MAIN_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks a plain send, a paid send without a dialog, or a dialog, exactly as sendWithPayCheck
     * does, but posts no gift event. A confirmed dialog sends through sendWithPay, which targets
     * user_id and uses the generic list handlers instead of the voice ones.
     */
    public void sendVoiceWithPayCheck(final ChatMessage chatMessage, final MessageVoiceBean voiceBean) {
        try {
            final MsgPay msgPay = getMsgPay();
            Log.i(TAG, "msgPay = " + msgPay);

            if (msgPay == null) {
                sendVoiceMessage(chatMessage, voiceBean, new SendResultListener() {
                    @Override
                    public void onResult(int error, String message) {
                        handleResult(error, message);
                    }
                });
            } else {
                if (msgPay.title.equals("") || msgPay.hint.equals("")) {
                    sendVoiceWithPay(chatMessage, voiceBean, msgPay, new SendResultListener() {
                        @Override
                        public void onResult(int error, String message) {
                            handleResult(error, message);
                        }
                    });
                } else {
                    showPayDialog(msgPay.title, msgPay.hint, chatMessage, msgPay);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Targets the bean's target id instead of user_id and adds no list entry before sending. The
     * list changes only when onVoiceSendSuccess or onVoiceSendFailed runs.
     */
    public void sendVoiceWithPay(final ChatMessage chatMessage, final MessageVoiceBean voiceBean, final MsgPay msgPay, final SendResultListener listener) {
        try {

            ChatService chatService = new ChatService(voiceBean.getTarget_id(), TIMConversationType.C2C);
            chatMessage.fillBaseView(MiChatActivity.toRequestParam(UserSession.getUserInfo()));
            final ImMessage imMessage = MessageSyncHelper.fromChatMessage(chatMessage, voiceBean.getTarget_id(), 814);

            chatService.sendMessageWithPay(chatMessage, msgPay, new LoadCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage chatMessage) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + adapter);

                    onVoiceSendSuccess(imMessage, msgPay, voiceBean);
                }


                @Override
                public void onFail(int i, String s) {
                    Log.i(TAG, "sendMessage failed  error = " + i + " msessage = " + s);
                    onVoiceSendFailed(imMessage, i, s, voiceBean);

                    listener.onResult(i, s);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unpaid voice send. Success passes a null MsgPay, so onVoiceSendSuccess leaves the duration
     * field unset.
     */
    public void sendVoiceMessage(final ChatMessage chatMessage, final MessageVoiceBean voiceBean, final SendResultListener listener) {
        try {

            Log.i(TAG, "start  = sendCustomVoiceMsgEx");

            ChatService chatService = new ChatService(voiceBean.getTarget_id(), TIMConversationType.C2C);
            chatMessage.fillBaseView(MiChatActivity.toRequestParam(UserSession.getUserInfo()));
            final ImMessage imMessage = MessageSyncHelper.fromChatMessage(chatMessage, voiceBean.getTarget_id(), 814);

            Log.i(TAG, "start  = sendCustomVoiceMsgEx 1111");
            chatService.sendMessage(chatMessage, new LoadCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage chatMessage) {

                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + adapter);

                    onVoiceSendSuccess(imMessage, null, voiceBean);
                }

                @Override
                public void onFail(int i, String s) {
                    Log.i(TAG, "sendMessage failed  error = " + i + " msessage = " + s);
                    onVoiceSendFailed(imMessage, i, s, voiceBean);

                    listener.onResult(i, s);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the voice message sent and copies the bean's target id, file path and duration into
     * it, the file path into the thumb path field and the duration into the upload time field.
     * When msgPay is present, the duration field also gets the charged amount. With no adapter,
     * msg, msgPay and bean are posted under "voicesuccess" and msg is left unchanged.
     */
    void onVoiceSendSuccess(ImMessage msg, MsgPay msgPay, MessageVoiceBean bean) {

        try {

            if (adapter != null) {
                if (msgPay != null) {
                    msg.setStatus(MessageStatus.STATUS_SEND_SUCCESS);
                    msg.setDuration(msgPay.Num);
                } else {
                    msg.setStatus(MessageStatus.STATUS_SEND_SUCCESS);
                }
                msg.setLocalPath(MessageType.TYPE_CUSTOM_VOICE);
                msg.setUser_id(bean.getTarget_id());
                msg.setMsgType(1);
                msg.setReceiveTime(0);
                msg.setSubType(0);
                msg.setThumbPath(bean.getFilePath());
                msg.setUploadTime(bean.getDuration());

                msg.setImagePath("failed");


                adapter.updateVoiceMessage(msg, bean);
            } else {
                EventBus.getDefault().post(new ChatMessageHolder(msg, msgPay, bean, "voicesuccess"));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With an adapter, msg takes the error code, the text and the bean's msg_id before
     * updateVoiceMessage; without one it keeps the id from conversion. The failed-list record is
     * built from msg afterwards, so its id depends on which branch ran.
     */
    void onVoiceSendFailed(ImMessage msg, int error, String message, MessageVoiceBean bean) {
        try {

            if (adapter != null) {
                msg.setStatus(MessageStatus.STATUS_SEND_FAIL);
                msg.setDirection(error);
                msg.setAudioPath(message);
                msg.setMsg_id(bean.getMsg_id());
                adapter.updateVoiceMessage(msg, bean);
            } else {
                EventBus.getDefault().post(new ChatMessageHolder(msg, error, message, bean, "voicefailed"));
            }
            SendFailedBean sendFailed = new SendFailedBean();
            sendFailed.setMsg_id(msg.getMsg_id());
            sendFailed.setMsg_seq(msg.getMsg_seq());
            sendFailed.setUser_id(msg.getUser_id());

            IMEventService.sendFailedList.add(sendFailed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same three outcomes as the voice pay check, with no gift event; a confirmed dialog again
     * goes through sendWithPay.
     */
    public void sendVideoWithPayCheck(final ChatMessage chatMessage, final MessageVideoBean voiceBean) {
        try {
            final MsgPay msgPay = getMsgPay();
            if (msgPay == null) {
                sendVideoMessage(chatMessage, voiceBean, new SendResultListener() {
                    @Override
                    public void onResult(int error, String message) {
                        handleResult(error, message);
                    }
                });
            } else {
                if (msgPay.title.equals("") || msgPay.hint.equals("")) {
                    sendVideoWithPay(chatMessage, voiceBean, msgPay, new SendResultListener() {
                        @Override
                        public void onResult(int error, String message) {
                            handleResult(error, message);
                        }
                    });
                } else {
                    showPayDialog(msgPay.title, msgPay.hint, chatMessage, msgPay);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as sendVoiceWithPay with the video handlers; no list entry is added before the
     * result arrives.
     */
    public void sendVideoWithPay(final ChatMessage chatMessage, final MessageVideoBean voiceBean, final MsgPay msgPay, final SendResultListener listener) {
        try {

            ChatService chatService = new ChatService(voiceBean.getTarget_id(), TIMConversationType.C2C);
            chatMessage.fillBaseView(MiChatActivity.toRequestParam(UserSession.getUserInfo()));
            final ImMessage imMessage = MessageSyncHelper.fromChatMessage(chatMessage, voiceBean.getTarget_id(), 815);

            chatService.sendMessageWithPay(chatMessage, msgPay, new LoadCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage chatMessage) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + adapter);

                    onVideoSendSuccess(imMessage, msgPay, voiceBean);
                }


                @Override
                public void onFail(int i, String s) {
                    Log.i(TAG, "sendMessage failed  error = " + i + " msessage = " + s);
                    onVideoSendFailed(imMessage, i, s, voiceBean);

                    listener.onResult(i, s);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unpaid video send. A null MsgPay reaches onVideoSendSuccess, so the duration field is not
     * set from a charge.
     */
    public void sendVideoMessage(final ChatMessage chatMessage, final MessageVideoBean videoBean, final SendResultListener listener) {
        try {

            ChatService chatService = new ChatService(videoBean.getTarget_id(), TIMConversationType.C2C);
            chatMessage.fillBaseView(MiChatActivity.toRequestParam(UserSession.getUserInfo()));
            final ImMessage imMessage = MessageSyncHelper.fromChatMessage(chatMessage, videoBean.getTarget_id(), 815);


            chatService.sendMessage(chatMessage, new LoadCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage chatMessage) {

                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + adapter);

                    onVideoSendSuccess(imMessage, null, videoBean);
                }

                @Override
                public void onFail(int i, String s) {
                    Log.i(TAG, "sendMessage failed  error = " + i + " msessage = " + s);
                    onVideoSendFailed(imMessage, i, s, videoBean);

                    listener.onResult(i, s);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the video sent. It copies the bean's target id, video file path, getConverfilePath
     * value and duration into the user id, image path, file key and video duration fields. With
     * msgPay, the duration field also gets the charged amount. Without an adapter, the arguments
     * are posted under "videosuccess".
     */
    void onVideoSendSuccess(ImMessage msg, MsgPay msgPay, MessageVideoBean bean) {

        try {

            if (adapter != null) {
                if (msgPay != null) {
                    msg.setStatus(MessageStatus.STATUS_SEND_SUCCESS);
                    msg.setDuration(msgPay.Num);
                } else {
                    msg.setStatus(MessageStatus.STATUS_SEND_SUCCESS);
                }
                msg.setLocalPath(MessageType.TYPE_CUSTOM_VIDEO);
                msg.setUser_id(bean.getTarget_id());
                msg.setMsgType(1);
                msg.setReceiveTime(0);
                msg.setSubType(0);
                msg.setImagePath(bean.getVideofilePath());
                msg.setFileKey(bean.getConverfilePath());
                msg.setVideo_duration(bean.getDuration());

                adapter.updateVideoMessage(msg, bean);
            } else {

                EventBus.getDefault().post(new ChatMessageHolder(msg, msgPay, bean, "videosuccess"));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With an adapter, msg takes the error code, the text and the bean's msg_id before
     * updateVideoMessage, as in onVoiceSendFailed.
     */
    void onVideoSendFailed(ImMessage msg, int error, String message, MessageVideoBean bean) {
        try {
            if (adapter != null) {
                msg.setStatus(MessageStatus.STATUS_SEND_FAIL);
                msg.setDirection(error);
                msg.setAudioPath(message);
                msg.setMsg_id(bean.getMsg_id());
                adapter.updateVideoMessage(msg, bean);
            } else {
                // Video failures are posted with the "videofailed" tag, so event handlers can
                // tell them apart from voice failures.
                EventBus.getDefault().post(new ChatMessageHolder(msg, error, message, bean, "videofailed"));
            }
            // Recorded in both branches, so each failed video send adds an entry whether or not a
            // screen is attached. An exception earlier in the try skips it.
            SendFailedBean sendFailed = new SendFailedBean();
            sendFailed.setMsg_id(msg.getMsg_id());
            sendFailed.setMsg_seq(msg.getMsg_seq());
            sendFailed.setUser_id(msg.getUser_id());

            IMEventService.sendFailedList.add(sendFailed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
