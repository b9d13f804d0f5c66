package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.*;

/** Binds the views of UpdateHeadDialog that it marks with @BindView and its @OnClick handlers. */
public class UpdateHeadDialog_Unbinder<T extends UpdateHeadDialog> implements Unbinder {
  protected T target;
  private View viewtv_choose_local;
  private View viewtv_camera;
  private View viewtv_cancel;

  public UpdateHeadDialog_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.iv_beauty = finder.findRequiredViewAsType(source, R.id.iv_beauty, "field 'iv_beauty'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_choose_local, "field 'tv_choose_local' and method 'onViewClick'");
    target.tv_choose_local = finder.castView(view, R.id.tv_choose_local, "field 'tv_choose_local'", TextView.class);
    viewtv_choose_local = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_camera, "field 'tv_camera' and method 'onViewClick'");
    target.tv_camera = finder.castView(view, R.id.tv_camera, "field 'tv_camera'", TextView.class);
    viewtv_camera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    viewtv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_beauty = null;
    target.tv_choose_local = null;
    target.tv_camera = null;
    target.tv_cancel = null;

    viewtv_choose_local.setOnClickListener(null);
    viewtv_choose_local = null;
    viewtv_camera.setOnClickListener(null);
    viewtv_camera = null;
    viewtv_cancel.setOnClickListener(null);
    viewtv_cancel = null;

    this.target = null;
  }
}
