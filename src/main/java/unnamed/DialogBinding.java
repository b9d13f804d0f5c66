/*
 * Wires a KickingOtherFriendDialog to its layout. The constructor looks up one text view and three
 * clickable views in source and stores them on the target's fields, and sends clicks on all three
 * to target.onViewClicked. The binding keeps its own references to the three clickable views so
 * that unbind can detach their listeners after clearing the target's fields. Call unbind only
 * once: the first call sets target to null, so a second call throws IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.KickingOtherFriendDialog;

public class DialogBinding<T extends KickingOtherFriendDialog> implements Unbinder {
  /**
   * Set in the constructor and cleared as the last step of unbind, so a null here means the
   * bindings are already gone.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener. The listener captures target, so the view would
   * otherwise keep the dialog reachable.
   */
  private View sendView;

  private View goMichatView;

  private View closeView;

  public DialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvFrienddetail = finder.findRequiredViewAsType(source, R.id.tv_frienddetail, "field 'tvFrienddetail'", TextView.class);
    // One lookup feeds both the field and the click handler, so the description names both. If the
    // view is missing, this throws now instead of failing later on a click.
    view = finder.findRequiredView(source, R.id.rb_send, "field 'rbSend' and method 'onViewClicked'");
    target.rbSend = finder.castView(view, R.id.rb_send, "field 'rbSend'", RoundButton.class);
    sendView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick. All three views
    // share onViewClicked, which has to tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_gotomichat, "field 'rbGotomichat' and method 'onViewClicked'");
    target.rbGotomichat = finder.castView(view, R.id.rb_gotomichat, "field 'rbGotomichat'", RoundButton.class);
    goMichatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFrienddetail = null;
    target.rbSend = null;
    target.rbGotomichat = null;
    target.ivClose = null;

    sendView.setOnClickListener(null);
    sendView = null;
    goMichatView.setOnClickListener(null);
    goMichatView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
