/*
 * Binds a UserUpgradeDialog. Three TextViews get both a field and a debounced click listener that
 * calls the dialog's onViewClick, and four other views are stored as fields only. The binder keeps
 * its own View references to the three clickable views, so unbind can remove their listeners after
 * nulling the dialog's fields. unbind then clears the target, so a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.UserUpgradeDialog;

public class UserUpgradeDialogBinder<T extends UserUpgradeDialog> implements Unbinder {
  protected T target;

  /**
   * Each of these three mirrors a clickable dialog field and exists only for the listener removal
   * in unbind.
   */
  private View tvCheckView;

  private View tvSureView;

  private View tvGoUpgradeView;

  public UserUpgradeDialogBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_bg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next_grade = finder.findRequiredViewAsType(source, R.id.tv_next_grade, "field 'tv_next_grade'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onViewClick'");
    target.tv_check = finder.castView(view, R.id.tv_check, "field 'tv_check'", TextView.class);
    tvCheckView = view;
    // All three listeners route to the same onViewClick. It receives the tapped view and can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // view is reused for each lookup. Each listener is attached before view is reassigned, and the
    // per-view fields keep the earlier views.
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClick'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_upgrade, "field 'tv_go_upgrade' and method 'onViewClick'");
    target.tv_go_upgrade = finder.castView(view, R.id.tv_go_upgrade, "field 'tv_go_upgrade'", TextView.class);
    tvGoUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // view_go_upgrade is stored as a plain View with no type check, since findRequiredView does
    // not cast.
    target.view_go_upgrade = finder.findRequiredView(source, R.id.view_go_upgrade, "field 'view_go_upgrade'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_bg = null;
    target.tv_title = null;
    target.tv_next_grade = null;
    target.tv_check = null;
    target.tv_sure = null;
    target.tv_go_upgrade = null;
    target.view_go_upgrade = null;

    // Each listener is removed before its reference is dropped. Nulling the field first would make
    // this call throw NullPointerException.
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvGoUpgradeView.setOnClickListener(null);
    tvGoUpgradeView = null;

    this.target = null;
  }
}
