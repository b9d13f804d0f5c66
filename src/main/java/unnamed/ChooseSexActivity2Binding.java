/*
 * Fills a ChooseSexActivity2's view fields from its layout and sends clicks on five of those views
 * to the activity's onViewClicked. The constructor finds each view by resource id in source
 * through the Finder and casts it to the field's type. For each clickable view it also keeps the
 * View in a private field and attaches a debouncing listener. unbind reverses this. It nulls every
 * field it set, detaches the five listeners through the saved views and drops the target, so it
 * can run only once per binding.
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
import com.mm.michat.login.ui.activity.ChooseSexActivity2;

/**
 * The type parameter lets the binding accept ChooseSexActivity2 or a subclass while assigning the
 * activity's fields directly, so those fields must be accessible from this package.
 */
public class ChooseSexActivity2Binding<T extends ChooseSexActivity2> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. Null afterwards marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Clickable views are kept here as plain Views because unbind nulls the matching target fields
   * first and still needs these references to remove the listeners.
   */
  private View llBoyView;

  private View llGirlView;

  private View tvCommitView;

  private View layoutInvateClickView;

  private View ivNextnameView;

  /**
   * Every lookup is required. A missing id, or a view of the wrong class, makes the Finder throw
   * with the description string naming the field, so the layout must contain all eighteen views.
   */
  public ChooseSexActivity2Binding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.ivBoy = finder.findRequiredViewAsType(source, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
    target.tvBoy = finder.findRequiredViewAsType(source, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    // Clickable views are fetched as a plain View first, so one reference can be cast into the
    // target field and also saved for listener removal.
    view = finder.findRequiredView(source, R.id.ll_boy, "field 'llBoy' and method 'onViewClicked'");
    target.llBoy = finder.castView(view, R.id.ll_boy, "field 'llBoy'", LinearLayout.class);
    llBoyView = view;
    // All five listeners call the same onViewClicked with the clicked view, so the activity has to
    // work out which control fired from that argument. The debouncing base class ignores a click
    // that arrives before the previous one has been released on the main thread.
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
    target.tvUseagreement2 = finder.findRequiredViewAsType(source, R.id.tv_useagreement2, "field 'tvUseagreement2'", AlxUrlTextView.class);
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
    view = finder.findRequiredView(source, R.id.iv_nextname, "field 'ivNextname' and method 'onViewClicked'");
    target.ivNextname = finder.castView(view, R.id.iv_nextname, "field 'ivNextname'", ImageView.class);
    ivNextnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id comes from the cn.smssdk.gui R class instead of com.mm.michat.R, so the inflated
    // layout must carry the view under that id.
    target.etNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.et_nickname, "field 'etNickname'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The eighteen nulls mirror the constructor's assignments one for one. A field added there
    // needs a matching line here.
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
    target.ivNextname = null;
    target.etNickname = null;

    // Removal goes through the saved Views because the target fields were nulled above. Each
    // anonymous listener holds target, so detaching it also stops a late click from reaching
    // onViewClicked.
    llBoyView.setOnClickListener(null);
    llBoyView = null;
    llGirlView.setOnClickListener(null);
    llGirlView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    layoutInvateClickView.setOnClickListener(null);
    layoutInvateClickView = null;
    ivNextnameView.setOnClickListener(null);
    ivNextnameView = null;

    // Clearing target last makes any later unbind call hit the check at the top.
    this.target = null;
  }
}
