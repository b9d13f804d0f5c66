package unnamed;

import com.mm.michat.home.entity.SendGiftBean;

/** A gift was sent: the server's answer and the number of gifts sent. */
public class GiftSentEvent {
    private SendGiftBean bean;
    private int count;

    public GiftSentEvent(SendGiftBean bean) {
        this.bean = bean;
    }

    public GiftSentEvent(SendGiftBean bean, int count) {
        this.bean = bean;
        this.count = count;
    }

    public SendGiftBean getSendGiftBean() {
        return bean;
    }

    public SendGiftBean getGiftBean() {
        return bean;
    }

    public SendGiftBean getBean() {
        return bean;
    }

    public SendGiftBean getData() {
        return bean;
    }

    public int getGiftInfo() {
        return count;
    }

    public int getIndex() {
        return count;
    }

    public int getGift() {
        return count;
    }
}
