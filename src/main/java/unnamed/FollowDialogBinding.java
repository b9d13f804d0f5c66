/*
 * Binds a FollowDialog's views from a source object. These are the nickname and content text, a
 * follow button, a layout, a close icon, a circular head image and its layout. The follow button
 * and close icon get debounced listeners that both call onViewClicked(View). unbind nulls the
 * seven fields, detaches both listeners through the saved references, and clears the target, and
 * it can run only once.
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

import cn.smssdk.gui.R;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.home.ui.fragment.FollowDialog;

public class FollowDialogBinding<T extends FollowDialog> implements Unbinder {
  protected T target;

  private View rbFollowView;

  private View ivCloseView;

  public FollowDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The unqualified R here is cn.smssdk.gui.R from the imports, so tv_nickname comes from that
    // class.
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // Every id other than tv_nickname is written as com.mm.michat.R, because the imported R refers
    // to the other class.
    target.tvContent = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = finder.findRequiredView(source, com.mm.michat.R.id.rb_follow, "field 'rbFollow' and method 'onViewClicked'");
    target.rbFollow = finder.castView(view, com.mm.michat.R.id.rb_follow, "field 'rbFollow'", RoundButton.class);
    rbFollowView = view;
    // Both clickable views share one handler, so onViewClicked must branch on the View it is
    // passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llGuard = finder.findRequiredViewAsType(source, com.mm.michat.R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
    view = finder.findRequiredView(source, com.mm.michat.R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, com.mm.michat.R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.civFriendhead = finder.findRequiredViewAsType(source, com.mm.michat.R.id.civ_friendhead, "field 'civFriendhead'", CircleImageView.class);
    target.rlHeadpho = finder.findRequiredViewAsType(source, com.mm.michat.R.id.rl_headpho, "field 'rlHeadpho'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNickname = null;
    target.tvContent = null;
    target.rbFollow = null;
    target.llGuard = null;
    target.ivClose = null;
    target.civFriendhead = null;
    target.rlHeadpho = null;

    // The saved references are needed because target.rbFollow and target.ivClose were already set
    // to null above.
    rbFollowView.setOnClickListener(null);
    rbFollowView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
