/*
 * Shows a popup built from the popup_ask_gift layout whose two buttons each post a RoomMessageData
 * event on the default EventBus and then dismiss the popup. The send button posts "to_send_gift"
 * when no gift was given, or "to_send_gift_shop" carrying the gift. The ask button posts
 * "to_ask_gift" carrying the gift, which may be null, and shows a toast.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;

import razerdp.basepopup.BasePopupWindow;
import org.greenrobot.eventbus.EventBus;

public class AskGiftPopup extends BasePopupWindow implements View.OnClickListener{

    /**
     * Gift attached to outgoing events; it stays null with the one-argument constructor, which
     * makes the send button post the plain event.
     */
    private GiftsListsInfo.GiftBean gift;
    public AskGiftPopup(Context context) {
        super(context);
        setAutoLocatePopup(true);
        bindListeners();
    }

    public AskGiftPopup(Context context , GiftsListsInfo.GiftBean giftBean) {
        super(context);
        setAutoLocatePopup(true);
        bindListeners();
        // Assigned after the listeners are bound; onClick reads it only when a click arrives.
        gift = giftBean;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_ask_gift);
    }


    private void bindListeners() {
        findViewById(R.id.tv_send).setOnClickListener(this);

        findViewById(R.id.tv_ask_gift).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send: {
                if (gift == null) {
                    EventBus.getDefault().post(new RoomMessageData("to_send_gift"));
                } else {
                    RoomMessageData message = new RoomMessageData("to_send_gift_shop");
                    message.setGift(gift);
                    EventBus.getDefault().post(message);
                }

            } break;
            case R.id.tv_ask_gift: {
                RoomMessageData message = new RoomMessageData("to_ask_gift");
                message.setGift(gift);
                EventBus.getDefault().post(message);
                ToastUtil.showToast("邀请成功");
                break;
            }
        }
        // Reached after either case, so each click closes the popup.
        dismiss();
    }

    @Override
    public void onAnchorTop() {}

    @Override
    public void onAnchorBottom() {}
}
