package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.liveroom.view.CornersWebView;
import com.mm.michat.zego.dialog.*;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/** Binds the views of HourDialog that it marks with @BindView. */
public class HourDialogUnbinder<T extends HourDialog> implements Unbinder {
  protected T target;

  public HourDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", ScrollIndicatorView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_left = finder.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.iv_right = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.center_hour = finder.findRequiredViewAsType(source, R.id.center_hour, "field 'center_hour'", TextView.class);
    target.tv_countdown = finder.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.ll_countdown = finder.findRequiredViewAsType(source, R.id.ll_countdown, "field 'll_countdown'", LinearLayout.class);
    target.layout_game_info = finder.findRequiredViewAsType(source, R.id.layout_game_info, "field 'layout_game_info'", LinearLayout.class);
    target.iv_back_game_info = finder.findRequiredViewAsType(source, R.id.iv_back_game_info, "field 'iv_back_game_info'", ImageView.class);
    target.view_error_webinfo = finder.findRequiredViewAsType(source, R.id.view_error_webinfo, "field 'view_error_webinfo'", View.class);
    target.progress_bar_webinfo = finder.findRequiredViewAsType(source, R.id.progress_bar_webinfo, "field 'progress_bar_webinfo'", ProgressBar.class);
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", CornersWebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magic_indicator = null;
    target.viewPager = null;
    target.tv_left = null;
    target.iv_right = null;
    target.center_hour = null;
    target.tv_countdown = null;
    target.ll_countdown = null;
    target.layout_game_info = null;
    target.iv_back_game_info = null;
    target.view_error_webinfo = null;
    target.progress_bar_webinfo = null;
    target.web_view = null;


    this.target = null;
  }
}
