package unnamed;

import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.TIMConversationType;

/**
 * Sends chat messages to one peer through ChatService; a null callback means the caller does not
 * want the result.
 */
public class ChatSender {
    private final ChatService service;

    public ChatSender(String peer, TIMConversationType type) {
        service = new ChatService(peer, type);
    }

    public void sendMessage(ChatMessage message, LoadCallback<ChatMessage> callback) {
        service.sendMessage(message, callback != null ? callback : new LoadCallback<ChatMessage>() {
            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onSuccess(ChatMessage data) {
            }
        });
    }
}
