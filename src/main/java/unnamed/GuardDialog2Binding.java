/*
 * Binds a GuardDialog2 to its layout. A container, two text views, two buttons and two circular
 * images are found in source and written to the target, and both buttons pass their clicks to
 * target.onViewClicked. The binding keeps private references to those two buttons so that unbind
 * can strip their listeners after nulling the target's fields. unbind works once: a second call
 * throws IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.ui.fragment.GuardDialog2;

public class GuardDialog2Binding<T extends GuardDialog2> implements Unbinder {
  protected T target;

  private View sendGiftView;

  private View giveUpView;

  public GuardDialog2Binding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.llGuard = finder.findRequiredViewAsType(source, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
    // Unlike every other lookup here, this id comes from the cn.smssdk.gui package rather than
    // com.mm.michat.
    target.tvName = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tvName'", AlxUrlTextView.class);
    target.tvFriendtips = finder.findRequiredViewAsType(source, R.id.tv_friendtips, "field 'tvFriendtips'", AlxUrlTextView.class);
    view = finder.findRequiredView(source, R.id.rb_sendgift, "field 'rbSendgift' and method 'onViewClicked'");
    target.rbSendgift = finder.castView(view, R.id.rb_sendgift, "field 'rbSendgift'", RoundButton.class);
    sendGiftView = view;
    // The anonymous listener holds a reference to target, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_giveup, "field 'rbGiveup' and method 'onViewClicked'");
    target.rbGiveup = finder.castView(view, R.id.rb_giveup, "field 'rbGiveup'", RoundButton.class);
    giveUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.civFriendhead = finder.findRequiredViewAsType(source, R.id.civ_friendhead, "field 'civFriendhead'", CircleImageView.class);
    target.civOtherfriendhead = finder.findRequiredViewAsType(source, R.id.civ_otherfriendhead, "field 'civOtherfriendhead'", CircleImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llGuard = null;
    target.tvName = null;
    target.tvFriendtips = null;
    target.rbSendgift = null;
    target.rbGiveup = null;
    target.civFriendhead = null;
    target.civOtherfriendhead = null;

    // By this point the target no longer refers to the buttons. These private fields are the only
    // references the binding has left for detaching the listeners.
    sendGiftView.setOnClickListener(null);
    sendGiftView = null;
    giveUpView.setOnClickListener(null);
    giveUpView = null;

    this.target = null;
  }
}
