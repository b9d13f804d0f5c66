/*
 * Binds a short-video screen's video view, back icon and loading spinner into the target's fields.
 * No listeners are attached, so unbind() only nulls the three fields and then clears target. A
 * second unbind() throws.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.luck.picture.lib.dialog.PictureSpinView;
import com.mm.michat.R;
import com.mm.michat.common.activity.VideoPlayer3;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;

public class VideoPlayer3Unbinder<T extends VideoPlayer3> implements Unbinder {
  protected T target;

  public VideoPlayer3Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The cast is to the app's ShanaiShortVideoView type, so the trendvideo_view id must hold that
    // class or a subclass.
    target.mVideoView = finder.findRequiredViewAsType(source, R.id.trendvideo_view, "field 'mVideoView'", ShanaiShortVideoView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.loadding = finder.findRequiredViewAsType(source, R.id.loadding, "field 'loadding'", PictureSpinView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on repeat use because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.ivBack = null;
    target.loadding = null;

    this.target = null;
  }
}
