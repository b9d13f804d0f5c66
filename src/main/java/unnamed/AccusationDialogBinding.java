/*
 * Binds the views of an AccusationDialog target. The constructor looks up each required view by
 * resource id through the Finder and stores it in the target's fields. Clicks on the commit and
 * close views are routed to the target's onViewClicked. unbind reverses this: it nulls every field
 * it set, detaches both click listeners and drops the target. A second call to unbind throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.AccusationDialog;

public class AccusationDialogBinding<T extends AccusationDialog> implements Unbinder {
  /**
   * Holds the bound target until unbind; null afterwards, and unbind uses that null as its
   * already-unbound check.
   */
  protected T target;

  /**
   * Kept separately from target.commit so unbind can still reach the view to remove its listener
   * after the target's fields are nulled.
   */
  private View viewCommit;

  private View viewIvClose;

  public AccusationDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception if the id is missing from source, so the inflated
    // layout must contain every id bound here.
    target.saorao = finder.findRequiredViewAsType(source, R.id.saorao, "field 'saorao'", RadioButton.class);
    target.seqing = finder.findRequiredViewAsType(source, R.id.seqing, "field 'seqing'", RadioButton.class);
    target.sexbufu = finder.findRequiredViewAsType(source, R.id.sexbufu, "field 'sexbufu'", RadioButton.class);
    target.laji = finder.findRequiredViewAsType(source, R.id.laji, "field 'laji'", RadioButton.class);
    target.daoyong = finder.findRequiredViewAsType(source, R.id.daoyong, "field 'daoyong'", RadioButton.class);
    target.qita = finder.findRequiredViewAsType(source, R.id.qita, "field 'qita'", RadioButton.class);
    target.rgReason = finder.findRequiredViewAsType(source, R.id.rg_reason, "field 'rgReason'", RadioGroup.class);
    // The description names both the field and the method so a failure message shows which binding
    // needed the view.
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on commit reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Close and commit share one handler, so onViewClicked must tell them apart by the clicked
    // view's id.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Makes unbind single-use: a second call finds target already null and throws instead of
    // hitting the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.saorao = null;
    target.seqing = null;
    target.sexbufu = null;
    target.laji = null;
    target.daoyong = null;
    target.qita = null;
    target.rgReason = null;
    target.commit = null;
    target.ivClose = null;

    // The anonymous listeners capture target, so clearing them drops that last reference held by
    // the views.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}
