/*
 * Seven views are looked up in the source and stored on the target FindAccountActivity, and two of
 * them, ivTopback and stvFindbyphone, also get a debounced click listener that forwards the
 * clicked view to target.onViewClicked. The two clickable views are also kept in private fields so
 * unbind can detach their listeners after the target's fields are nulled. Construction must come
 * before unbind, and unbind can run once.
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
import com.mm.michat.personal.ui.activity.FindAccountActivity;

public class FindAccountActivityUnbinder<T extends FindAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.ivTopback so unbind can still reach the view and remove its listener
   * after the target field has been cleared.
   */
  private View ivTopbackView;

  private View stvFindbyphoneView;

  public FindAccountActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    // An untyped findRequiredView followed by castView keeps a plain View for the listener and a
    // typed one for the field; the description names both the field and the method, so a missing
    // id reports both uses.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so one press
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners call the same method, so passing the clicked view is what lets the
        // handler tell ivTopback from stvFindbyphone.
        target.onViewClicked(clicked);
      }
    });
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.stv_findbyphone, "field 'stvFindbyphone' and method 'onViewClicked'");
    target.stvFindbyphone = finder.castView(view, R.id.stv_findbyphone, "field 'stvFindbyphone'", SuperTextView.class);
    stvFindbyphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.stvFindbywx = finder.findRequiredViewAsType(source, R.id.stv_findbywx, "field 'stvFindbywx'", SuperTextView.class);
    target.stvFindbyqq = finder.findRequiredViewAsType(source, R.id.stv_findbyqq, "field 'stvFindbyqq'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.rlTitlebar = null;
    target.stvFindbyphone = null;
    target.stvFindbywx = null;
    target.stvFindbyqq = null;

    // Each listener captures the target, so removing it keeps the view from holding on to the
    // activity once the binding is cleared.
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;
    stvFindbyphoneView.setOnClickListener(null);
    stvFindbyphoneView = null;

    this.target = null;
  }
}
