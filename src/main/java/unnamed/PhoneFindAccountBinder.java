/*
 * Binds fifteen views from a layout source into fields of a PhoneFindAccountActivity, and routes
 * clicks on four of them (close, country code, the right-hand image and the clean icon) to the
 * activity's single onViewClicked method. The constructor does every lookup at once through
 * ButterKnife's Finder, writing each view straight into the activity. It also keeps the four
 * clickable views in private fields so their listeners can be detached later. unbind undoes all of
 * it in one pass and then drops the target, so an instance serves exactly one bind/unbind cycle.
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
import com.mm.michat.personal.ui.activity.PhoneFindAccountActivity;

public class PhoneFindAccountBinder<T extends PhoneFindAccountActivity> implements Unbinder {
  /**
   * Set once by the constructor and nulled only at the end of unbind; a null value is how unbind
   * detects a second call.
   */
  protected T target;

  /**
   * Held apart from target.ivClose because unbind nulls the activity's field before detaching
   * listeners, and still needs this reference to do so.
   */
  private View closeView;

  private View countryCodeView;

  private View rightView;

  private View cleanView;

  /**
   * Lookups run top to bottom; a missing id or wrong view type makes Finder throw at that step,
   * leaving earlier fields assigned and earlier listeners attached with no binder returned to undo
   * them.
   */
  public PhoneFindAccountBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    View view;
    // Fetched as a plain View first and cast second, so the same reference can be both stored in
    // the activity and kept here for listener removal.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The anonymous listener captures the constructor's target, not this.target, so it keeps
    // calling the activity until it is removed from the view in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llAllcontent = finder.findRequiredViewAsType(source, R.id.ll_allcontent, "field 'llAllcontent'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_countrycode, "field 'tvCountrycode' and method 'onViewClicked'");
    target.tvCountrycode = finder.castView(view, R.id.tv_countrycode, "field 'tvCountrycode'", TextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This id comes from cn.smssdk.gui.R rather than the app's own R class, yet is looked up in
    // the same source as the other views.
    view = finder.findRequiredView(source, cn.smssdk.gui.R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, cn.smssdk.gui.R.id.tv_right, "field 'tvRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etAuthcode = finder.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    target.tvGetauthcode = finder.findRequiredViewAsType(source, R.id.tv_getauthcode, "field 'tvGetauthcode'", TextView.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Filled from the tv_commit id and typed as a TextView; the field name does not match the id.
    target.rbCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'rbCommit'", TextView.class);
    target.ivAuthcodestatus = finder.findRequiredViewAsType(source, R.id.iv_authcodestatus, "field 'ivAuthcodestatus'", ImageView.class);
    target.tvAuthcodestatus = finder.findRequiredViewAsType(source, R.id.tv_authcodestatus, "field 'tvAuthcodestatus'", TextView.class);
    target.llAuthcodestatus = finder.findRequiredViewAsType(source, R.id.ll_authcodestatus, "field 'llAuthcodestatus'", LinearLayout.class);
    target.tvVoiceverifycode = finder.findRequiredViewAsType(source, R.id.tv_voiceverifycode, "field 'tvVoiceverifycode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because this.target is cleared last, a second unbind reaches this check and fails with
    // IllegalStateException instead of touching already-null views.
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
    target.tvVoiceverifycode = null;

    // Each listener is removed before its reference is dropped, which breaks the view's hold on
    // the captured activity.
    closeView.setOnClickListener(null);
    closeView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;

    // Done last, so the guard above only trips once every field and listener has been cleared.
    this.target = null;
  }
}
