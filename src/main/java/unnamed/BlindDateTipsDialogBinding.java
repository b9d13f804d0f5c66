/*
 * Binds the dialog's two description text views and its cancel and sure buttons into the dialog's
 * fields, and sends taps on both buttons to the dialog's onViewClick, which gets the tapped view
 * to tell them apart. Every lookup is required, so a layout missing any of the four ids fails in
 * the constructor rather than later. unbind reverses all of this and may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.dialog.BlindDateTipsDialog;

public class BlindDateTipsDialogBinding <T extends BlindDateTipsDialog> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.tv_cancel so unbind can still detach the listener after the dialog's
     * field has been nulled.
     */
    private View viewTvCancel;

    private View viewTvSure;

    public BlindDateTipsDialogBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.tv_describe1 = finder.findRequiredViewAsType(source, R.id.tv_describe1, "field 'tv_describe1'", TextView.class);
        target.tv_describe2 = finder.findRequiredViewAsType(source, R.id.tv_describe2, "field 'tv_describe2'", TextView.class);
        viewTvCancel = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
        target.tv_cancel = finder.castView(viewTvCancel, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        // The debouncing listener ignores a second tap that arrives before the first is handled,
        // so a double tap gives one onViewClick call.
        viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        viewTvSure = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClick'");
        target.tv_sure = finder.castView(viewTvSure, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        viewTvSure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        target.tv_describe1 = null;
        target.tv_describe2 = null;
        target.tv_cancel = null;
        target.tv_sure = null;

        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;

        this.target = null;
    }
}
