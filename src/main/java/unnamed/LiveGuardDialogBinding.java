/*
 * Connects a LiveGuardDialog to its layout by assigning sixteen view fields on the dialog. These
 * cover the progress, empty and content areas, the online and outline counts and lists, and the
 * cir_head, iv_guard_bg and tv_remark views. Only rb_guard gets a click handler, which forwards to
 * the dialog's onViewClick. unbind reverses the work by nulling each of those fields and the
 * stored button, and after that the binding cannot be used again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.LiveGuardDialog;

public class LiveGuardDialogBinding<T extends LiveGuardDialog> implements Unbinder {

    protected T target;

    /**
     * Holds the rb_guard view apart from the dialog field, so unbind can still remove its listener
     * after it nulls target.rb_guard.
     */
    private View guardView;

    public LiveGuardDialogBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.rl_progress = finder.findRequiredViewAsType(source, R.id.rl_progress, "field 'rl_progress'", RelativeLayout.class);
        target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.ll_guard = finder.findRequiredViewAsType(source, R.id.ll_guard, "field 'll_guard'", LinearLayout.class);
        target.ll_online = finder.findRequiredViewAsType(source, R.id.ll_online, "field 'll_online'", LinearLayout.class);
        target.ll_outline = finder.findRequiredViewAsType(source, R.id.ll_outline, "field 'll_outline'", LinearLayout.class);
        // view_outline_line is taken as a plain View, so no type check applies to it. Every other
        // lookup also checks the view's class before assigning it.
        target.view_outline_line = finder.findRequiredView(source, R.id.view_outline_line, "field 'view_outline_line'");
        target.tv_online_count = finder.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tv_online_count'", TextView.class);
        target.tv_outline_count = finder.findRequiredViewAsType(source, R.id.tv_outline_count, "field 'tv_outline_count'", TextView.class);
        target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
        target.iv_guard_bg = finder.findRequiredViewAsType(source, R.id.iv_guard_bg, "field 'iv_guard_bg'", ImageView.class);
        target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        // The description names both the field and the click method, so a lookup failure reports
        // both uses of this one view. castView then checks that the view is a RoundButton before
        // the field is set.
        view = finder.findRequiredView(source, R.id.rb_guard, "field 'rb_guard' and method 'onViewClick'");
        target.rb_guard = finder.castView(view, R.id.rb_guard, "field 'rb_guard'", RoundButton.class);
        guardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The two lists are bound after the click handler. The order of these lookups has no
        // effect, because each one reads a different id.
        target.recycler_view_online = finder.findRequiredViewAsType(source, R.id.recycler_view_online, "field 'recycler_view_online'", EasyRecyclerView.class);
        target.recycler_view_outline = finder.findRequiredViewAsType(source, R.id.recycler_view_outline, "field 'recycler_view_outline'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind: the second call sees target as null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_progress = null;
        target.progress_bar = null;
        target.ll_empty = null;
        target.ll_content = null;
        target.ll_guard = null;
        target.ll_online = null;
        target.ll_outline = null;
        target.view_outline_line = null;
        target.tv_online_count = null;
        target.tv_outline_count = null;
        target.cir_head = null;
        target.iv_guard_bg = null;
        target.tv_remark = null;
        target.rb_guard = null;
        target.recycler_view_online = null;
        target.recycler_view_outline = null;

        // Removing the listener drops the anonymous handler, which captured target, so the binding
        // no longer reaches the dialog through the button.
        guardView.setOnClickListener(null);
        guardView = null;

        this.target = null;
    }
}
