/*
 * Recalls a sent one-to-one message by sending a revoke CustomMessage that carries the sender's
 * user id and the original message's id, server time and sequence number. revokeMessage builds
 * that notice and a fresh ChatService, kept in a static field, and sends them through
 * sendRevokeWithCallback. On success the sent notice is removed, and the original ImMessage has
 * its description cleared, is marked revoked through MessageSyncHelper and is announced with a
 * MessageRevokedEvent on EventBus. On failure a toast is shown and ChatMessageSender.handleResult
 * receives the error.
 */
package com.mm.michat.message;

import android.util.Log;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.tencent.TIMConversationType;

import unnamed.ChatMessageSender;
import unnamed.ChatService;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImMessage;
import unnamed.LoadCallback;
import unnamed.MessageRevokedEvent;
import unnamed.MessageSyncHelper;
import unnamed.SendResultListener;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class RevokeMessage {
    private static String TAG = "RevokeMessage";

    static RevokeMessage instance = null;
    /**
     * Overwritten by each revokeMessage call and read by both send helpers, so revokeMessage has
     * to run before either of them.
     */
    private static ChatService chatService;

    public static RevokeMessage getInstance() {
        if (instance == null) {
            instance = new RevokeMessage();
        }
        return instance;
    }

    public enum Enum_MSG_TYPE {
        MSG_TYPE_DEFAULT,
        MSG_TYPE_REVOKE,
    }


    public void revokeMessage(ImMessage pending) {
        // getMsg_id() must hold a decimal number; anything else throws NumberFormatException out
        // of this method, because nothing here catches it.
        long msg_id = Long.parseLong(pending.getMsg_id());
        long server_time = pending.getServerTime();
        long msg_seq = pending.getMsg_seq();
        chatService = new ChatService(pending.getUser_id(), TIMConversationType.C2C);
        CustomMessage customMessage = new CustomMessage(UserSession.getUserid(), "", msg_id, server_time, msg_seq);
        sendRevokeWithCallback(customMessage, Enum_MSG_TYPE.MSG_TYPE_REVOKE, pending, new SendResultListener() {
            @Override
            public void onResult(int error, String message) {
                ChatMessageSender.getInstance().handleResult(error, message);
            }
        });
    }


    /**
     * Sends the revoke notice as sendRevokeWithCallback does, but keeps the message description,
     * and on failure it only logs and shows a toast.
     */
    private void sendRevoke(final ChatMessage chatMsg, final Enum_MSG_TYPE type, final ImMessage imMessage) {
        chatService.sendMessage(chatMsg, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((ChatMessage) data);

            }

            public void handleSuccess(ChatMessage data) {
                if (type == Enum_MSG_TYPE.MSG_TYPE_REVOKE) {//如果撤回消息，把cachmessage删掉
                    if (chatMsg != null)
                        chatMsg.remove();
                    if (imMessage != null) {
                        MessageSyncHelper.markRevoked(imMessage);
                        EventBus.getDefault().post(new MessageRevokedEvent(imMessage));
                    }
                }
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(TAG, "error =-" + error + " message = " + message);
                ToastUtil.showToast("消息撤回失败");

            }
        });
    }

    private void sendRevokeWithCallback(final ChatMessage chatMsg, final Enum_MSG_TYPE type, final ImMessage imMessage, final SendResultListener sendResultListener) {
        chatService.sendMessage(chatMsg, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((ChatMessage) data);

            }

            public void handleSuccess(ChatMessage data) {
                if (type == Enum_MSG_TYPE.MSG_TYPE_REVOKE) {//如果撤回消息，把cachmessage删掉
                    if (chatMsg != null)
                        chatMsg.remove();
                    if (imMessage != null) {
                        // Only this variant clears the description before marking the message
                        // revoked and posting the event.
                        imMessage.setDesrc("");
                        MessageSyncHelper.markRevoked(imMessage);
                        EventBus.getDefault().post(new MessageRevokedEvent(imMessage));
                    }
                }
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(TAG, "error =-" + error + " message = " + message);
                // The caller's listener hears of the failure before the toast is shown.
                sendResultListener.onResult(error, message);
                ToastUtil.showToast("消息撤回失败");


            }
        });
    }
}
