/*
 * Resends a chat message that failed earlier. A shared singleton holds the message, its chat
 * adapter, the user id and a one-to-one ChatService. startResend must run first because it stores
 * that state; it then rebuilds a ChatMessage according to the pending message's type and hands it
 * to dispatchMessage. dispatchMessage checks the current MsgPay from ChatMessageSender and either
 * sends at once or opens a pay dialog instead. A send converts the message to an ImMessage,
 * replaces the old adapter entry with it at status 1, and then sets success or failure status when
 * the ChatService reports back; failures also reach ChatMessageSender.handleResult.
 */
package com.mm.michat.message;

import android.util.Log;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.CustomGiftInfo;
import com.mm.michat.chat.model.CustomVideoInfo;
import com.mm.michat.chat.model.CustomVoiceInfo;
import com.mm.michat.chat.model.MsgPay;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.tencent.TIMConversationType;

import java.util.concurrent.Callable;

import org.json.JSONObject;

import unnamed.AsyncTaskUtil;
import unnamed.ChatAdapter;
import unnamed.ChatMessageSender;
import unnamed.ChatService;
import unnamed.GiftSendInfo;
import unnamed.ImMessage;
import unnamed.ImageMessage;
import unnamed.LoadCallback;
import unnamed.MessageStatus;
import unnamed.MessageSyncHelper;
import unnamed.MessageType;
import unnamed.PlayCallback;
import unnamed.SendResultListener;
import unnamed.TextMessage;
import unnamed.UserSession;
import unnamed.VideoMessage;

public class ResendMessage {
    /**
     * Single shared instance; each startResend overwrites its fields, so resends that overlap
     * share one adapter and one pending message.
     */
    static ResendMessage instance = null;
    private static String TAG = "ResendMessage";
    /**
     * adapter, pendingMessage, user_id and chatService are all set by startResend and read by
     * every send and status helper; while adapter is null, the status helpers do nothing.
     */
    ChatAdapter<ImMessage> adapter = null;
    ImMessage pendingMessage = null;
    String user_id;
    ChatService chatService = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ResendMessage getInstance() {
        if (instance == null) {
            instance = new ResendMessage();
        }
        return instance;
    }

    /**
     * Rebuilds a sound message as a PlayCallback from its upload time, thumb path and source URL;
     * with no try block here, constructor failures propagate to the caller.
     */
    public void resendPlain(ImMessage pending) {
        PlayCallback callback = new PlayCallback(pending.getUploadTime(), pending.getThumbPath(), pending.getSourceUrl());
        dispatchMessage(callback);

    }


