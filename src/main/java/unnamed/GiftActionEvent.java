package unnamed;

import com.mm.michat.chat.entity.GiftsListsInfo;

/** An action on a gift in the chat gift panel. */
public class GiftActionEvent {
    private String action;
    private GiftsListsInfo.GiftBean gift;

    public String getAction() {
        return action;
    }

    public GiftsListsInfo.GiftBean getGift() {
        return gift;
    }
}
