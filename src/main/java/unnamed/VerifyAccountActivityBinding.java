/*
 * Binds the account verification screen's status image, title, title bar and three SuperTextViews.
 * Debounced clicks on the top back image and on stvFindbyphone go to the screen's
 * onViewClicked(View). stvFindbywx and stvFindbyqq are bound as fields only and get no listener
 * here. The two clickable views are kept in private fields so unbind can detach their listeners
 * after clearing the screen's fields. unbind works once and throws on a second call.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.VerifyAccountActivity;

public class VerifyAccountActivityBinding<T extends VerifyAccountActivity> implements Unbinder {

  protected T target;

  /**
   * Kept apart from target's fields so unbind can still reach these views to detach their
   * listeners.
   */
  private View ivTopbackView;

  private View stvFindbyphoneView;

  public VerifyAccountActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg,
        "field 'ivStatusbg'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle,
        "field 'tvCentertitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Passes the tapped view, so the single onViewClicked(View) receives both back-image and
        // stvFindbyphone taps and must tell them apart by view.
        target.onViewClicked(v);
      }
    });
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar,
        "field 'rlTitlebar'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.stv_findbyphone, "field 'stvFindbyphone' and method 'onViewClicked'");
    target.stvFindbyphone = finder.castView(view, R.id.stv_findbyphone, "field 'stvFindbyphone'", SuperTextView.class);
    stvFindbyphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.stvFindbywx = finder.findRequiredViewAsType(source, R.id.stv_findbywx,
        "field 'stvFindbywx'", SuperTextView.class);
    target.stvFindbyqq = finder.findRequiredViewAsType(source, R.id.stv_findbyqq,
        "field 'stvFindbyqq'", SuperTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.rlTitlebar = null;
    target.stvFindbyphone = null;
    target.stvFindbywx = null;
    target.stvFindbyqq = null;

    // Removing the listeners drops each view's reference to target, which every anonymous listener
    // captured.
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;

    stvFindbyphoneView.setOnClickListener(null);
    stvFindbyphoneView = null;

    this.target = null;
  }
}