    /**
     * Text messages are resent with the pending message's summary as the body.
     */
    private void resendTip(ImMessage pending) {
        try {
            TextMessage tipsMessage = new TextMessage(pending.getSummary());
            dispatchMessage(tipsMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a CustomMessage built from the action code and description straight through
     * sendChatMessageWithCallback, so no MsgPay check or pay dialog applies; send failures reach
     * ChatMessageSender.handleResult.
     */
    public void sendCustomMsg(ImMessage pending, int UserAction, String desc) {
        try {
            Log.i(TAG, "sendCustomMsg   UserAction = " + UserAction + "  desc " + desc);
            CustomMessage customMessage = new CustomMessage(UserAction, desc);
            sendChatMessageWithCallback(customMessage, new SendResultListener() {
                @Override
                public void onResult(int error, String message) {
                    ChatMessageSender.getInstance().handleResult(error, message);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null giftInfo sends nothing. Otherwise the gift fields are copied into a CustomGiftInfo
     * and sent directly, skipping dispatchMessage and its pay check.
     */
    public void resendGift(GiftSendInfo giftInfo, ImMessage pending) {


        try {
            if (giftInfo != null) {
                String gifturl = giftInfo.gifturl;
                String userId = giftInfo.userId;
                int count = giftInfo.count;
                String giftid = giftInfo.giftid;
                String name = giftInfo.name;
                String nickName = giftInfo.nickName;
                String jifens = giftInfo.jifens;
                CustomGiftInfo gift = new CustomGiftInfo(gifturl, userId, count, giftid, name, nickName, jifens);
                final CustomMessage customMessage = new CustomMessage(gift);
                sendChatMessageWithCallback(customMessage, new SendResultListener() {
                    @Override
                    public void onResult(int error, String message) {
                        ChatMessageSender.getInstance().handleResult(error, message);

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void resendPicture(ImMessage pending) {
        try {
            // Image messages are rebuilt from getFileExt() of the pending message.
            ImageMessage imageMessage = new ImageMessage(pending.getFileExt(), true);
            dispatchMessage(imageMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void resendVideo(ImMessage pending) {

        try {
            // Video messages are rebuilt from the pending message's image path, file key and
            // duration.
            VideoMessage videoMessage = new VideoMessage(pending.getImagePath(), pending.getFileKey(), pending.getVideo_duration());
            dispatchMessage(videoMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    /**
     * Swaps the failed entry in the adapter for the new one. clearPendingMessage runs first, so
     * getLastMessage no longer returns the old entry. The expiry is then set from the new
     * message's server time and that of the last remaining message: for a new time of 1200, that
     * is updateExpired(1200, 1000) when the last message has time 1000, or (1200, 0) on an empty
     * list. The status is set to 1 before the message is appended.
     */
    void sendAndMarkSuccess(ImMessage pending) {

        try {

            clearPendingMessage();
            if (adapter != null) {
                if (pending != null) {
                    if (adapter.getLastMessage() != null) {
                        pending.updateExpired(pending.getServerTime(), adapter.getLastMessage().getServerTime());
                    } else {
                        pending.updateExpired(pending.getServerTime(), 0);
                    }
                    pending.setStatus(1);
                }
                adapter.addMessage(pending, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the stored pending message from the adapter, first saving it through
     * MessageSyncHelper.saveToDb when its status is 3; nothing happens while no adapter is set.
     */
    void clearPendingMessage() {
        if (adapter != null) {
            if (pendingMessage.getStatus() == 3 && pendingMessage != null) {
                MessageSyncHelper.saveToDb(pendingMessage);
            }
            adapter.removeMessage(pendingMessage);
        }

    }

    /**
     * Sets the send-success status and asks the adapter to redraw the message; skipped while no
     * adapter is set.
     */
    void markSendSuccess(ImMessage pending) {
        try {
            if (adapter != null) {
                pending.setStatus(MessageStatus.STATUS_SEND_SUCCESS);
                adapter.updateMessage(pending);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as markSendSuccess but with the send-fail status; the send callbacks call it from
     * onFail.
     */
    void markSendFailed(ImMessage pending) {
        try {
            if (adapter != null) {
                pending.setStatus(MessageStatus.STATUS_SEND_FAIL);
                adapter.updateMessage(pending);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Acts on the stored pendingMessage rather than on a parameter, so it relies on startResend
     * having run.
     */
    void setPendingSending() {
        try {
            if (adapter != null) {
                pendingMessage.setStatus(MessageStatus.STATUS_SENDING);
                adapter.updateMessage(pendingMessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Puts the stored pending message back to the send-fail status and redraws it.
     */
    void setPendingFailed() {
        try {
            if (adapter != null) {
                pendingMessage.setStatus(MessageStatus.STATUS_SEND_FAIL);
                adapter.updateMessage(pendingMessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the callback variants, this adds the message to the adapter only after the send
     * succeeds (sendAndMarkSuccess, then markSendSuccess), and reports a failure only through
     * markSendFailed.
     */
    private void sendChatMessage(final ChatMessage chatMsg) {

        try {
            final ImMessage imMsg = MessageSyncHelper.fromChatMessage(chatMsg, user_id, -1);
            Callable<Boolean> callback = new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return null;
                }
            };
            AsyncTaskUtil.call(callback, AsyncTaskUtil.EXECUTOR);


            chatService.sendMessage(chatMsg, new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleSuccess((ChatMessage) data);
                }

                public void handleSuccess(ChatMessage data) {


                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + adapter);


                    chatMsg.setOtherUserInfoReqParam(MiChatActivity.toRequestParam(UserSession.getUserInfo()));

                    sendAndMarkSuccess(imMsg);
                    markSendSuccess(imMsg);

                }


                @Override
                public void onFail(int error, String message) {

                    Log.i(TAG, "sendMessage failed  error = " + error + " msessage = " + message);
                    markSendFailed(imMsg);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the message using the stored user_id and shows it in the adapter before the network
     * call, so the new row appears at once. The ChatService result then marks it as success or
     * fail, and the listener is called only on failure.
     */
    private void sendChatMessageWithCallback(final ChatMessage chatMsg, final SendResultListener sendResultListener) {


        try {
            final ImMessage imMsg = MessageSyncHelper.fromChatMessage(chatMsg, user_id, -1);
            Callable<Boolean> callback = new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return null;
                }
            };
            AsyncTaskUtil.call(callback, AsyncTaskUtil.EXECUTOR);


            sendAndMarkSuccess(imMsg);

            chatService.sendMessage(chatMsg, new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleSuccess((ChatMessage) data);
                }

                public void handleSuccess(ChatMessage data) {


                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + adapter);


                    // After a successful send, the current user's info is attached to the original
                    // ChatMessage as its other-user request parameter.
                    chatMsg.setOtherUserInfoReqParam(MiChatActivity.toRequestParam(UserSession.getUserInfo()));

                    markSendSuccess(imMsg);


                }


                @Override
                public void onFail(int error, String message) {

                    Log.i(TAG, "sendMessage failed  error = " + error + " msessage = " + message);
                    markSendFailed(imMsg);
                    sendResultListener.onResult(error, message);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Follows the same steps as sendChatMessageWithCallback: the message is added first, its
     * status is then updated from the ChatService result, and the listener is called only on
     * failure.
     */
    private void sendPaidChatMessage(final ChatMessage chatMsg, final MsgPay msgPay, final SendResultListener sendResultListener) {


        try {
            final ImMessage imMsg = MessageSyncHelper.fromChatMessage(chatMsg, user_id, -1);
            Callable<Boolean> callback = new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return null;
                }
            };
            AsyncTaskUtil.call(callback, AsyncTaskUtil.EXECUTOR);


            sendAndMarkSuccess(imMsg);

            chatService.sendMessage(chatMsg, new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleSuccess((ChatMessage) data);
                }

                public void handleSuccess(ChatMessage data) {


                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + adapter);


                    chatMsg.setOtherUserInfoReqParam(MiChatActivity.toRequestParam(UserSession.getUserInfo()));

                    markSendSuccess(imMsg);


                }


                @Override
                public void onFail(int error, String message) {

                    Log.i(TAG, "sendMessage failed  error = " + error + " msessage = " + message);
                    markSendFailed(imMsg);
                    sendResultListener.onResult(error, message);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Chooses the send path from the MsgPay held by ChatMessageSender. No MsgPay means a normal
     * send. A title of "x" with an empty hint goes to sendPaidChatMessage. With both title and
     * hint non-empty, the message goes to the pay dialog and nothing is sent here.
     */
    public void dispatchMessage(final ChatMessage data) {
        try {
            final MsgPay msgPay = ChatMessageSender.getInstance().getMsgPay();
            if (msgPay == null) {
                sendChatMessageWithCallback(data, new SendResultListener() {
                    @Override
                    public void onResult(int error, String message) {
                        ChatMessageSender.getInstance().handleResult(error, message);
                    }
                });

            } else {
                // the pay dialog is shown only when both title and hint are present
                if (msgPay.title.equals("") || (msgPay.hint.equals(""))) {
                    sendPaidChatMessage(data, msgPay, new SendResultListener() {
                        @Override
                        public void onResult(int error, String message) {
                            ChatMessageSender.getInstance().handleResult(error, message);
                        }
                    });
                } else {
                    ChatMessageSender.getInstance().showPayDialog(msgPay.title, msgPay.hint, data, msgPay);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds a custom voice message from the JSON in the pending message's description.
     * voice_url, voice_duration, voice_path and voice_receive_id must all be present: a missing
     * key throws, the exception is only logged, and nothing is sent.
     */
    void resendVoiceFromDesc(ImMessage imMessage) {

        try {
            JSONObject jsonObject = new JSONObject(imMessage.desrc);
            String voice_url = jsonObject.getString("voice_url");

            long voice_duration = jsonObject.getLong("voice_duration");
            String voice_path = jsonObject.getString("voice_path");
            String voice_receive_id = jsonObject.getString("voice_receive_id");


            CustomVoiceInfo customVoiceInfo = new CustomVoiceInfo(voice_url, voice_duration, voice_path, voice_receive_id);
            CustomMessage customVoiceMessage = new CustomMessage(customVoiceInfo);
            dispatchMessage(customVoiceMessage);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void resendVideoFromDesc(ImMessage imMessage) {

        try {
            // Reads six keys from the description JSON, with video_duration read as a long; as
            // with voice, a missing key ends the resend after logging. The cover URL is passed to
            // CustomVideoInfo before the video URL.
            JSONObject jsonObject = new JSONObject(imMessage.getDesrc());
            long video_duration = jsonObject.getLong("video_duration");
            String video_path = jsonObject.getString("video_path");
            String video_conver_path = jsonObject.getString("video_conver_path");
            String video_url = jsonObject.getString("video_url");
            String video_conver_url = jsonObject.getString("video_conver_url");
            String video_receive_id = jsonObject.getString("video_receive_id");
            CustomVideoInfo customVoiceInfo = new CustomVideoInfo(video_conver_url, video_url, video_duration, video_path, video_conver_path, video_receive_id);
            CustomMessage customVoiceMessage = new CustomMessage(customVoiceInfo);
            dispatchMessage(customVoiceMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the adapter, the pending message, its user id and a new C2C ChatService, then chooses
     * a rebuild path by comparing getLocalPath() with each MessageType constant in turn. A value
     * that matches none of them sends nothing, and a null value throws and is only logged.
     */
    public void startResend(ImMessage pending, ChatAdapter<ImMessage> mAdapter) {
        try {
            adapter = mAdapter;
            pendingMessage = pending;
            user_id = pending.getUser_id();
            chatService = new ChatService(pending.getUser_id(), TIMConversationType.C2C);
            if (pending.getLocalPath().equals(MessageType.TYPE_TEXT)) {
                resendTip(pending);
            } else if (pending.getLocalPath().equals(MessageType.TYPE_SOUND)) {
                resendPlain(pending);
            } else if (pending.getLocalPath().equals(MessageType.TYPE_VIDEO)) {
                resendVideo(pending);
            } else if (pending.getLocalPath().equals(MessageType.TYPE_IMAGE)) {
                resendPicture(pending);
            } else if (pending.getLocalPath().equals(MessageType.TYPE_CUSTOM)) {
                // custom messages are not resent
            } else if (pending.getLocalPath().equals(MessageType.TYPE_CUSTOM_VOICE)) {
                resendVoiceFromDesc(pending);
            } else if (pending.getLocalPath().equals(MessageType.TYPE_CUSTOM_VIDEO)) {
                resendVideoFromDesc(pending);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public enum Enum_MSG_TYPE {
        MSG_TYPE_DEFAULT,
        MSG_TYPE_CANCEL,
    }

}
