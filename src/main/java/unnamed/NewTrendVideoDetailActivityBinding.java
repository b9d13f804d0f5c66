/*
 * Finds five views in source, assigns them to fields of a NewTrendVideoDetailActivity, and sends
 * clicks on the top back image to its onViewClick(View). Only that view gets a listener, so the
 * binder keeps a single View field for unbind(). unbind() nulls the five target fields, removes
 * that listener and then clears the target.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.NewTrendVideoDetailActivity;
import com.mm.michat.videoplayer.view.TrendVideoView;

public class NewTrendVideoDetailActivityBinding<T extends NewTrendVideoDetailActivity> implements Unbinder {
  protected T target;

  private View ivTopbackView;

  public NewTrendVideoDetailActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClick'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // trendVideoView is a typed lookup here with no listener, so clicks on it are not forwarded to
    // onViewClick.
    target.trendVideoView = finder.findRequiredViewAsType(source, R.id.trendvideo_view, "field 'trendVideoView'", TrendVideoView.class);
    target.layoutTrendvideo = finder.findRequiredViewAsType(source, R.id.layout_trendvideo, "field 'layoutTrendvideo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Null marks an already-cleared binder, so a second unbind() throws here instead of calling
    // setOnClickListener on a dropped reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivStatusbg = null;
    target.rlTitlebar = null;
    target.ivTopback = null;
    target.trendVideoView = null;
    target.layoutTrendvideo = null;

    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;

    this.target = null;
  }
}
