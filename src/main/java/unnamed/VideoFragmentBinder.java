/*
 * Binds the video player views of a VideoFragment by resource id and attaches debounced click
 * listeners to the record preview, top back and top more icons. All three listeners call the same
 * onViewClicked, which receives the clicked view to tell them apart. The raw clickable views are
 * kept so unbind can detach their listeners after nulling the target's fields. Every lookup is
 * required, and unbind runs only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.VideoFragment;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoFragmentBinder<T extends VideoFragment> implements Unbinder {
  protected T target;

  /**
   * These three views exist only so unbind can remove the listeners attached in the constructor.
   */
  private View recordPreviewView;

  private View topBackView;

  private View topMoreView;

  public VideoFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.cover = finder.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    View view;
    // The untyped view is fetched first because it is reused for the saved reference, the listener
    // and the typed cast.
    view = finder.findRequiredView(source, R.id.record_preview, "field 'recordPreview' and method 'onViewClicked'");
    target.recordPreview = finder.castView(view, R.id.record_preview, "field 'recordPreview'", ImageView.class);
    recordPreviewView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSeekBar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mProgressTime = finder.findRequiredViewAsType(source, R.id.progress_time, "field 'mProgressTime'", TextView.class);
    // The same local view variable is reassigned for each clickable view, which is why each one is
    // copied into its own field before being reused.
    view = finder.findRequiredView(source, R.id.ib_topback, "field 'ibTopback' and method 'onViewClicked'");
    target.ibTopback = finder.castView(view, R.id.ib_topback, "field 'ibTopback'", ImageView.class);
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_topmore, "field 'ibTopmore' and method 'onViewClicked'");
    target.ibTopmore = finder.castView(view, R.id.ib_topmore, "field 'ibTopmore'", ImageView.class);
    topMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPlayRoot = finder.findRequiredViewAsType(source, R.id.rl_play_root, "field 'rlPlayRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.cover = null;
    target.recordPreview = null;
    target.mSeekBar = null;
    target.mProgressTime = null;
    target.ibTopback = null;
    target.ibTopmore = null;
    target.rlPlayRoot = null;

    // The listeners are detached through the saved raw views, since the target's fields are
    // already null by this point.
    recordPreviewView.setOnClickListener(null);
    recordPreviewView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    topMoreView.setOnClickListener(null);
    topMoreView = null;

    this.target = null;
  }
}
