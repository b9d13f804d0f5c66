/*
 * Binds the views of an AnchorCenterActivity layout into the activity's fields and sends clicks on
 * five of them to its onViewClicked method, then undoes all of it on unbind. The constructor looks
 * each view up through the ButterKnife Finder and stores it on the target. For clickable views it
 * also keeps the untyped View here, so the listener can be removed later. Every click reaches the
 * same method with the clicked view, so the activity must tell the five apart itself. unbind may
 * run only once.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.AnchorCenterActivity;

public class AnchorCenterBinding<T extends AnchorCenterActivity> implements Unbinder {
  /**
   * The bound activity; it is non-null from construction until unbind, and its null value is what
   * makes a second unbind throw.
   */
  protected T target;

  /**
   * Clickable views are held here as well as on the target, because unbind nulls the target's
   * fields before it detaches the listeners and needs its own reference to reach them.
   */
  private View ivBackClickView;

  private View tvToCheckClickView;

  private View rbReloadingClickView;

  private View llLeftClickView;

  private View llRightClickView;

  /**
   * Any missing id makes the Finder throw, naming the quoted description, so the layout must
   * contain every view listed here; target is final so the anonymous listeners below can capture
   * it.
   */
  public AnchorCenterBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_top = finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
    View view;
    // Clickable views are fetched untyped first, so the same View can be cast for the field, kept
    // for unbind and given a listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before handing the view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id and the other cn.smssdk.gui.R ids below resolve through that package's R class
    // rather than the app's, so they must match ids it defines.
    target.tvTitle = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvLeft = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvLeftCheck = finder.findRequiredViewAsType(source, R.id.tv_left_check, "field 'tvLeftCheck'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRightCheck = finder.findRequiredViewAsType(source, R.id.tv_right_check, "field 'tvRightCheck'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_to_check, "field 'tvToCheck' and method 'onViewClicked'");
    target.tvToCheck = finder.castView(view, R.id.tv_to_check, "field 'tvToCheck'", TextView.class);
    tvToCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivError = finder.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.tvError = finder.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // rbReloading is cast to RoundButton; a layout that uses another class at this id makes
    // castView throw during binding.
    view = finder.findRequiredView(source, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
    target.rbReloading = finder.castView(view, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    rbReloadingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlErrorcontent = finder.findRequiredViewAsType(source, R.id.rl_errorcontent, "field 'rlErrorcontent'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // ll_left and ll_right are bound as LinearLayout, and both forward to onViewClicked with the
    // clicked view as the only argument.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left' and method 'onViewClicked'");
    target.ll_left = finder.castView(view, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    llLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'onViewClicked'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    llRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time reaches this throw, since the last step clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_top = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvLeft = null;
    target.tvLeftCheck = null;
    target.tvRight = null;
    target.tvRightCheck = null;
    target.tvHint = null;
    target.tvToCheck = null;
    target.ivError = null;
    target.tvError = null;
    target.rbReloading = null;
    target.rlErrorcontent = null;
    target.recyclerView = null;
    target.ll_left = null;
    target.ll_right = null;
    target.ll_content = null;

    // Removing each listener drops the anonymous class that captured target; the stored view is
    // then released too.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvToCheckClickView.setOnClickListener(null);
    tvToCheckClickView = null;
    rbReloadingClickView.setOnClickListener(null);
    rbReloadingClickView = null;
    llLeftClickView.setOnClickListener(null);
    llLeftClickView = null;
    llRightClickView.setOnClickListener(null);
    llRightClickView = null;

    this.target = null;
  }
}
