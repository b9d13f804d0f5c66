package unnamed;

import com.mm.michat.home.entity.SendGiftBean;

/** A gift was sent from a bottom gift sheet: the server's answer and the number sent. */
public class GiftEvent {
    private SendGiftBean bean;
    private int count;

    public GiftEvent(SendGiftBean bean) {
        this.bean = bean;
    }

    public GiftEvent(SendGiftBean bean, int count) {
        this.bean = bean;
        this.count = count;
    }

    public SendGiftBean getBean() {
        return bean;
    }

    public SendGiftBean getSendGiftBean() {
        return bean;
    }
}
