/*
 * Binds the activity's send and close buttons, spinner, spinner layout and a text view. It also
 * binds nine views of the same custom type whose ids name centre, top, side, corner and bottom
 * positions. Each of the nine gets a debouncing click listener that forwards to the activity's
 * single onViewClicked(View) handler. The binding keeps its own references to those nine views, so
 * unbind can detach the listeners after nulling the activity's fields.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RandSendUserActivityForBoliao;
import com.mm.michat.home.ui.widget.RandSendView;

public class RandSendUserActivityForBoliaoBinding<T extends RandSendUserActivityForBoliao> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity's field so unbind can still reach the view and remove its
   * listener. The other eight view fields below follow the same pattern for their own views.
   */
  private View usercenterView;

  private View usertopView;

  private View userlefttopView;

  private View userrighttopView;

  private View userleftView;

  private View userrightView;

  private View userrightbottomView;

  private View userbottomView;

  private View userleftbottomView;

  /**
   * Target is final because each anonymous listener below captures it and calls back into it on
   * click.
   */
  public RandSendUserActivityForBoliaoBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Plain fields are bound with a single typed lookup. The clickable views below instead use
    // findRequiredView and then castView, so the untyped view is at hand to receive the listener.
    target.rbSendmessage = finder.findRequiredViewAsType(source, R.id.rb_sendmessage, "field 'rbSendmessage'", RoundButton.class);
    target.niceSpinner = finder.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", Spinner.class);
    target.spinnerLayout = finder.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinnerLayout'", RelativeLayout.class);
    target.txtChangeRecommand = finder.findRequiredViewAsType(source, R.id.txt_change_recommand, "field 'txtChangeRecommand'", TextView.class);
    target.rbClose = finder.findRequiredViewAsType(source, R.id.rb_close, "field 'rbClose'", RoundButton.class);
    View view;
    // The description names both the field and the method, so an error for a missing id reports
    // everything that depended on it.
    view = finder.findRequiredView(source, R.id.rsv_usercenter, "field 'rsvUsercenter' and method 'onViewClicked'");
    target.rsvUsercenter = finder.castView(view, R.id.rsv_usercenter, "field 'rsvUsercenter'", RandSendView.class);
    usercenterView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before it calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same handler with the clicked view, so onViewClicked has to
        // tell them apart by v.
        target.onViewClicked(v);
      }
    });
    // The local view variable is reused. The previous view is already saved in its own field, so
    // nothing is lost by overwriting it.
    view = finder.findRequiredView(source, R.id.rsv_usertop, "field 'rsvUsertop' and method 'onViewClicked'");
    target.rsvUsertop = finder.castView(view, R.id.rsv_usertop, "field 'rsvUsertop'", RandSendView.class);
    usertopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rsv_userlefttop, "field 'rsvUserlefttop' and method 'onViewClicked'");
    target.rsvUserlefttop = finder.castView(view, R.id.rsv_userlefttop, "field 'rsvUserlefttop'", RandSendView.class);
    userlefttopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rsv_userrighttop, "field 'rsvUserrighttop' and method 'onViewClicked'");
    target.rsvUserrighttop = finder.castView(view, R.id.rsv_userrighttop, "field 'rsvUserrighttop'", RandSendView.class);
    userrighttopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rsv_userleft, "field 'rsvUserleft' and method 'onViewClicked'");
    target.rsvUserleft = finder.castView(view, R.id.rsv_userleft, "field 'rsvUserleft'", RandSendView.class);
    userleftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rsv_userright, "field 'rsvUserright' and method 'onViewClicked'");
    target.rsvUserright = finder.castView(view, R.id.rsv_userright, "field 'rsvUserright'", RandSendView.class);
    userrightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rsv_userrightbottom, "field 'rsvUserrightbottom' and method 'onViewClicked'");
    target.rsvUserrightbottom = finder.castView(view, R.id.rsv_userrightbottom, "field 'rsvUserrightbottom'", RandSendView.class);
    userrightbottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rsv_userbottom, "field 'rsvUserbottom' and method 'onViewClicked'");
    target.rsvUserbottom = finder.castView(view, R.id.rsv_userbottom, "field 'rsvUserbottom'", RandSendView.class);
    userbottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rsv_userleftbottom, "field 'rsvUserleftbottom' and method 'onViewClicked'");
    target.rsvUserleftbottom = finder.castView(view, R.id.rsv_userleftbottom, "field 'rsvUserleftbottom'", RandSendView.class);
    userleftbottomView = view;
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
    // Calling unbind twice throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are nulled first. The listeners are then removed through this
    // binding's own view references, which is why those references exist.
    target.rbSendmessage = null;
    target.niceSpinner = null;
    target.spinnerLayout = null;
    target.txtChangeRecommand = null;
    target.rbClose = null;
    target.rsvUsercenter = null;
    target.rsvUsertop = null;
    target.rsvUserlefttop = null;
    target.rsvUserrighttop = null;
    target.rsvUserleft = null;
    target.rsvUserright = null;
    target.rsvUserrightbottom = null;
    target.rsvUserbottom = null;
    target.rsvUserleftbottom = null;

    // Each listener holds the activity. Without removing it, a view still referenced elsewhere
    // would keep the activity reachable through its listener.
    usercenterView.setOnClickListener(null);
    usercenterView = null;
    usertopView.setOnClickListener(null);
    usertopView = null;
    userlefttopView.setOnClickListener(null);
    userlefttopView = null;
    userrighttopView.setOnClickListener(null);
    userrighttopView = null;
    userleftView.setOnClickListener(null);
    userleftView = null;
    userrightView.setOnClickListener(null);
    userrightView = null;
    userrightbottomView.setOnClickListener(null);
    userrightbottomView = null;
    userbottomView.setOnClickListener(null);
    userbottomView = null;
    userleftbottomView.setOnClickListener(null);
    userleftbottomView = null;

    // Cleared last, so the null check above stops any later unbind.
    this.target = null;
  }
}
