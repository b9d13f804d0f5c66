/*
 * Binds five views of a RandSendUserActivity3 layout to the activity's fields and forwards clicks
 * on the txt_skip view to the activity's onViewClicked. The skip view is also kept privately so
 * unbind can remove its listener after the target field is nulled; unbind can run only once.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RandSendUserActivity3;

public class RandSendUserActivity3Binding<T extends RandSendUserActivity3> implements Unbinder {
    protected T target;

    /**
     * Only txt_skip gets a click listener, so this is the only view unbind has to detach.
     */
    private View skipView;

    public RandSendUserActivity3Binding(final T target, Finder finder, Object source) {
        this.target = target;

        target.layout_grid_small = finder.findRequiredViewAsType(source, R.id.layout_grid_small, "field 'layout_grid_small'", LinearLayout.class);
        View view;
        view = finder.findRequiredView(source, R.id.txt_skip, "field 'txt_skip' and method 'onViewClicked'");
        target.txt_skip = finder.castView(view, R.id.txt_skip, "field 'txt_skip'", TextView.class);
        skipView = view;
        // The debouncing listener drops a repeat click that follows right after another, so
        // onViewClicked runs once per fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // viewPager_small is bound as a RecyclerView, so the layout's view with this id must be
        // one, while viewPager_big is a ViewPager.
        target.viewPager_small = finder.findRequiredViewAsType(source, R.id.viewPager_small, "field 'viewPager_small'", RecyclerView.class);
        target.viewPager_big = finder.findRequiredViewAsType(source, R.id.viewPager_big, "field 'viewPager_big'", ViewPager.class);
        target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, before the listener is removed again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layout_grid_small = null;
        target.txt_skip = null;
        target.viewPager_small = null;
        target.viewPager_big = null;
        target.txtTitle = null;

        // skipView is non-null here because the constructor always sets it.
        skipView.setOnClickListener(null);
        skipView = null;

        this.target = null;
    }
}
