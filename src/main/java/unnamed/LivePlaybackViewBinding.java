package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.liveroom.ui.*;
import com.tencent.rtmp.ui.TXCloudVideoView;

/** Binds the views of LivePlaybackActivity that it marks with @BindView and its @OnClick handlers. */
public class LivePlaybackViewBinding<T extends LivePlaybackActivity> implements Unbinder {
  protected T target;
  private View viewimg_live_gift;

  public LivePlaybackViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.rlPlayRoot = finder.findRequiredViewAsType(source, R.id.rl_play_root, "field 'rlPlayRoot'", RelativeLayout.class);
    target.mTXCloudVideoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.mStartPreview = finder.findRequiredViewAsType(source, R.id.record_preview, "field 'mStartPreview'", ImageView.class);
    target.mProgressTime = finder.findRequiredViewAsType(source, R.id.progress_time, "field 'mProgressTime'", TextView.class);
    target.mImageViewBg = finder.findRequiredViewAsType(source, R.id.cover, "field 'mImageViewBg'", ImageView.class);
    target.ibTopback = finder.findRequiredViewAsType(source, R.id.ib_topback, "field 'ibTopback'", ImageView.class);
    target.ibTopmore = finder.findRequiredViewAsType(source, R.id.ib_topmore, "field 'ibTopmore'", ImageView.class);
    view = finder.findRequiredView(source, R.id.img_live_gift, "field 'imgLiveGift' and method 'onViewClicked'");
    target.imgLiveGift = finder.castView(view, R.id.img_live_gift, "field 'imgLiveGift'", ImageView.class);
    viewimg_live_gift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.img_live_share = finder.findRequiredViewAsType(source, R.id.img_live_share, "field 'img_live_share'", ImageView.class);
    target.mSeekBar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlPlayRoot = null;
    target.mTXCloudVideoView = null;
    target.mStartPreview = null;
    target.mProgressTime = null;
    target.mImageViewBg = null;
    target.ibTopback = null;
    target.ibTopmore = null;
    target.imgLiveGift = null;
    target.img_live_share = null;
    target.mSeekBar = null;

    viewimg_live_gift.setOnClickListener(null);
    viewimg_live_gift = null;

    this.target = null;
  }
}
