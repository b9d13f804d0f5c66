/*
 * Wires the phone-registration layout into a RegisterUserActivity2. The constructor stores each
 * view in its activity field and hooks three of them (skip, country code and clean) to the
 * activity's single onViewClicked handler. Those three views are also kept in binder fields,
 * because unbind nulls the activity's fields first and still needs a handle to detach the
 * listeners. The constructor must finish before the activity uses its fields, and unbind must be
 * called exactly once afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.ui.activity.RegisterUserActivity2;

public class RegisterUserActivity2Binding<T extends RegisterUserActivity2> implements Unbinder {
    /**
     * Holds the activity between construction and unbind. unbind sets it to null so that a repeat
     * call is rejected.
     */
    protected T target;
    /**
     * Kept only so unbind can detach the click listener, and set in the constructor right after
     * the lookup.
     */
    private View skipView;
    private View countryCodeView;
    private View cleanView;

    /**
     * target is final because each anonymous listener captures it, so those listeners keep the
     * activity reachable from the views until unbind removes them.
     */
    public RegisterUserActivity2Binding(final T target, Finder finder, Object source) {
        this.target = target;

        target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
        target.tvAgreement = finder.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", AlxUrlTextView.class);
        target.llQqlogin = finder.findRequiredViewAsType(source, R.id.ll_qqlogin, "field 'llQqlogin'", LinearLayout.class);
        target.llWxlogin = finder.findRequiredViewAsType(source, R.id.ll_wxlogin, "field 'llWxlogin'", LinearLayout.class);
        View view;
        // The view is looked up untyped first so that the same View can be cast into the typed
        // field and also receive the listener. The description names both the field and the
        // method, so a missing id is reported against both.
        view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
        target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        skipView = view;
        // DebouncingOnClickListener ignores any further click, on this or any other debounced
        // view, until the re-enable runnable posted by the accepted click has run. Rapid taps
        // therefore produce one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call this same method, so the activity can tell them apart
                // only by the View passed in.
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
        // The field name etInvieationcode must match the activity's field exactly, both here and
        // in unbind.
        target.etInvieationcode = finder.findRequiredViewAsType(source, R.id.et_invieationcode, "field 'etInvieationcode'", EditText.class);
        target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        target.tvVoiceverifycode = finder.findRequiredViewAsType(source, R.id.tv_voiceverifycode, "field 'tvVoiceverifycode'", TextView.class);
        target.tvAuthcodestatus = finder.findRequiredViewAsType(source, R.id.tv_authcodestatus, "field 'tvAuthcodestatus'", TextView.class);
        target.llAuthcodestatus = finder.findRequiredViewAsType(source, R.id.ll_authcodestatus, "field 'llAuthcodestatus'", LinearLayout.class);
        target.rlCode = finder.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
        target.etAuthword = finder.findRequiredViewAsType(source, R.id.et_authword, "field 'etAuthword'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind lands here, since the final statement below nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these fields lets the activity drop its references to the views once unbound.
        target.ivStatusbg = null;
        target.tvAgreement = null;
        target.llQqlogin = null;
        target.llWxlogin = null;
        target.tvSkip = null;
        target.tvCountrycode = null;
        target.etPhone = null;
        target.ivClean = null;
        target.etAuthcode = null;
        target.tvGetauthcode = null;
        target.etInvieationcode = null;
        target.tvCommit = null;
        target.tvVoiceverifycode = null;
        target.tvAuthcodestatus = null;
        target.llAuthcodestatus = null;
        target.rlCode = null;
        target.etAuthword = null;

        // Removing the listeners breaks the chain from view to listener to activity that the
        // constructor created. These binder fields are non-null here because the constructor
        // either sets them or throws.
        skipView.setOnClickListener(null);
        skipView = null;
        countryCodeView.setOnClickListener(null);
        countryCodeView = null;
        cleanView.setOnClickListener(null);
        cleanView = null;

        this.target = null;
    }
}
