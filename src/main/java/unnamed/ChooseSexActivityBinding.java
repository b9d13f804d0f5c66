/*
 * Fills a ChooseSexActivity's view fields from its layout and sends clicks on five views to the
 * activity's onViewClicked. The constructor resolves sixteen views by id through the Finder and
 * casts each one to its field's type. It saves the five clickable Views privately and attaches a
 * debouncing listener to each. unbind clears the sixteen fields, detaches the five listeners
 * through the saved references and nulls target, so it can succeed only once.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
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
import com.mm.michat.login.ui.activity.ChooseSexActivity;

/**
 * T may be ChooseSexActivity or a subclass. The fields assigned here must be reachable from this
 * package.
 */
public class ChooseSexActivityBinding<T extends ChooseSexActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * These five fields hold the clickable views. They let unbind remove the listeners after the
   * target's own fields have been nulled.
   */
  private View llBoyView;

  private View llGirlView;

  private View tvCommitView;

  private View tvUseagreement2View;

  private View layoutInvateClickView;

  /**
   * All lookups are required. A missing id or a wrong class makes the Finder throw with the field
   * description, and the binding is then left half-built.
   */
  public ChooseSexActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.ivBoy = finder.findRequiredViewAsType(source, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
    target.tvBoy = finder.findRequiredViewAsType(source, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    // The view is found once as a plain View, then cast into the field and saved. Both steps refer
    // to the same object.
    view = finder.findRequiredView(source, R.id.ll_boy, "field 'llBoy' and method 'onViewClicked'");
    target.llBoy = finder.castView(view, R.id.ll_boy, "field 'llBoy'", LinearLayout.class);
    llBoyView = view;
    // Each listener forwards the clicked view to one shared onViewClicked, so the activity must
    // tell the sources apart from that argument. The debouncing base class ignores a click that
    // arrives before the previous one has been released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGirl = finder.findRequiredViewAsType(source, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
    target.tvGirl = finder.findRequiredViewAsType(source, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_girl, "field 'llGirl' and method 'onViewClicked'");
    target.llGirl = finder.castView(view, R.id.ll_girl, "field 'llGirl'", LinearLayout.class);
    llGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutUseagreement = finder.findRequiredViewAsType(source, R.id.layout_useagreement, "field 'layoutUseagreement'", RelativeLayout.class);
    target.cbHint = finder.findRequiredViewAsType(source, R.id.cb_hint, "field 'cbHint'", CheckBox.class);
    // The agreement text is a clickable AlxUrlTextView. Its clicks also go to onViewClicked,
    // alongside the sex choices and commit.
    view = finder.findRequiredView(source, R.id.tv_useagreement2, "field 'tvUseagreement2' and method 'onViewClicked'");
    target.tvUseagreement2 = finder.castView(view, R.id.tv_useagreement2, "field 'tvUseagreement2'", AlxUrlTextView.class);
    tvUseagreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The invite area is clickable. The tips images and code layout bound below only get field
    // references, no listeners.
    view = finder.findRequiredView(source, R.id.layout_invate_click, "field 'layoutInvateClick' and method 'onViewClicked'");
    target.layoutInvateClick = finder.castView(view, R.id.layout_invate_click, "field 'layoutInvateClick'", LinearLayout.class);
    layoutInvateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgInvateTipsOn = finder.findRequiredViewAsType(source, R.id.img_invate_tips_on, "field 'imgInvateTipsOn'", ImageView.class);
    target.imgInvateTipsOff = finder.findRequiredViewAsType(source, R.id.img_invate_tips_off, "field 'imgInvateTipsOff'", ImageView.class);
    target.layoutInvateCode = finder.findRequiredViewAsType(source, R.id.layout_invate_code, "field 'layoutInvateCode'", LinearLayout.class);
    target.etInvieationcode = finder.findRequiredViewAsType(source, R.id.et_invieationcode, "field 'etInvieationcode'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here before any state changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These sixteen nulls must stay in step with the constructor's assignments.
    target.ivStatusbg = null;
    target.ivBoy = null;
    target.tvBoy = null;
    target.llBoy = null;
    target.ivGirl = null;
    target.tvGirl = null;
    target.llGirl = null;
    target.tvCommit = null;
    target.layoutUseagreement = null;
    target.cbHint = null;
    target.tvUseagreement2 = null;
    target.layoutInvateClick = null;
    target.imgInvateTipsOn = null;
    target.imgInvateTipsOff = null;
    target.layoutInvateCode = null;
    target.etInvieationcode = null;

    // Detaching goes through the saved Views because the target fields are already null. This also
    // releases each listener's captured reference to target.
    llBoyView.setOnClickListener(null);
    llBoyView = null;
    llGirlView.setOnClickListener(null);
    llGirlView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvUseagreement2View.setOnClickListener(null);
    tvUseagreement2View = null;
    layoutInvateClickView.setOnClickListener(null);
    layoutInvateClickView = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
