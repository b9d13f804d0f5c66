/*
 * Binds a hint dialog's layout views into the target's fields and routes clicks on its close,
 * negative and positive buttons to the target's onViewClicked. The constructor does all lookups at
 * once, and each must succeed. The three clickable views are also kept in this binder's own
 * fields. That lets unbind() detach their listeners after it has nulled the target's fields.
 * unbind() can run only once, because it clears target at the end and then throws on any later
 * call.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.activity.CommonHintDialog;
import com.mm.michat.common.widget.AlxUrlTextView;

public class CommonHintDialogBinder<T extends CommonHintDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind(), whose final step sets it to null; unbind() treats
   * null as already cleared and throws.
   */
  protected T target;

  /**
   * Held separately from target.ivClose so unbind() can still reach this view to remove its
   * listener after the target field has been nulled.
   */
  private View ivCloseView;

  private View tvNegativeView;

  private View tvPositiveView;

  public CommonHintDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is missing from source, and the description
    // string becomes part of that error. The same View is then cast and stored, remembered here,
    // and given a listener.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All three clickable views forward to
    // the same onViewClicked, so the target must tell them apart by the View it receives, for
    // example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTitleimg = finder.findRequiredViewAsType(source, R.id.iv_titleimg, "field 'ivTitleimg'", ImageView.class);
    target.tvHinttitle = finder.findRequiredViewAsType(source, R.id.tv_hinttitle, "field 'tvHinttitle'", TextView.class);
    target.tvHintcontent = finder.findRequiredViewAsType(source, R.id.tv_hintcontent, "field 'tvHintcontent'", AlxUrlTextView.class);
    target.llHinttext = finder.findRequiredViewAsType(source, R.id.ll_hinttext, "field 'llHinttext'", LinearLayout.class);
    target.ivHintimg = finder.findRequiredViewAsType(source, R.id.iv_hintimg, "field 'ivHintimg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_negative, "field 'tvNegative' and method 'onViewClicked'");
    target.tvNegative = finder.castView(view, R.id.tv_negative, "field 'tvNegative'", RoundButton.class);
    tvNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so the layout may use any view type for this id.
    target.devide02 = finder.findRequiredView(source, R.id.devide02, "field 'devide02'");
    view = finder.findRequiredView(source, R.id.tv_positive, "field 'tvPositive' and method 'onViewClicked'");
    target.tvPositive = finder.castView(view, R.id.tv_positive, "field 'tvPositive'", RoundButton.class);
    tvPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wbContent = finder.findRequiredViewAsType(source, R.id.wb_content, "field 'wbContent'", WebView.class);
    target.llButton = finder.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.cvContent = finder.findRequiredViewAsType(source, R.id.cv_content, "field 'cvContent'", CardView.class);
    target.llAllcontent = finder.findRequiredViewAsType(source, R.id.ll_allcontent, "field 'llAllcontent'", LinearLayout.class);
  }

  /**
   * Nulls every bound field on the target, removes the three click listeners, and then clears
   * target, in that order. A second call hits the null check and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.ivTitleimg = null;
    target.tvHinttitle = null;
    target.tvHintcontent = null;
    target.llHinttext = null;
    target.ivHintimg = null;
    target.tvNegative = null;
    target.devide02 = null;
    target.tvPositive = null;
    target.wbContent = null;
    target.llButton = null;
    target.cvContent = null;
    target.llAllcontent = null;

    // Removing the listener drops the anonymous class that captured target, so the view no longer
    // keeps the dialog reachable.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvNegativeView.setOnClickListener(null);
    tvNegativeView = null;
    tvPositiveView.setOnClickListener(null);
    tvPositiveView = null;

    this.target = null;
  }
}
