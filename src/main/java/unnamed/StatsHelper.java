package unnamed;

import com.mm.michat.chat.entity.GiftsListsInfo;

import java.io.File;

/**
 * GiftApi2 under the names the custom-gift and wish-list screens use: submitting a custom gift
 * (with or without a picture) and fetching a gift list.
 */
public class StatsHelper extends GiftApi2 {

    public void submitGiftWithPicture(String mode, String name, int price, int giftId, File picture, LoadCallback<String> callback) {
        addCustomGift(mode, name, price, giftId, picture, callback);
    }

    public void submitGift(String mode, String name, int price, int giftId, LoadCallback<String> callback) {
        addCustomGift(mode, name, price, giftId, callback);
    }

    public void fetchGifts(String lastTime, String mode, String userId, LoadCallback<GiftsListsInfo> callback) {
        queryGiftsList(lastTime, mode, userId, callback);
    }
}
