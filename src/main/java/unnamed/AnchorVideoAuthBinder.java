/*
 * Binds six views of an AnchorVideoAuthActivity layout into the activity's fields and sends clicks
 * on the record layout to the activity's onViewClicked. unbind may run only once: it nulls the six
 * fields, removes the one listener and drops target.
 */
package unnamed;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.CircularCoverView;
import com.mm.michat.personal.ui.activity.AnchorVideoAuthActivity;

public class AnchorVideoAuthBinder<T extends AnchorVideoAuthActivity> implements Unbinder {
  private View layoutRecordView;

  protected T target;

  public AnchorVideoAuthBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.layout_video_perview = finder.findRequiredViewAsType(source, R.id.layout_video_perview, "field 'layout_video_perview'", RelativeLayout.class);
    target.fu_base_gl_surface = finder.findRequiredViewAsType(source, R.id.fu_base_gl_surface, "field 'fu_base_gl_surface'", GLSurfaceView.class);
    target.video_coverview = finder.findRequiredViewAsType(source, R.id.video_coverview, "field 'video_coverview'", CircularCoverView.class);
    target.tv_record = finder.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
    target.record_code = finder.findRequiredViewAsType(source, R.id.record_code, "field 'record_code'", TextView.class);
    View view;
    // The record layout is kept in layoutRecordView as well as on target, because unbind nulls the
    // target field before it removes the listener.
    view = finder.findRequiredView(source, R.id.layout_record, "field 'layout_record' and method 'onViewClicked'");
    target.layout_record = finder.castView(view, R.id.layout_record, "field 'layout_record'", LinearLayout.class);
    layoutRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_video_perview = null;
    target.fu_base_gl_surface = null;
    target.video_coverview = null;
    target.tv_record = null;
    target.record_code = null;
    target.layout_record = null;

    // The listener captures target, so removing it stops the view from holding onto the activity
    // after unbind.
    layoutRecordView.setOnClickListener(null);
    layoutRecordView = null;

    this.target = null;
  }
}
