/*
 * Binds a video player screen's VideoView, cache text, progress bar, cover image and three
 * clickable controls into the target's fields. Clicks on start, top back and top more go through
 * debounced listeners to the target's onViewClicked. Those three views are also cached in this
 * binder so unbind() can strip their listeners after the target's fields have been set to null.
 * unbind() finishes by clearing target, and a repeated call then throws IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.activity.VideoPlayer2;

public class VideoPlayer2Unbinder<T extends VideoPlayer2> implements Unbinder {
  /**
   * Holds the bound screen until unbind(), whose last step nulls it.
   */
  protected T target;

  private View ivStartView;

  /**
   * Cached for unbind(), because target.ibTopback is nulled before the listener is removed.
   */
  private View ibTopbackView;

  private View ibTopmoreView;

  public VideoPlayer2Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The four display views are plain required lookups with a type check and no listener.
    target.mVideoView = finder.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoView'", VideoView.class);
    target.tvcache = finder.findRequiredViewAsType(source, R.id.tvcache, "field 'tvcache'", TextView.class);
    // The field is named Progress with a capital letter, and the assignment and the description
    // string both use that name.
    target.Progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'Progress'", ProgressBar.class);
    target.coverImage = finder.findRequiredViewAsType(source, R.id.coverImage, "field 'coverImage'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = finder.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    ivStartView = view;
    // start, top back and top more all forward to one onViewClicked, which must branch on the
    // clicked View.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_topback, "field 'ibTopback' and method 'onViewClicked'");
    // Although named ibTopback, the field is cast as an ImageView, so the layout view must be an
    // ImageView or a subclass of it.
    target.ibTopback = finder.castView(view, R.id.ib_topback, "field 'ibTopback'", ImageView.class);
    ibTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_topmore, "field 'ibTopmore' and method 'onViewClicked'");
    target.ibTopmore = finder.castView(view, R.id.ib_topmore, "field 'ibTopmore'", ImageView.class);
    ibTopmoreView = view;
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
    // A null target means the bindings were already cleared, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.tvcache = null;
    target.Progress = null;
    target.coverImage = null;
    target.ivStart = null;
    target.ibTopback = null;
    target.ibTopmore = null;

    // Removing the listeners through the cached views breaks the link from these views back to
    // target.
    ivStartView.setOnClickListener(null);
    ivStartView = null;
    ibTopbackView.setOnClickListener(null);
    ibTopbackView = null;
    ibTopmoreView.setOnClickListener(null);
    ibTopmoreView = null;

    this.target = null;
  }
}
