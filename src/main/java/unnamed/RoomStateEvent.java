package unnamed;

import com.mm.michat.liveroom.model.ChatEntity;

/** A user's manager state in the live room changed. */
public class RoomStateEvent {
    private ChatEntity chatEntity;
    private boolean flag;

    public RoomStateEvent() {
    }

    public RoomStateEvent(ChatEntity chatEntity, boolean flag) {
        this.chatEntity = chatEntity;
        this.flag = flag;
    }

    public ChatEntity getChatEntity() {
        return chatEntity;
    }

    public boolean isFlag() {
        return flag;
    }
}
