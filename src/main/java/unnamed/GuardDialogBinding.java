/*
 * Connects a GuardDialog to its layout. The constructor finds four text views, a container, a
 * round head image, five buttons and a close image in source, and stores each on the target. The
 * five buttons and the close image all forward clicks to the single target.onViewClicked. Each of
 * those six clickable views is also kept in a private field, so unbind can first null the target's
 * twelve fields and then remove the six listeners. The constructor must complete before unbind,
 * and unbind runs once; a repeat call throws IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.ui.fragment.GuardDialog;

public class GuardDialogBinding<T extends GuardDialog> implements Unbinder {
  /**
   * Doubles as the "already unbound" flag: unbind checks it for null first and sets it to null
   * last.
   */
  protected T target;

  /**
   * The six private View fields below exist only to reach each clickable view again in unbind. The
   * listeners capture target, so they would keep the dialog alive through those views.
   */
  private View sendGiftView;

  private View inviteGiftView;

  private View hideFriendlyView;

  private View giveUpView;

  private View relieveFriendlyView;

  private View closeView;

  public GuardDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // These four text lookups are required. A layout missing any of the ids throws
    // IllegalStateException here, with the quoted field name in the message.
    target.tvGuardtitlename = finder.findRequiredViewAsType(source, R.id.tv_guardtitlename, "field 'tvGuardtitlename'", AlxUrlTextView.class);
    target.tvGuardfriendly = finder.findRequiredViewAsType(source, R.id.tv_guardfriendly, "field 'tvGuardfriendly'", AlxUrlTextView.class);
    target.tvGuardrelation = finder.findRequiredViewAsType(source, R.id.tv_guardrelation, "field 'tvGuardrelation'", AlxUrlTextView.class);
    target.tvGuardnexttitle = finder.findRequiredViewAsType(source, R.id.tv_guardnexttitle, "field 'tvGuardnexttitle'", AlxUrlTextView.class);
    // The find-then-cast pattern lets a single lookup supply both the typed field and the view
    // that gets a listener. The same pattern repeats for each clickable view below.
    view = finder.findRequiredView(source, R.id.rb_guardsendgift, "field 'rbGuardsendgift' and method 'onViewClicked'");
    target.rbGuardsendgift = finder.castView(view, R.id.rb_guardsendgift, "field 'rbGuardsendgift'", RoundButton.class);
    sendGiftView = view;
    // Repeat taps are dropped by the debouncing listener before doClick runs. Since every button
    // calls the same handler, the target has to branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_guardinvitegift, "field 'rbGuardinvitegift' and method 'onViewClicked'");
    target.rbGuardinvitegift = finder.castView(view, R.id.rb_guardinvitegift, "field 'rbGuardinvitegift'", RoundButton.class);
    inviteGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_guardhidefriendly, "field 'rbGuardhidefriendly' and method 'onViewClicked'");
    target.rbGuardhidefriendly = finder.castView(view, R.id.rb_guardhidefriendly, "field 'rbGuardhidefriendly'", RoundButton.class);
    hideFriendlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_guardgiveup, "field 'rbGuardgiveup' and method 'onViewClicked'");
    target.rbGuardgiveup = finder.castView(view, R.id.rb_guardgiveup, "field 'rbGuardgiveup'", RoundButton.class);
    giveUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_guardrelievefriendly, "field 'rbGuardrelievefriendly' and method 'onViewClicked'");
    target.rbGuardrelievefriendly = finder.castView(view, R.id.rb_guardrelievefriendly, "field 'rbGuardrelievefriendly'", RoundButton.class);
    relieveFriendlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This container gets no listener, so it has no private field and nothing to detach in unbind.
    target.llGuard = finder.findRequiredViewAsType(source, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
    // The close image is clickable too and uses the same shared handler as the buttons.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.civFriendhead = finder.findRequiredViewAsType(source, R.id.civ_friendhead, "field 'civFriendhead'", CircleImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twelve target fields are cleared, including the two that never had listeners.
    target.tvGuardtitlename = null;
    target.tvGuardfriendly = null;
    target.tvGuardrelation = null;
    target.tvGuardnexttitle = null;
    target.rbGuardsendgift = null;
    target.rbGuardinvitegift = null;
    target.rbGuardhidefriendly = null;
    target.rbGuardgiveup = null;
    target.rbGuardrelievefriendly = null;
    target.llGuard = null;
    target.ivClose = null;
    target.civFriendhead = null;

    // Each listener is removed before its private reference is dropped, because afterwards the
    // binding can no longer reach the view.
    sendGiftView.setOnClickListener(null);
    sendGiftView = null;
    inviteGiftView.setOnClickListener(null);
    inviteGiftView = null;
    hideFriendlyView.setOnClickListener(null);
    hideFriendlyView = null;
    giveUpView.setOnClickListener(null);
    giveUpView = null;
    relieveFriendlyView.setOnClickListener(null);
    relieveFriendlyView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Setting target to null last marks the binding as finished, so any later unbind hits the
    // check above.
    this.target = null;
  }
}
