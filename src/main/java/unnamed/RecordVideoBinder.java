/*
 * Binds a recording screen's preview surface and three buttons into the target's fields. Clicks on
 * record, cancel and take-picture all go through debounced listeners to the target's
 * onViewClicked. The preview TextureView is only assigned and gets no listener. unbind() nulls the
 * four fields, detaches the three listeners through this binder's cached views, and clears target,
 * so it can be called only once.
 */
package unnamed;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.activity.RecordVideo;

public class RecordVideoBinder<T extends RecordVideo> implements Unbinder {
  protected T target;

  /**
   * Cached so unbind() can remove the listener after target.record is already null.
   */
  private View recordView;

  private View cancleView;

  private View takepictureView;

  public RecordVideoBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Although named tvRecord, this field is a TextureView, and the cast fails if the layout view
    // is of another type.
    target.tvRecord = finder.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextureView.class);
    view = finder.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
    target.record = finder.castView(view, R.id.record, "field 'record'", Button.class);
    recordView = view;
    // All three buttons share onViewClicked, so the handler must switch on the clicked View's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'", Button.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.takepicture, "field 'takepicture' and method 'onViewClicked'");
    target.takepicture = finder.castView(view, R.id.takepicture, "field 'takepicture'", Button.class);
    takepictureView = view;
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
    // A null target means unbind() already ran, and this throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRecord = null;
    target.record = null;
    target.cancle = null;
    target.takepicture = null;

    // Listeners are removed via the cached views because the target's fields were nulled just
    // above.
    recordView.setOnClickListener(null);
    recordView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
    takepictureView.setOnClickListener(null);
    takepictureView = null;

    this.target = null;
  }
}
