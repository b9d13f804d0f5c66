package unnamed;

import com.mm.michat.liveroom.model.ChatEntity;

/**
 * 持有者:聊天实体
 * */
public class ChatEntityHolder {
    private ChatEntity chatEntity;
    /**
     * flag has no meaning of its own here; it goes with chatEntity and is false with the
     * no-argument constructor.
     */
    private boolean flag;

    public ChatEntityHolder() {
    }

    public ChatEntityHolder(ChatEntity chatEntity, boolean flag) {
        this.chatEntity = chatEntity;
        this.flag = flag;
    }

    public ChatEntity getChatEntity() {
        return chatEntity;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setChatEntity(ChatEntity chatEntity) {
        this.chatEntity = chatEntity;
    }
}
