package unnamed;

import com.mm.michat.chat.entity.GiftsListsInfo;

/** A gift was selected in the gift sheet. */
public class GiftSelectedEvent {
    private GiftsListsInfo.GiftBean gift;

    public GiftSelectedEvent(GiftsListsInfo.GiftBean gift) {
        this.gift = gift;
    }

    public GiftsListsInfo.GiftBean getGift() {
        return gift;
    }
}
