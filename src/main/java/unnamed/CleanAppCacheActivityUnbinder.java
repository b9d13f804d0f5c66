/*
 * Binds three SuperTextView entries into CleanAppCacheActivity: the session list, chat records and
 * app cache. Each entry's clicks are routed to the target's single onViewClicked(View), which has
 * to distinguish them by the view passed in. unbind() nulls the three fields and removes the
 * listeners through views this binder saved for itself.
 */
package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.CleanAppCacheActivity;

public class CleanAppCacheActivityUnbinder<T extends CleanAppCacheActivity> implements Unbinder {
  protected T target;

  private View sessionListView;

  private View chattingRecordsView;

  private View cleanAppCacheView;

  public CleanAppCacheActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The entry is fetched as a plain View and then cast to SuperTextView. A missing id or the
    // wrong class throws with the quoted field name.
    view = finder.findRequiredView(source, R.id.cleansessionlist, "field 'cleansessionlist' and method 'onViewClicked'");
    target.cleansessionlist = finder.castView(view, R.id.cleansessionlist, "field 'cleansessionlist'", SuperTextView.class);
    sessionListView = view;
    // Debouncing ignores further clicks until the re-enable posted by the accepted click has run,
    // so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cleanchattingrecords, "field 'cleanchattingrecords' and method 'onViewClicked'");
    target.cleanchattingrecords = finder.castView(view, R.id.cleanchattingrecords, "field 'cleanchattingrecords'", SuperTextView.class);
    chattingRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cleanappcache, "field 'cleanappcache' and method 'onViewClicked'");
    target.cleanappcache = finder.castView(view, R.id.cleanappcache, "field 'cleanappcache'", SuperTextView.class);
    cleanAppCacheView = view;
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
    // Reusing a binder after unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cleansessionlist = null;
    target.cleanchattingrecords = null;
    target.cleanappcache = null;

    // The saved views are needed because the target fields are already null. Each removed listener
    // releases its captured target.
    sessionListView.setOnClickListener(null);
    sessionListView = null;
    chattingRecordsView.setOnClickListener(null);
    chattingRecordsView = null;
    cleanAppCacheView.setOnClickListener(null);
    cleanAppCacheView = null;

    this.target = null;
  }
}
