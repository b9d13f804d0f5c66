/*
 * Binds the open and cancel buttons of a NotivityPermissionDialog and sends clicks on either one
 * to the dialog's single onViewClicked(View), which must tell them apart by the view it receives.
 * The view found for R.id.rb_cancle is stored in the ivClose field as a TextView. Both listeners
 * are debounced and are removed again in unbind.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.NotivityPermissionDialog;

public class NotivityPermissionDialogBinder<T extends NotivityPermissionDialog> implements Unbinder {
    protected T target;
    private View openView;
    private View cancelView;

    public NotivityPermissionDialogBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView returns a plain View so the listener can be attached; castView then
        // checks and casts that same view for the typed field without a second lookup.
        view = finder.findRequiredView(source, R.id.rb_open, "field 'rbOpen' and method 'onViewClicked'");
        target.rbOpen = finder.castView(view, R.id.rb_open, "field 'rbOpen'", RoundButton.class);
        openView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_cancle, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = finder.castView(view, R.id.rb_cancle, "field 'ivClose'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rbOpen = null;
        target.ivClose = null;

        // Each listener holds the final target, so both are cleared here before this.target is
        // nulled.
        openView.setOnClickListener(null);
        openView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        this.target = null;
    }
}
