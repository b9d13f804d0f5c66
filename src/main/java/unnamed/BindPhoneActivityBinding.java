/*
 * Binds the views of another phone-binding screen into the target activity and sends clicks on
 * four of them to its shared onViewClicked(View) handler. All lookups happen once in the
 * constructor. unbind() then nulls every bound field and removes the four listeners through
 * references this binder keeps for itself. Compared with the other binding screens, this one has
 * no status-background or close view, and it adds a user-agreement text and an oauth entry.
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
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.personal.ui.activity.BindPhoneActivity;

public class BindPhoneActivityBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  private View countryCodeView;

  private View rightView;

  private View cleanView;

  private View oauthView;

  /**
   * Each required lookup throws if source has no view with the id, or if the view cannot be cast
   * to the stated class. That failure stops binding partway, with earlier fields already written
   * to target.
   */
  public BindPhoneActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.llAllcontent = finder.findRequiredViewAsType(source, R.id.ll_allcontent, "field 'llAllcontent'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_countrycode, "field 'tvCountrycode' and method 'onViewClicked'");
    target.tvCountrycode = finder.castView(view, R.id.tv_countrycode, "field 'tvCountrycode'", TextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id belongs to the cn.smssdk.gui resource class rather than the app's own R, so this
    // layout must use that library's tv_right id for the view bound as ImageView.
    view = finder.findRequiredView(source, cn.smssdk.gui.R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, cn.smssdk.gui.R.id.tv_right, "field 'tvRight'", ImageView.class);
    rightView = view;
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
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Here rbCommit is looked up under rb_commit, and only a TextView is required.
    target.rbCommit = finder.findRequiredViewAsType(source, R.id.rb_commit, "field 'rbCommit'", TextView.class);
    target.tvUseragreement = finder.findRequiredViewAsType(source, R.id.tv_useragreement, "field 'tvUseragreement'", AlxUrlTextView.class);
    target.ivAuthcodestatus = finder.findRequiredViewAsType(source, R.id.iv_authcodestatus, "field 'ivAuthcodestatus'", ImageView.class);
    target.tvAuthcodestatus = finder.findRequiredViewAsType(source, R.id.tv_authcodestatus, "field 'tvAuthcodestatus'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_oauth, "field 'tvOauth' and method 'onViewClicked'");
    target.tvOauth = finder.castView(view, R.id.tv_oauth, "field 'tvOauth'", TextView.class);
    oauthView = view;
    // Like the other clickable views, the oauth view shares onViewClicked. The debouncing wrapper
    // ignores clicks until the re-enable posted by an accepted click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAuthcodestatus = finder.findRequiredViewAsType(source, R.id.ll_authcodestatus, "field 'llAuthcodestatus'", LinearLayout.class);
    target.tvVoiceverifycode = finder.findRequiredViewAsType(source, R.id.tv_voiceverifycode, "field 'tvVoiceverifycode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws, because the first call ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llAllcontent = null;
    target.tvCountrycode = null;
    target.tvRight = null;
    target.etPhone = null;
    target.ivClean = null;
    target.etAuthcode = null;
    target.tvGetauthcode = null;
    target.llContent = null;
    target.rbCommit = null;
    target.tvUseragreement = null;
    target.ivAuthcodestatus = null;
    target.tvAuthcodestatus = null;
    target.tvOauth = null;
    target.llAuthcodestatus = null;
    target.tvVoiceverifycode = null;

    // The listener views are saved separately because the target's own fields are already null at
    // this point. Detaching each listener drops its captured reference to target.
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    oauthView.setOnClickListener(null);
    oauthView = null;

    this.target = null;
  }
}
