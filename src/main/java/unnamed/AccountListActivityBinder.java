/*
 * Binds six views of an AccountListActivity by id and attaches a debounced click listener to three
 * of them, the back image, the edit-mode text and the find-account layout. Each listener forwards
 * the clicked view to the activity's one onViewClicked method. The three clicked views are also
 * kept in private fields so unbind can detach their listeners after it has nulled the activity's
 * fields. Binding happens once in the constructor, and unbind may run once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.AccountListActivity;

public class AccountListActivityBinder<T extends AccountListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.ivTopback because unbind nulls the target fields first and still needs
   * this view to remove its listener.
   */
  private View topBackView;

  private View editModeView;

  private View findAccountView;

  public AccountListActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    View view;
    // The raw View is fetched once so the same instance can be cast into the field, remembered for
    // unbind and given the listener. The description names both the field and the method for the
    // missing-view error.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    topBackView = view;
    // The anonymous listener captures target, so this view keeps a reference to the activity until
    // unbind sets its listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_editmode, "field 'tvEditmode' and method 'onViewClicked'");
    target.tvEditmode = finder.castView(view, R.id.tv_editmode, "field 'tvEditmode'", TextView.class);
    editModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.rl_findaccount, "field 'rlFindaccount' and method 'onViewClicked'");
    target.rlFindaccount = finder.castView(view, R.id.rl_findaccount, "field 'rlFindaccount'", RelativeLayout.class);
    findAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.ivTopback = null;
    target.tvEditmode = null;
    target.recyclerView = null;
    target.rlFindaccount = null;
    target.tvCentertitle = null;

    topBackView.setOnClickListener(null);
    topBackView = null;
    editModeView.setOnClickListener(null);
    editModeView = null;
    findAccountView.setOnClickListener(null);
    findAccountView = null;

    this.target = null;
  }
}
