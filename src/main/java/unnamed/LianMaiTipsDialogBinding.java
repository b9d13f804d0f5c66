/*
 * Wires a LianMaiTipsDialog to its layout. The constructor fills the dialog's description,
 * progress and money views, and it sends clicks on the sure and cancel views to the dialog's
 * onViewClick. unbind later clears those fields and listeners. The constructor must run before the
 * dialog uses these views, and unbind may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.LianMaiTipsDialog;
import com.mm.michat.zego.widgets.HorizontalProgressBarWithNumber;

public class LianMaiTipsDialogBinding<T extends LianMaiTipsDialog> implements Unbinder {

    protected T target;

    /**
     * These are kept only so unbind can detach the click listeners, because the dialog itself
     * holds no field for these two views.
     */
    private View cancelView;
    private View sureView;

    public LianMaiTipsDialogBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.tv_describe = finder.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
        target.progressNumber = finder.findRequiredViewAsType(source, R.id.progressNumber, "field 'progressNumber'", HorizontalProgressBarWithNumber.class);
        target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClick'");
        sureView = view;
        // Both buttons share onViewClick, so the dialog must tell them apart by the id of the
        // clicked view. The debouncing listener drops a click that follows another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of touching views that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_describe = null;
        target.progressNumber = null;
        target.tv_money = null;

        sureView.setOnClickListener(null);
        sureView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        this.target = null;
    }
}
