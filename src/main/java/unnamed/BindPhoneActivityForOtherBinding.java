/*
 * Binds a phone-binding screen's views into a BindPhoneActivityforother. Clicks on the close,
 * country-code, tv_right and clean views are routed to the target's single onViewClicked(View).
 * The constructor locates and assigns every view once. unbind() must follow exactly once: it
 * clears the same fields, then removes the four click listeners through the binder's private
 * copies of those views.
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
import com.mm.michat.personal.ui.activity.BindPhoneActivityforother;

public class BindPhoneActivityForOtherBinding<T extends BindPhoneActivityforother> implements Unbinder {
  protected T target;

  private View closeView;

  private View countryCodeView;

  private View rightView;

  private View cleanView;

  /**
   * source is whatever object the Finder searches for the ids. If any required id is absent, or
   * has the wrong class, an exception naming the quoted field ends the constructor early.
   */
  public BindPhoneActivityForOtherBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    // Clickable views are fetched first as a plain View and then cast. The same object fills the
    // target field and the private reference unbind() uses later.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The debouncing wrapper accepts one click and ignores the rest, across all debouncing
    // listeners, until a posted re-enable runs. This prevents double calls to onViewClicked from
    // rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // tv_right is resolved from cn.smssdk.gui.R, not from the app resources, and must be castable
    // to ImageView.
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
    // The rbCommit field is filled from the tv_commit id, and it is typed only as a TextView.
    target.rbCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'rbCommit'", TextView.class);
    target.ivAuthcodestatus = finder.findRequiredViewAsType(source, R.id.iv_authcodestatus, "field 'ivAuthcodestatus'", ImageView.class);
    target.tvAuthcodestatus = finder.findRequiredViewAsType(source, R.id.tv_authcodestatus, "field 'tvAuthcodestatus'", TextView.class);
    target.llAuthcodestatus = finder.findRequiredViewAsType(source, R.id.ll_authcodestatus, "field 'llAuthcodestatus'", LinearLayout.class);
    target.tvFindaccount = finder.findRequiredViewAsType(source, R.id.tv_findaccount, "field 'tvFindaccount'", AlxUrlTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target has been cleared by an earlier call, unbind() throws instead of repeating the
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.ivClose = null;
    target.llAllcontent = null;
    target.tvCountrycode = null;
    target.tvRight = null;
    target.etPhone = null;
    target.ivClean = null;
    target.etAuthcode = null;
    target.tvGetauthcode = null;
    target.llContent = null;
    target.rbCommit = null;
    target.ivAuthcodestatus = null;
    target.tvAuthcodestatus = null;
    target.llAuthcodestatus = null;
    target.tvFindaccount = null;

    // The listeners are cleared through the saved views because the target fields were nulled
    // above. Removing them drops the references each anonymous listener holds to target.
    closeView.setOnClickListener(null);
    closeView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;

    this.target = null;
  }
}
