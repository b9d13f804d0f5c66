package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.home.entity.SendGiftBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends a gift from the live-room gift panels (live, blind date, wish list) to the room's server
 * and tells the room on success: GiftSendInfo2 for the animation and chat line, GiftSentEvent for
 * the balance. serverSendCustomIM has the quick-send service deliver a gift message in a chat.
 */
public class GiftSender {

    private static volatile GiftSender instance;

    /** The count set before a send; used when sendGift is given no count of its own. */
    private int giftNum = 1;

    public static GiftSender getInstance() {
        if (instance == null) {
            synchronized (GiftSender.class) {
                if (instance == null) {
                    instance = new GiftSender();
                }
            }
        }
        return instance;
    }

    public void setGiftNum(int num) {
        this.giftNum = num;
    }

    /**
     * @param addFriend  the add-friend flag of a blind-date gift ("" when none)
     * @param anchorId   the room's anchor ("" outside the blind-date rooms)
     * @param gift       the gift chosen
     * @param receiverId who receives it
     * @param giftMode   the gift panel's mode (normal, knapsack, ...) sent as immode
     * @param roomId     the room
     * @param num        how many; 0 or less takes the count set with setGiftNum
     */
    public void sendGift(String addFriend, String anchorId, final Context context, final GiftsListsInfo.GiftBean gift,
                         final String receiverId, String giftMode, String roomId, int num) {
        if (gift == null || TextUtils.isEmpty(receiverId)) {
            return;
        }
        final int count = num > 0 ? num : giftNum;
        String requestId = UserSession.getUserid() + System.currentTimeMillis();
        new GiftApi2().sendGiftToRoom(addFriend, anchorId, receiverId, gift.id, String.valueOf(count), giftMode, "",
                roomId, requestId, new LoadCallback<SendGiftBean>() {
                    @Override
                    public void onSuccess(SendGiftBean bean) {
                        if (bean != null && !TextUtils.isEmpty(bean.level)) {
                            UserSession.setLevel(bean.level);
                        }
                        EventBus.getDefault().post(new GiftSendInfo2(gift.url, count, gift.id, gift.name, receiverId,
                                gift.anim_type, bean, gift.mark, gift.desc, gift.svg_url, true));
                        EventBus.getDefault().post(new GiftSentEvent(bean));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (code == -1) {
                            ToastUtil.showError("网络连接失败，请检查您的网络");
                        } else if (code == 502 && !TextUtils.isEmpty(msg)) {
                            DeepLinkRouter.handleUri(msg, context != null ? context : MiChatApplication.getInstance());
                        } else {
                            ToastUtil.show(TextUtils.isEmpty(msg) ? "礼物赠送失败" : msg);
                        }
                    }
                });
    }

    /** Has the quick-send service send a gift message of num gifts to userId's chat. */
    public void serverSendCustomIM(Context context, String url, int num, String giftId, String giftName, String userId,
                                   int quickType, String animType, String isPrivate) {
        Context ctx = context != null ? context : MiChatApplication.getInstance();
        Intent it = new Intent(ctx, QuickSendServer.class);
        it.putExtra(QuickSendServer.quickSendTypeKey, quickType);
        it.putExtra(QuickSendServer.customGiftUrlKey, url);
        it.putExtra(QuickSendServer.customGiftNumKey, num);
        it.putExtra(QuickSendServer.customGiftIdKey, giftId);
        it.putExtra(QuickSendServer.customGiftNameKey, giftName);
        it.putExtra(QuickSendServer.customGiftAnimalTypeKey, animType);
        it.putExtra(QuickSendServer.customGiftPrivateKey, isPrivate);
        it.putExtra(QuickSendServer.serviceUserIdKey, userId);
        ctx.startService(it);
    }
}
