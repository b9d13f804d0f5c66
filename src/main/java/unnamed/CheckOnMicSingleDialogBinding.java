/*
 * Binds the dialog's round avatar, name and description text views into its fields and sends taps
 * on the rb_sure view to the dialog's onViewClick. unbind clears all of it once.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.CheckOnMicSingleDialog;

public class CheckOnMicSingleDialogBinding<T extends CheckOnMicSingleDialog> implements Unbinder {
    protected T target;

    /**
     * rb_sure has no field on the dialog, only a click handler, so this reference is the only way
     * unbind can reach the view to remove its listener.
     */
    private View viewRbSure;

    public CheckOnMicSingleDialogBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
        target.tv_name = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        // The description names only the method, so a missing rb_sure view fails with a message
        // pointing at onViewClick.
        viewRbSure = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
        viewRbSure.setOnClickListener(new DebouncingOnClickListener() {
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


        target.cir_head = null;
        target.tv_name = null;
        target.tv_desc = null;

        viewRbSure.setOnClickListener(null);
        viewRbSure = null;

        this.target = null;
    }
}
