package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.shortvideo.ui.activity.*;

/** Binds the views of ShortVideoPlayerActivity that it marks with @BindView. */
public class ShortVideoPlayerActivity_ViewBinding<T extends ShortVideoPlayerActivity> implements Unbinder {
  protected T target;

  public ShortVideoPlayerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.flShortvideocontent = finder.findRequiredViewAsType(source, R.id.fl_shortvideocontent, "field 'flShortvideocontent'", FrameLayout.class);
    target.videolist = finder.findRequiredViewAsType(source, R.id.shortvideolist, "field 'videolist'", EasyRecyclerView.class);
    target.rltitleBar = finder.findRequiredViewAsType(source, R.id.rltitlebar, "field 'rltitleBar'", RelativeLayout.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flShortvideocontent = null;
    target.videolist = null;
    target.rltitleBar = null;
    target.ivStatusbg = null;
    target.ivBack = null;


    this.target = null;
  }
}
