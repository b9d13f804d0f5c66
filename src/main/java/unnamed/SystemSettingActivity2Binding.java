/*
 * Binds the SystemSettingActivity2 layout through Butter Knife: ten fields (eight clickable
 * SuperTextViews, a list view and one more SuperTextView) plus debounced click listeners on nine
 * views, all forwarding to the activity's onViewClicked. The ninth clickable view, stv_choosetime,
 * is bound only for its listener and has no field on the activity. The constructor does every
 * lookup and listener assignment. unbind nulls the ten fields, detaches the nine listeners through
 * the saved View fields, and may run once.
 */
package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;

public class SystemSettingActivity2Binding<T extends SystemSettingActivity2> implements Unbinder {
  protected T target;

  /**
   * These nine View fields hold the clickable views so unbind can remove each listener. The
   * listeners capture target, so one left attached would keep the activity reachable for as long
   * as the view lives.
   */
  private View stvNewmsgView;

  private View stvAccountsecurityView;

  private View stvDenialView;

  private View stvAboutView;

  private View stvExitView;

  private View stvUserhelpView;

  private View stvYoungmodeView;

  private View stvCleanappspaceView;

  private View stvChoosetimeView;

  /**
   * target is final because every anonymous listener below captures it and calls onViewClicked on
   * it.
   */
  public SystemSettingActivity2Binding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names both the field and the method; the finder puts it in the
    // exception message when the id is missing.
    view = finder.findRequiredView(source, R.id.stv_newmsg, "field 'stvNewmsg' and method 'onViewClicked'");
    target.stvNewmsg = finder.castView(view, R.id.stv_newmsg, "field 'stvNewmsg'", SuperTextView.class);
    stvNewmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method, so onViewClicked must tell the views apart by
        // the View it receives.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_accountsecurity, "field 'stvAccountsecurity' and method 'onViewClicked'");
    target.stvAccountsecurity = finder.castView(view, R.id.stv_accountsecurity, "field 'stvAccountsecurity'", SuperTextView.class);
    stvAccountsecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view gets a field but no listener, so unbind only nulls it and there is no saved
    // View field for it.
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.stv_denial, "field 'stvDenial' and method 'onViewClicked'");
    target.stvDenial = finder.castView(view, R.id.stv_denial, "field 'stvDenial'", SuperTextView.class);
    stvDenialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_about, "field 'stvAbout' and method 'onViewClicked'");
    target.stvAbout = finder.castView(view, R.id.stv_about, "field 'stvAbout'", SuperTextView.class);
    stvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_exit, "field 'stvExit' and method 'onViewClicked'");
    target.stvExit = finder.castView(view, R.id.stv_exit, "field 'stvExit'", SuperTextView.class);
    stvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_userhelp, "field 'stvUserhelp' and method 'onViewClicked'");
    target.stvUserhelp = finder.castView(view, R.id.stv_userhelp, "field 'stvUserhelp'", SuperTextView.class);
    stvUserhelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_youngmode, "field 'stvYoungmode' and method 'onViewClicked'");
    target.stvYoungmode = finder.castView(view, R.id.stv_youngmode, "field 'stvYoungmode'", SuperTextView.class);
    stvYoungmodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_cleanappspace, "field 'stvCleanappspace' and method 'onViewClicked'");
    target.stvCleanappspace = finder.castView(view, R.id.stv_cleanappspace, "field 'stvCleanappspace'", SuperTextView.class);
    stvCleanappspaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // stvUserdestory is bound without a click listener, unlike the SuperTextViews around it.
    target.stvUserdestory = finder.findRequiredViewAsType(source, R.id.stv_userdestory, "field 'stvUserdestory'", SuperTextView.class);
    // This description mentions only the method: the view is fetched for its listener alone, so
    // stvChoosetimeView is the binding's sole reference to it.
    view = finder.findRequiredView(source, R.id.stv_choosetime, "method 'onViewClicked'");
    stvChoosetimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of reaching the listener fields, which the first call
    // left null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stvNewmsg = null;
    target.stvAccountsecurity = null;
    target.easyrectclerview = null;
    target.stvDenial = null;
    target.stvAbout = null;
    target.stvExit = null;
    target.stvUserhelp = null;
    target.stvYoungmode = null;
    target.stvCleanappspace = null;
    target.stvUserdestory = null;

    // Detaching goes through the saved View fields, which also covers stv_choosetime, since it has
    // no target field to reach it by.
    stvNewmsgView.setOnClickListener(null);
    stvNewmsgView = null;
    stvAccountsecurityView.setOnClickListener(null);
    stvAccountsecurityView = null;
    stvDenialView.setOnClickListener(null);
    stvDenialView = null;
    stvAboutView.setOnClickListener(null);
    stvAboutView = null;
    stvExitView.setOnClickListener(null);
    stvExitView = null;
    stvUserhelpView.setOnClickListener(null);
    stvUserhelpView = null;
    stvYoungmodeView.setOnClickListener(null);
    stvYoungmodeView = null;
    stvCleanappspaceView.setOnClickListener(null);
    stvCleanappspaceView = null;
    stvChoosetimeView.setOnClickListener(null);
    stvChoosetimeView = null;

    this.target = null;
  }
}
