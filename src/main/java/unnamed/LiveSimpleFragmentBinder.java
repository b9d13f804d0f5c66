/*
 * Binds the live id text and the exit image of LiveSimpleFragment, and routes clicks on the exit
 * image to the fragment's onViewClicked. The clicked view is kept so unbind can detach the
 * listener before dropping the fields and target.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveSimpleFragment;

public class LiveSimpleFragmentBinder<T extends LiveSimpleFragment> implements Unbinder {
  protected T target;

  /**
   * Kept because the anonymous listener captures target. Removing the listener in unbind stops
   * this view from holding the fragment.
   */
  private View exitClickView;

  public LiveSimpleFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.txtLiveId = finder.findRequiredViewAsType(source, R.id.txt_live_id, "field 'txtLiveId'", TextView.class);
    View view;
    // Found once as a plain View so the same instance can be cast for the field and also given the
    // click listener.
    view = finder.findRequiredView(source, R.id.img_live_exit, "field 'imgLiveExit' and method 'onViewClicked'");
    target.imgLiveExit = finder.castView(view, R.id.img_live_exit, "field 'imgLiveExit'", ImageView.class);
    exitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtLiveId = null;
    target.imgLiveExit = null;

    exitClickView.setOnClickListener(null);
    exitClickView = null;

    this.target = null;
  }
}
