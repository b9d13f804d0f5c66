/*
 * Wires an AddIdentityVerifyActivity's layout by looking up twenty-four views by id into the
 * activity's fields. Seven of them get debounced click listeners that all call the activity's
 * onViewClicked with the clicked view: the rbLianxikefu button, the back image, the front and back
 * identity images, their two delete images and the commit view. Those seven views are also kept in
 * private fields so unbind can detach the listeners after nulling the activity's fields. Binding
 * runs once in the constructor, top to bottom, and unbind may be called once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.personal.ui.activity.AddIdentityVerifyActivity;

public class AddIdentityVerifyActivityBinder<T extends AddIdentityVerifyActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the seven View fields mirrors one view that has a listener. They stay set until
   * unbind, which needs them because the matching target fields are already null by then.
   */
  private View rbLianxikefuView;

  private View topBackView;

  private View addIdentityFrontView;

  private View addIdentityBackView;

  private View delIdCardFontView;

  private View delIdCardBackView;

  private View commitView;

  /**
   * target is final because the seven anonymous listeners below capture it; each click reaches the
   * activity only through that captured reference.
   */
  public AddIdentityVerifyActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.addverifylayout = finder.findRequiredViewAsType(source, R.id.addverifylayout, "field 'addverifylayout'", LinearLayout.class);
    // The field failLayout is bound to the id faillayout. The quoted name in each lookup is the
    // field name used in error messages, not the id.
    target.failLayout = finder.findRequiredViewAsType(source, R.id.faillayout, "field 'failLayout'", LinearLayout.class);
    target.tvFailcontent = finder.findRequiredViewAsType(source, R.id.tv_failcontent, "field 'tvFailcontent'", TextView.class);
    target.addstatuslayout = finder.findRequiredViewAsType(source, R.id.addstatuslayout, "field 'addstatuslayout'", RelativeLayout.class);
    target.rbAffirm = finder.findRequiredViewAsType(source, R.id.rb_affirm, "field 'rbAffirm'", RoundButton.class);
    target.rbBackhome = finder.findRequiredViewAsType(source, R.id.rb_backhome, "field 'rbBackhome'", RoundButton.class);
    // One View local is reused for each clickable lookup: fetch it, cast it into the activity
    // field, remember it, then attach the listener. If the cast fails, the constructor throws
    // before that listener is attached.
    View view;
    view = finder.findRequiredView(source, R.id.rb_lianxikefu, "field 'rbLianxikefu' and method 'onViewClicked'");
    target.rbLianxikefu = finder.castView(view, R.id.rb_lianxikefu, "field 'rbLianxikefu'", RoundButton.class);
    rbLianxikefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    target.tvBackhint = finder.findRequiredViewAsType(source, R.id.tv_backhint, "field 'tvBackhint'", TextView.class);
    target.tvFonthint = finder.findRequiredViewAsType(source, R.id.tv_fonthint, "field 'tvFonthint'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This id comes from cn.smssdk.gui.R instead of the app's R class. The lookup uses only the
    // integer id, so that value must match a view in this layout.
    target.tvRight = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.tvVerifyhint = finder.findRequiredViewAsType(source, R.id.tv_verifyhint, "field 'tvVerifyhint'", TextView.class);
    // The front and back identity images and, below, their two delete images are four separate
    // views, each with its own listener and kept field, so unbind must clear all four.
    view = finder.findRequiredView(source, R.id.iv_addidentityfront, "field 'ivAddidentityfront' and method 'onViewClicked'");
    target.ivAddidentityfront = finder.castView(view, R.id.iv_addidentityfront, "field 'ivAddidentityfront'", ImageView.class);
    addIdentityFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_addidentityback, "field 'ivAddidentityback' and method 'onViewClicked'");
    target.ivAddidentityback = finder.castView(view, R.id.iv_addidentityback, "field 'ivAddidentityback'", ImageView.class);
    addIdentityBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.delidcardfont, "field 'delidcardfont' and method 'onViewClicked'");
    target.delidcardfont = finder.castView(view, R.id.delidcardfont, "field 'delidcardfont'", ImageView.class);
    delIdCardFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.delidcardback, "field 'delidcardback' and method 'onViewClicked'");
    target.delidcardback = finder.castView(view, R.id.delidcardback, "field 'delidcardback'", ImageView.class);
    delIdCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvVerifystatus = finder.findRequiredViewAsType(source, R.id.tv_verifystatus, "field 'tvVerifystatus'", TextView.class);
    // tvVerifystatushint is bound as an AlxUrlTextView, so the layout must hold a view of that
    // class or the cast throws.
    target.tvVerifystatushint = finder.findRequiredViewAsType(source, R.id.tv_verifystatushint, "field 'tvVerifystatushint'", AlxUrlTextView.class);
    target.ivVerifystatus = finder.findRequiredViewAsType(source, R.id.iv_verifystatus, "field 'ivVerifystatus'", ImageView.class);
    // The two hint layouts are among the last lookups, so if one is missing the failure comes only
    // after every listener above has been attached.
    target.rlFonthint = finder.findRequiredViewAsType(source, R.id.rl_fonthint, "field 'rlFonthint'", RelativeLayout.class);
    target.rlBackhint = finder.findRequiredViewAsType(source, R.id.rl_backhint, "field 'rlBackhint'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addverifylayout = null;
    target.failLayout = null;
    target.tvFailcontent = null;
    target.addstatuslayout = null;
    target.rbAffirm = null;
    target.rbBackhome = null;
    target.rbLianxikefu = null;
    target.tvCentertitle = null;
    target.tvBackhint = null;
    target.tvFonthint = null;
    target.ivTopback = null;
    target.tvRight = null;
    target.rlTitlebar = null;
    target.tvVerifyhint = null;
    target.ivAddidentityfront = null;
    target.ivAddidentityback = null;
    target.delidcardfont = null;
    target.delidcardback = null;
    target.rbCommit = null;
    target.tvVerifystatus = null;
    target.tvVerifystatushint = null;
    target.ivVerifystatus = null;
    target.rlFonthint = null;
    target.rlBackhint = null;

    // Listeners are detached only after all target fields are nulled, which the private view
    // references make possible. Dropping each listener releases the target it captured.
    rbLianxikefuView.setOnClickListener(null);
    rbLianxikefuView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    addIdentityFrontView.setOnClickListener(null);
    addIdentityFrontView = null;
    addIdentityBackView.setOnClickListener(null);
    addIdentityBackView = null;
    delIdCardFontView.setOnClickListener(null);
    delIdCardFontView = null;
    delIdCardBackView.setOnClickListener(null);
    delIdCardBackView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    // Nulling target last releases the activity and makes any repeated unbind hit the check above.
    this.target = null;
  }
}
