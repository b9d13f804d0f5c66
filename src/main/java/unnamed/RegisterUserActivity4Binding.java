/*
 * Binds the combined login and register layout to a RegisterUserActivity4. Thirty view fields are
 * filled from R.ids, and ten views get a debounced click listener that forwards to the activity's
 * one onViewClicked method. Nine of those ten are also stored in activity fields, while the
 * country-code container at ll_countrycode only gets a listener. Each clickable view is also held
 * in a binder field so that unbind can detach its listener after the activity's fields are already
 * null. A missing or mistyped view makes the constructor throw, so a constructed binder has every
 * field set.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.ui.activity.RegisterUserActivity4;

public class RegisterUserActivity4Binding<T extends RegisterUserActivity4> implements Unbinder {
    /**
     * Non-null from construction until unbind. The null written at the end of unbind is what makes
     * a second call throw.
     */
    protected T target;
    /**
     * One binder field per clickable view, ten in all, each used only by unbind to remove that
     * view's listener.
     */
    private View closeView;
    private View phoneView;
    private View cleanPhoneView;
    private View clearPasswordView;
    private View switchAuthwordModeView;
    private View forgetPasswordView;
    private View wxRegisterView;
    private View qqRegisterView;
    private View useAgreementView;
    private View countryCodeView;

    /**
     * target is final because every anonymous listener below captures it. Until unbind, each
     * clickable view therefore keeps the activity reachable.
     */
    public RegisterUserActivity4Binding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The untyped lookup comes first so the same View can be cast into the typed field,
        // remembered for unbind and given the listener. The description names both field and
        // method, so a missing id is reported for both.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the
        // re-enable runnable, posted to the clicked view, has run. A double tap thus yields one
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this binder calls this same method, so the activity must
                // branch on the View it receives, for example on v.getId().
                target.onViewClicked(v);
            }
        });
        target.ivTitleimg = finder.findRequiredViewAsType(source, R.id.iv_titleimg, "field 'ivTitleimg'", ImageView.class);
        target.tvTitlecontent = finder.findRequiredViewAsType(source, R.id.tv_titlecontent, "field 'tvTitlecontent'", AppCompatTextView.class);
        target.rlPhone = finder.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        // tvCountrycode gets no listener of its own. Taps are handled by the ll_countrycode
        // container bound at the end of the constructor.
        target.tvCountrycode = finder.findRequiredViewAsType(source, R.id.tv_countrycode, "field 'tvCountrycode'", AppCompatTextView.class);
        // etPhone gets a click listener as well as taking text, so a tap on the field also reaches
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onViewClicked'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id iv_cleanphone feeds the field named ivClean. The description uses the field name,
        // so errors mention ivClean rather than the id.
        view = finder.findRequiredView(source, R.id.iv_cleanphone, "field 'ivClean' and method 'onViewClicked'");
        target.ivClean = finder.castView(view, R.id.iv_cleanphone, "field 'ivClean'", ImageView.class);
        cleanPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPasswordbox = finder.findRequiredViewAsType(source, R.id.ll_passwordbox, "field 'llPasswordbox'", LinearLayout.class);
        // etPassword has no listener; only the clear button iv_clearpassword forwards clicks.
        target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = finder.findRequiredView(source, R.id.iv_clearpassword, "field 'ivClearpassword' and method 'onViewClicked'");
        target.ivClearpassword = finder.castView(view, R.id.iv_clearpassword, "field 'ivClearpassword'", ImageView.class);
        clearPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbHidepassword = finder.findRequiredViewAsType(source, R.id.cb_hidepassword, "field 'cbHidepassword'", CheckBox.class);
        target.llAuthwodbox = finder.findRequiredViewAsType(source, R.id.ll_authwodbox, "field 'llAuthwodbox'", LinearLayout.class);
        target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", AppCompatTextView.class);
        target.tvLogin = finder.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", AppCompatTextView.class);
        target.rlSwitchandforget = finder.findRequiredViewAsType(source, R.id.rl_switchandforget, "field 'rlSwitchandforget'", RelativeLayout.class);
        // This and the forget-password view below share the rlSwitchandforget row, and each
        // forwards its own clicks.
        view = finder.findRequiredView(source, R.id.tv_switchauthwordmode, "field 'tvSwitchauthwordmode' and method 'onViewClicked'");
        target.tvSwitchauthwordmode = finder.castView(view, R.id.tv_switchauthwordmode, "field 'tvSwitchauthwordmode'", AppCompatTextView.class);
        switchAuthwordModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forgetpassword, "field 'tvForgetpassword' and method 'onViewClicked'");
        target.tvForgetpassword = finder.castView(view, R.id.tv_forgetpassword, "field 'tvForgetpassword'", AppCompatTextView.class);
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etAuthcode = finder.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
        target.tvGetauthcode = finder.findRequiredViewAsType(source, R.id.tv_getauthcode, "field 'tvGetauthcode'", AppCompatTextView.class);
        target.tvGetvoiceauthcode = finder.findRequiredViewAsType(source, R.id.tv_getvoiceauthcode, "field 'tvGetvoiceauthcode'", AppCompatTextView.class);
        target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", AppCompatTextView.class);
        target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.iv_wxregister, "field 'ivWxregister' and method 'onViewClicked'");
        target.ivWxregister = finder.castView(view, R.id.iv_wxregister, "field 'ivWxregister'", ImageView.class);
        wxRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_qqregister, "field 'ivQqregister' and method 'onViewClicked'");
        target.ivQqregister = finder.castView(view, R.id.iv_qqregister, "field 'ivQqregister'", ImageView.class);
        qqRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llQqandwx = finder.findRequiredViewAsType(source, R.id.ll_qqandwx, "field 'llQqandwx'", LinearLayout.class);
        target.llQqwxtitle = finder.findRequiredViewAsType(source, R.id.ll_qqwxtitle, "field 'llQqwxtitle'", LinearLayout.class);
        // The whole agreement row is clickable, while cbUseragreement and tvUseagreement inside it
        // are bound without listeners.
        view = finder.findRequiredView(source, R.id.layout_useagreement, "field 'layoutUseagreement' and method 'onViewClicked'");
        target.layoutUseagreement = finder.castView(view, R.id.layout_useagreement, "field 'layoutUseagreement'", LinearLayout.class);
        useAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbUseragreement = finder.findRequiredViewAsType(source, R.id.cb_useragreement, "field 'cbUseragreement'", CheckBox.class);
        target.tvUseagreement = finder.findRequiredViewAsType(source, R.id.tv_useagreement, "field 'tvUseagreement'", AlxUrlTextView.class);
        target.rl_register = finder.findRequiredViewAsType(source, R.id.rl_register, "field 'rl_register'", RelativeLayout.class);
        // Bound only for its click. There is no activity field for ll_countrycode, so the
        // description names just the method and the view is kept only in countryCodeView.
        view = finder.findRequiredView(source, R.id.ll_countrycode, "method 'onViewClicked'");
        countryCodeView = view;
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
        // Thrown on a second call, because the last statement below nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling all thirty fields lets the activity release the views after unbind.
        target.ivClose = null;
        target.ivTitleimg = null;
        target.tvTitlecontent = null;
        target.rlPhone = null;
        target.tvCountrycode = null;
        target.etPhone = null;
        target.ivClean = null;
        target.llPasswordbox = null;
        target.etPassword = null;
        target.ivClearpassword = null;
        target.cbHidepassword = null;
        target.llAuthwodbox = null;
        target.tvHint = null;
        target.tvLogin = null;
        target.rlSwitchandforget = null;
        target.tvSwitchauthwordmode = null;
        target.tvForgetpassword = null;
        target.etAuthcode = null;
        target.tvGetauthcode = null;
        target.tvGetvoiceauthcode = null;
        target.tvCommit = null;
        target.llBottom = null;
        target.ivWxregister = null;
        target.ivQqregister = null;
        target.llQqandwx = null;
        target.llQqwxtitle = null;
        target.layoutUseagreement = null;
        target.cbUseragreement = null;
        target.tvUseagreement = null;
        target.rl_register = null;

        // Listeners are removed through the binder's own copies because the activity fields were
        // just cleared. Without this step the views would keep the captured activity alive.
        closeView.setOnClickListener(null);
        closeView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        cleanPhoneView.setOnClickListener(null);
        cleanPhoneView = null;
        clearPasswordView.setOnClickListener(null);
        clearPasswordView = null;
        switchAuthwordModeView.setOnClickListener(null);
        switchAuthwordModeView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        wxRegisterView.setOnClickListener(null);
        wxRegisterView = null;
        qqRegisterView.setOnClickListener(null);
        qqRegisterView = null;
        useAgreementView.setOnClickListener(null);
        useAgreementView = null;
        // countryCodeView is the ll_countrycode container, not tvCountrycode, which never had a
        // listener.
        countryCodeView.setOnClickListener(null);
        countryCodeView = null;

        // Written last, so only an unbind that got through every step marks the binder as
        // released.
        this.target = null;
    }
}
