/*
 * Binds the six child views of one gift list row onto the holder's fields through ButterKnife's
 * Finder, and clears them again in unbind. The constructor must finish before the holder's fields
 * are read, and unbind may run only once, because a second call finds target null and throws.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundImageView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.PersonalTailorGiftActivity;

public class GiftInfoViewHolderBinding<T extends PersonalTailorGiftActivity.GiftInfoViewHolder> implements Unbinder {
    protected T target;

    /**
     * source is the row's root view. Each lookup throws IllegalStateException naming the field
     * when the id is absent or the view has another class, so a layout that drops one of these ids
     * fails here.
     */
    public GiftInfoViewHolderBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.rlTailorgiftitem = finder.findRequiredViewAsType(source, R.id.rl_tailorgiftitem, "field 'rlTailorgiftitem'", RelativeLayout.class);
        target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", RoundImageView.class);
        target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
        target.cbIsselected = finder.findRequiredViewAsType(source, R.id.cb_isselected, "field 'cbIsselected'", CheckBox.class);
        target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
        target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.rlTailorgiftitem = null;
        target.ivGift = null;
        target.ivNewgift = null;
        target.cbIsselected = null;
        target.tvGiftname = null;
        target.tvGiftprice = null;

        this.target = null;
    }
}
