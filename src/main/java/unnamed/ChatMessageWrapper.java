/*
 * Holds one ChatMessage given at construction and returns it through the only accessor; there is
 * no setter.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;

public class ChatMessageWrapper {
    private ChatMessage chatMessage;

    public ChatMessageWrapper(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }
}
