/*
 * Fills the dialog's fields with two containers (ll_normal and ll_toast), their title, description
 * and toast text views, a divider, and the cancel and sure buttons. Taps on those two buttons go
 * to the dialog's onViewClick. Every lookup is required, so the layout must hold all nine ids or
 * the constructor throws. unbind clears the fields and listeners and may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.dialog.CenterCommonDialog;

public class CenterCommonDialogBinding<T extends CenterCommonDialog> implements Unbinder {
    protected T target;
    private View viewTvCancel;
    private View viewTvSure;

    public CenterCommonDialogBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.ll_normal = finder.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", LinearLayout.class);
        target.ll_toast = finder.findRequiredViewAsType(source, R.id.ll_toast, "field 'll_toast'", LinearLayout.class);
        // This id is read from the cn.smssdk.gui R class rather than com.mm.michat.R.
        target.tv_title = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_describe = finder.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
        viewTvCancel = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
        target.tv_cancel = finder.castView(viewTvCancel, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.view_divider = finder.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
        viewTvSure = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClick'");
        target.tv_sure = finder.castView(viewTvSure, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        viewTvSure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv_toast_title = finder.findRequiredViewAsType(source, R.id.tv_toast_title, "field 'tv_toast_title'", TextView.class);
        target.tv_toast_remark = finder.findRequiredViewAsType(source, R.id.tv_toast_remark, "field 'tv_toast_remark'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding must be paired
        // with exactly one unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        target.ll_normal = null;
        target.ll_toast = null;
        target.tv_title = null;
        target.tv_describe = null;
        target.tv_cancel = null;
        target.view_divider = null;
        target.tv_sure = null;
        target.tv_toast_title = null;
        target.tv_toast_remark = null;

        // Listeners are removed before the references are dropped; otherwise the views would keep
        // the anonymous listeners, and through them the dialog, reachable.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;

        this.target = null;
    }
}
