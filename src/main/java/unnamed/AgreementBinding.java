/*
 * Wires an activity's views to its fields and its click handling, then undoes that wiring on
 * unbind. The constructor looks each view up in source through the Finder and stores it on target.
 * It also gives the back and agree views a debouncing listener that forwards to
 * target.onViewClicked. The binder keeps its own references to those two views so that unbind can
 * still detach their listeners after the target's fields are nulled. A second unbind throws.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.activity.ServiceAgreementActivity;

public class AgreementBinding<T extends ServiceAgreementActivity> implements Unbinder {
    protected T target;
    /**
     * Same view as target.ivBack, held here so unbind can still reach it after nulling the
     * target's field; agreeView plays the same role for tvToAgree.
     */
    private View backView;
    private View agreeView;

    public AgreementBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.view_top = finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
        View view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The tv_title id comes from the cn.smssdk.gui R class, not from the app's own R.
        target.tvTitle = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.wv = finder.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
        view = finder.findRequiredView(source, R.id.tv_to_agree, "field 'tvToAgree' and method 'onViewClicked'");
        target.tvToAgree = finder.castView(view, R.id.tv_to_agree, "field 'tvToAgree'", TextView.class);
        agreeView = view;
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

        target.view_top = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.wv = null;
        target.tvToAgree = null;

        backView.setOnClickListener(null);
        backView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;

        this.target = null;
    }
}
