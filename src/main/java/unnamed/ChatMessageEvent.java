package unnamed;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.liveroom.model.ChatEntity;

/**
 * A message arrived over IM: a chat message, or a live-room chat entity. The other getter
 * returns null, and subscribers check it.
 */
public class ChatMessageEvent {
    private ChatMessage chatMessage;
    private ChatEntity chatEntity;

    public ChatMessageEvent(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public ChatMessageEvent(ChatEntity chatEntity) {
        this.chatEntity = chatEntity;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    public ChatEntity getChatEntity() {
        return chatEntity;
    }
}
