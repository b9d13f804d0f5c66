/*
 * Binds the dialog's views into its fields: money text, send button, gift pager and indicator,
 * charge row, count chooser with its arrow and count text, the ll_change_love row with its name
 * and arrow, an avatar with an identity label, and a tips line. Five of these (send button, charge
 * row, count chooser, ll_change_love row and avatar) forward taps to the dialog's single
 * onViewClick, which gets the tapped view to tell them apart. Each clickable view is also kept in
 * its own field, so unbind can remove its listener once the dialog's fields are cleared; unbind
 * may run once.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.GivingGifDialogK1;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GivingGifDialogK1_ViewBinding<T extends GivingGifDialogK1> implements Unbinder {
    protected T target;

    /**
     * One field per clickable view. These five fields match the five listeners set in the
     * constructor and cleared in unbind, so adding a clickable view needs a new field here too.
     */
    private View viewBtnGiftSend;

    private View viewLlCharge;

    private View viewLlChooseCount;

    private View viewLlChangeLove;

    private View viewCirHead;

    public GivingGifDialogK1_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // All fourteen lookups are required. If any id is missing or has the wrong view type, the
        // constructor throws at that point, and the fields set before it stay set.
        target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        viewBtnGiftSend = finder.findRequiredView(source, R.id.btn_gift_send, "field 'btn_gift_send' and method 'onViewClick'");
        target.btn_gift_send = finder.castView(viewBtnGiftSend, R.id.btn_gift_send, "field 'btn_gift_send'", RoundButton.class);
        // Debounced: a second tap that arrives before the first has been handled is ignored, so
        // onViewClick sees one call.
        viewBtnGiftSend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        viewLlCharge = finder.findRequiredView(source, R.id.ll_charge, "field 'll_charge' and method 'onViewClick'");
        target.ll_charge = finder.castView(viewLlCharge, R.id.ll_charge, "field 'll_charge'", LinearLayout.class);
        viewLlCharge.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.iv_gift_arrow = finder.findRequiredViewAsType(source, R.id.iv_gift_arrow, "field 'iv_gift_arrow'", ImageView.class);
        viewLlChooseCount = finder.findRequiredView(source, R.id.ll_choose_count, "field 'll_choose_count' and method 'onViewClick'");
        target.ll_choose_count = finder.castView(viewLlChooseCount, R.id.ll_choose_count, "field 'll_choose_count'", LinearLayout.class);
        viewLlChooseCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv_gift_count = finder.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tv_gift_count'", TextView.class);
        viewLlChangeLove = finder.findRequiredView(source, R.id.ll_change_love, "field 'll_change_love' and method 'onViewClick'");
        target.ll_change_love = finder.castView(viewLlChangeLove, R.id.ll_change_love, "field 'll_change_love'", LinearLayout.class);
        viewLlChangeLove.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The avatar is both a field and a tap target, so it is found as a plain View, kept for
        // unbind, and then cast to CircleImageView.
        viewCirHead = finder.findRequiredView(source, R.id.cir_head, "field 'cir_head' and method 'onViewClick'");
        target.cir_head = finder.castView(viewCirHead, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
        viewCirHead.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv_identity = finder.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
        target.tv_love_name = finder.findRequiredViewAsType(source, R.id.tv_love_name, "field 'tv_love_name'", TextView.class);
        target.iv_love_arrow = finder.findRequiredViewAsType(source, R.id.iv_love_arrow, "field 'iv_love_arrow'", ImageView.class);
        target.tv_tips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran. Throwing here also keeps the listener fields
        // below from being used after they were nulled.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        target.tv_money = null;
        target.btn_gift_send = null;
        target.viewPager = null;
        target.magic_indicator = null;
        target.ll_charge = null;
        target.iv_gift_arrow = null;
        target.ll_choose_count = null;
        target.tv_gift_count = null;
        target.ll_change_love = null;
        target.cir_head = null;
        target.tv_identity = null;
        target.tv_love_name = null;
        target.iv_love_arrow = null;
        target.tv_tips = null;

        // Listeners are removed before the references: the anonymous listeners capture target, so
        // leaving them on the views would keep the dialog reachable from its layout.
        viewBtnGiftSend.setOnClickListener(null);
        viewBtnGiftSend = null;
        viewLlCharge.setOnClickListener(null);
        viewLlCharge = null;
        viewLlChooseCount.setOnClickListener(null);
        viewLlChooseCount = null;
        viewLlChangeLove.setOnClickListener(null);
        viewLlChangeLove = null;
        viewCirHead.setOnClickListener(null);
        viewCirHead = null;

        // Clearing target last marks the binding as spent for the guard above.
        this.target = null;
    }
}
