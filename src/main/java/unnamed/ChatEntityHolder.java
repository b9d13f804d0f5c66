package unnamed;

import com.mm.michat.liveroom.model.ChatEntity;

/**
 * 持有者:聊天实体
 * */
public class ChatEntityHolder {
    private ChatEntity chatEntity;
    /**
     * Whether the admin right was granted (true) or revoked (false); false with the no-argument
     * constructor.
     */
    private boolean adminGranted;

    public ChatEntityHolder() {
    }

    public ChatEntityHolder(ChatEntity chatEntity, boolean adminGranted) {
        this.chatEntity = chatEntity;
        this.adminGranted = adminGranted;
    }

    public ChatEntity getChatEntity() {
        return chatEntity;
    }

    public boolean isFlag() {
        return adminGranted;
    }

    public void setFlag(boolean adminGranted) {
        this.adminGranted = adminGranted;
    }

    public void setChatEntity(ChatEntity chatEntity) {
        this.chatEntity = chatEntity;
    }
}
