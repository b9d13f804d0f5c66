/*
 * Fills a ChooseSexActivity4's view fields from its layout and sends clicks on seven views to the
 * activity's single onViewClicked. The constructor resolves fifteen views by id through the
 * Finder, casting each to its field's type. Clickable views are also saved in private fields, each
 * with a debouncing listener attached. unbind nulls the same fifteen fields, detaches the seven
 * listeners using the saved references and clears target. After that, the binding rejects another
 * unbind.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.login.ui.activity.ChooseSexActivity4;

/**
 * Bounding T by ChooseSexActivity4 lets subclasses reuse this binding. The fields it writes must
 * be reachable from this package.
 */
public class ChooseSexActivity4Binding<T extends ChooseSexActivity4> implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses null here to detect a repeated
   * call.
   */
  protected T target;

  /**
   * These seven Views are the clickable ones. They are held separately so listeners can still be
   * removed after the target's fields have been nulled.
   */
  private View ivCloseView;

  private View ivHeadphoView;

  private View ivClearView;

  private View ivNextnameView;

  private View ivBoyView;

  private View ivGirlView;

  private View rbCommitView;

  /**
   * Each lookup is required. A missing id or a wrong view class makes the Finder throw with the
   * quoted field description, and construction then stops partway.
   */
  public ChooseSexActivity4Binding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain View, then cast for the field and stored for unbind.
    // All three steps refer to the same object.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Every listener forwards to the same onViewClicked with the clicked view as its argument, so
    // the activity has to tell the seven controls apart from that argument. The debouncing base
    // class ignores a click that comes before the previous one has been released on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only by type, like this one, get no listener and need no saved reference for
    // unbind.
    target.llFillinauthcode = finder.findRequiredViewAsType(source, R.id.ll_fillinauthcode, "field 'llFillinauthcode'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_headpho, "field 'ivHeadpho' and method 'onViewClicked'");
    target.ivHeadpho = finder.castView(view, R.id.iv_headpho, "field 'ivHeadpho'", CircleImageView.class);
    ivHeadphoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two ids on this line and the next come from the cn.smssdk.gui R class, not
    // com.mm.michat.R, so the layout must define them under that class's ids.
    target.etNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = finder.findRequiredView(source, cn.smssdk.gui.R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = finder.castView(view, cn.smssdk.gui.R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_nextname, "field 'ivNextname' and method 'onViewClicked'");
    target.ivNextname = finder.castView(view, R.id.iv_nextname, "field 'ivNextname'", ImageView.class);
    ivNextnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sex choices are two separate image views that each report to onViewClicked. Nothing here
    // links them, so any exclusivity between them is up to the activity.
    view = finder.findRequiredView(source, R.id.iv_boy, "field 'ivBoy' and method 'onViewClicked'");
    target.ivBoy = finder.castView(view, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
    ivBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_girl, "field 'ivGirl' and method 'onViewClicked'");
    target.ivGirl = finder.castView(view, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
    ivGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit control is a RoundButton. castView fails if the layout declares a different class
    // for rb_commit.
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
    rbCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgInvateTipsOn = finder.findRequiredViewAsType(source, R.id.img_invate_tips_on, "field 'imgInvateTipsOn'", ImageView.class);
    target.imgInvateTipsOff = finder.findRequiredViewAsType(source, R.id.img_invate_tips_off, "field 'imgInvateTipsOff'", ImageView.class);
    // This layout is bound by type only, so it receives no click listener from this binding.
    target.layoutInvateClick = finder.findRequiredViewAsType(source, R.id.layout_invate_click, "field 'layoutInvateClick'", LinearLayout.class);
    target.etInvieationcode = finder.findRequiredViewAsType(source, R.id.et_invieationcode, "field 'etInvieationcode'", EditText.class);
    target.layoutInvateCode = finder.findRequiredViewAsType(source, R.id.layout_invate_code, "field 'layoutInvateCode'", LinearLayout.class);
    // The hint field is an AppCompatTextView, so the layout must provide that class or a subclass
    // of it for tv_headphohint.
    target.tvHeadphohint = finder.findRequiredViewAsType(source, R.id.tv_headphohint, "field 'tvHeadphohint'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fifteen fields drops the activity's references to the views. The list must
    // match the constructor's assignments.
    target.ivClose = null;
    target.llFillinauthcode = null;
    target.ivHeadpho = null;
    target.etNickname = null;
    target.ivClear = null;
    target.ivNextname = null;
    target.ivBoy = null;
    target.ivGirl = null;
    target.rbCommit = null;
    target.imgInvateTipsOn = null;
    target.imgInvateTipsOff = null;
    target.layoutInvateClick = null;
    target.etInvieationcode = null;
    target.layoutInvateCode = null;
    target.tvHeadphohint = null;

    // Listeners are detached through the saved Views because the target fields are already null.
    // Each listener captured target, and detaching it keeps a late click away from the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivHeadphoView.setOnClickListener(null);
    ivHeadphoView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivNextnameView.setOnClickListener(null);
    ivNextnameView = null;
    ivBoyView.setOnClickListener(null);
    ivBoyView = null;
    ivGirlView.setOnClickListener(null);
    ivGirlView = null;
    rbCommitView.setOnClickListener(null);
    rbCommitView = null;

    // Cleared last, so any further unbind fails at the null check.
    this.target = null;
  }
}
