/*
 * Binds a kick-out reminder dialog's title, body text and two action texts into the target's
 * fields. Clicks on exit and on log-in-again are debounced and both forwarded to the target's
 * onViewClicked. The two clickable views are cached here so unbind() can detach their listeners
 * after the target's fields are nulled. unbind() then clears target, and a repeated call throws.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.activity.RemindAccountKickoutDialog;

public class RemindAccountKickoutDialogBinder<T extends RemindAccountKickoutDialog> implements Unbinder {
  /**
   * Cleared last in unbind(); the null check there relies on this to reject a second unbind().
   */
  protected T target;

  private View tvExitView;

  private View tvLoginagainView;

  public RemindAccountKickoutDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvRemindtitle = finder.findRequiredViewAsType(source, R.id.tv_remindtitle, "field 'tvRemindtitle'", TextView.class);
    target.tvRemindcontent = finder.findRequiredViewAsType(source, R.id.tv_remindcontent, "field 'tvRemindcontent'", TextView.class);
    // Required lookup that fails if the layout lacks tv_exit; the same View is then cast, cached
    // and given a listener.
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = finder.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    // Both actions call the same onViewClicked, so the target distinguishes them by the View
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_loginagain, "field 'tvLoginagain' and method 'onViewClicked'");
    target.tvLoginagain = finder.castView(view, R.id.tv_loginagain, "field 'tvLoginagain'", TextView.class);
    tvLoginagainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRemindtitle = null;
    target.tvRemindcontent = null;
    target.tvExit = null;
    target.tvLoginagain = null;

    // Done through cached views because target.tvExit and target.tvLoginagain were set to null
    // first.
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    tvLoginagainView.setOnClickListener(null);
    tvLoginagainView = null;

    this.target = null;
  }
}
