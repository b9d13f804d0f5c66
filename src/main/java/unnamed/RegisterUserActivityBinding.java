/*
 * Binds the phone-registration layout to a RegisterUserActivity. Eleven views are stored into
 * activity fields, and the close, country-code and clean views also forward clicks through a
 * debounced listener to the activity's onViewClicked. Those three views are kept in binder fields
 * so unbind can remove their listeners after nulling the activity's fields. unbind must follow a
 * completed construction and may run only once, because a second call throws.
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
import com.mm.michat.login.ui.activity.RegisterUserActivity;

public class RegisterUserActivityBinding<T extends RegisterUserActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; that null is what a repeat unbind detects.
     */
    protected T target;
    private View closeView;
    private View countryCodeView;
    private View cleanView;

    /**
     * target is final so the anonymous listeners can capture it, and each listener then holds the
     * activity until unbind removes it.
     */
    public RegisterUserActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
        View view;
        // Fetched untyped so that one View serves the cast field, the stored reference and the
        // listener. A missing id throws, naming both field and method.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        // After one accepted click, further clicks on any debounced view are ignored until the
        // re-enable posted by that click has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The three listeners share this handler, so the activity distinguishes them by
                // the View passed in.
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
        // etPhone and the fields after it carry no listener; only their references are stored.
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
        target.tvVoiceverifycode = finder.findRequiredViewAsType(source, R.id.tv_voiceverifycode, "field 'tvVoiceverifycode'", TextView.class);
        target.tvAuthcodestatus = finder.findRequiredViewAsType(source, R.id.tv_authcodestatus, "field 'tvAuthcodestatus'", TextView.class);
        target.llAuthcodestatus = finder.findRequiredViewAsType(source, R.id.ll_authcodestatus, "field 'llAuthcodestatus'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Reached on a second unbind because target is nulled at the very end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivStatusbg = null;
        target.ivClose = null;
        target.tvCountrycode = null;
        target.etPhone = null;
        target.ivClean = null;
        target.etAuthcode = null;
        target.tvGetauthcode = null;
        target.tvCommit = null;
        target.tvVoiceverifycode = null;
        target.tvAuthcodestatus = null;
        target.llAuthcodestatus = null;

        // The binder's own copies are used because the activity fields are already null. Dropping
        // the listeners releases the captured activity from the views.
        closeView.setOnClickListener(null);
        closeView = null;
        countryCodeView.setOnClickListener(null);
        countryCodeView = null;
        cleanView.setOnClickListener(null);
        cleanView = null;

        this.target = null;
    }
}
