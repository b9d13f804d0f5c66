/*
 * Binds fourteen views of a layout source into a SetCoverVideoActivity through ButterKnife's
 * Finder. Seven of them, the reload button, example thumbnail, example play icon, video thumbnail,
 * play icon, add-video container and delete container, get debounced listeners that all forward to
 * onViewClicked. Each of those seven views is also saved in a private field, because unbind nulls
 * the activity's view fields before it removes the listeners. Binding is all-or-nothing per
 * lookup: the first missing or mistyped view throws. After unbind completes, the target is
 * released and a second unbind throws.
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
import com.mm.michat.personal.ui.activity.SetCoverVideoActivity;

public class SetCoverVideoBinder<T extends SetCoverVideoActivity> implements Unbinder {
  /**
   * Becomes null only at the end of unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the six fields below each duplicate one activity field, so that listener removal does
   * not depend on fields that unbind has already nulled.
   */
  private View reloadingView;

  private View exampleThumbView;

  private View examplePlayView;

  private View videoThumbView;

  private View playView;

  /**
   * Refers to the RelativeLayout also stored as target.rlAddcovervideo; the whole container, not
   * an inner image, receives the clicks.
   */
  private View addVideoView;

  /**
   * Refers to the LinearLayout also stored as target.llDelete, clickable as a container like
   * addVideoView.
   */
  private View deleteView;

  /**
   * Lookups run in order, and any one can throw from Finder. With seven listeners installed along
   * the way, a late failure leaves several views already calling into the activity.
   */
  public SetCoverVideoBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.llCovervideocontent = finder.findRequiredViewAsType(source, R.id.ll_covervideocontent, "field 'llCovervideocontent'", LinearLayout.class);
    target.viewError = finder.findRequiredViewAsType(source, R.id.errorview, "field 'viewError'", RelativeLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
    target.rbReloading = finder.castView(view, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    reloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCovertitle = finder.findRequiredViewAsType(source, R.id.tv_covertitle, "field 'tvCovertitle'", TextView.class);
    target.tvCoverrequire = finder.findRequiredViewAsType(source, R.id.tv_coverrequire, "field 'tvCoverrequire'", AlxUrlTextView.class);
    target.llExample = finder.findRequiredViewAsType(source, R.id.ll_example, "field 'llExample'", LinearLayout.class);
    // The example thumbnail and the example play icon below are separate clickable views, so
    // either one reaching onViewClicked is possible.
    view = finder.findRequiredView(source, R.id.iv_examplethumb, "field 'ivExamplethumb' and method 'onViewClicked'");
    target.ivExamplethumb = finder.castView(view, R.id.iv_examplethumb, "field 'ivExamplethumb'", ImageView.class);
    exampleThumbView = view;
    // The callback captures the constructor's target parameter, so it keeps working until the
    // listener itself is removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_exampleplay, "field 'ivExampleplay' and method 'onViewClicked'");
    target.ivExampleplay = finder.castView(view, R.id.iv_exampleplay, "field 'ivExampleplay'", ImageView.class);
    examplePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCoverhint = finder.findRequiredViewAsType(source, R.id.tv_coverhint, "field 'tvCoverhint'", TextView.class);
    // The video thumbnail and play icon use the same split lookup as the example pair, keeping the
    // raw View for later detachment.
    view = finder.findRequiredView(source, R.id.iv_videothumb, "field 'ivVideothumb' and method 'onViewClicked'");
    target.ivVideothumb = finder.castView(view, R.id.iv_videothumb, "field 'ivVideothumb'", ImageView.class);
    videoThumbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Cast to RelativeLayout; castView throws if the layout places another widget type at this id.
    view = finder.findRequiredView(source, R.id.rl_addcovervideo, "field 'rlAddcovervideo' and method 'onViewClicked'");
    target.rlAddcovervideo = finder.castView(view, R.id.rl_addcovervideo, "field 'rlAddcovervideo'", RelativeLayout.class);
    addVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Cast to LinearLayout for the same reason; the cast type must match the activity field's
    // declared type.
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = finder.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last lookup and not clickable; if it fails, all seven listeners have already been
    // attached.
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second call because this.target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llCovervideocontent = null;
    target.viewError = null;
    target.rbReloading = null;
    target.tvCovertitle = null;
    target.tvCoverrequire = null;
    target.llExample = null;
    target.ivExamplethumb = null;
    target.ivExampleplay = null;
    target.tvCoverhint = null;
    target.ivVideothumb = null;
    target.ivPlay = null;
    target.rlAddcovervideo = null;
    target.llDelete = null;
    target.tvStatus = null;

    // All seven listeners are removed through the saved views; skipping any would leave that view
    // holding the activity through its captured callback.
    reloadingView.setOnClickListener(null);
    reloadingView = null;
    exampleThumbView.setOnClickListener(null);
    exampleThumbView = null;
    examplePlayView.setOnClickListener(null);
    examplePlayView = null;
    videoThumbView.setOnClickListener(null);
    videoThumbView = null;
    playView.setOnClickListener(null);
    playView = null;
    addVideoView.setOnClickListener(null);
    addVideoView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    // Last step, so the guard only fires after every field and listener has been cleared.
    this.target = null;
  }
}
