/*
 * Binds the registration layout of RegisterUserActivityforother. Ten views go into activity
 * fields, and the close, country-code and clean views forward debounced clicks to onViewClicked.
 * Unlike RegisterUserActivityBinding, no tvVoiceverifycode view is looked up, so the layout need
 * not contain one. Each clickable view is also stored here so unbind can detach its listener after
 * clearing the activity's fields, and unbind may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.login.ui.activity.RegisterUserActivityforother;

public class RegisterUserActivityforotherBinding<T extends RegisterUserActivityforother> implements Unbinder {
    /**
     * Live from construction until unbind nulls it, after which any further unbind throws.
     */
    protected T target;
    private View closeView;
    private View countryCodeView;
    private View cleanView;

    /**
     * target is final because the three listeners capture it, so until unbind each clickable view
     * keeps the activity reachable.
     */
    public RegisterUserActivityforotherBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
        View view;
        // Required lookup: an absent id throws, and the description names both the field and
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        // Clicks on any debounced view are ignored until the re-enable posted by the previous
        // accepted click runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The same handler serves all three views, and the activity distinguishes them by
                // v.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_countrycode, "field 'tvCountrycode' and method 'onViewClicked'");
        target.tvCountrycode = finder.castView(view, R.id.tv_countrycode, "field 'tvCountrycode'", TextView.class);
        countryCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
        target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
        cleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etAuthcode = finder.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
        target.tvGetauthcode = finder.findRequiredViewAsType(source, R.id.tv_getauthcode, "field 'tvGetauthcode'", TextView.class);
        target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        target.tvAuthcodestatus = finder.findRequiredViewAsType(source, R.id.tv_authcodestatus, "field 'tvAuthcodestatus'", TextView.class);
        target.llAuthcodestatus = finder.findRequiredViewAsType(source, R.id.ll_authcodestatus, "field 'llAuthcodestatus'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind lands here, since target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivStatusbg = null;
        target.ivClose = null;
        target.tvCountrycode = null;
        target.etPhone = null;
        target.ivClean = null;
        target.etAuthcode = null;
        target.tvGetauthcode = null;
        target.tvCommit = null;
        target.tvAuthcodestatus = null;
        target.llAuthcodestatus = null;

        // Detached through the binder's copies, since the activity fields are already null. This
        // drops the listeners' hold on the activity.
        closeView.setOnClickListener(null);
        closeView = null;
        countryCodeView.setOnClickListener(null);
        countryCodeView = null;
        cleanView.setOnClickListener(null);
        cleanView = null;

        this.target = null;
    }
}
