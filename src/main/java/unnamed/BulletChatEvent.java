package unnamed;

import com.mm.michat.zego.bean.BullectChatBean;

/** A bullet (danmaku) message arrived. */
public class BulletChatEvent {
    private BullectChatBean bulletChat;

    public BulletChatEvent(BullectChatBean bulletChat) {
        this.bulletChat = bulletChat;
    }

    public BullectChatBean getBulletChat() {
        return bulletChat;
    }
}
