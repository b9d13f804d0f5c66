package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.activity.PublishMarriageThrActivity;

/**
 * Binds PublishMarriageThrActivity's views and routes clicks on the previous/next buttons and the
 * three rows to onViewClick.
 */
public class PublishMarriageThrActivityBinder<T extends PublishMarriageThrActivity> implements Unbinder {
  protected T target;
  private View viewtvpre;
  private View viewtvnext;
  private View viewlayoutmonthlyincome;
  private View viewlayoutroom;
  private View viewlayoutcar;

  public PublishMarriageThrActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.stv_monthly_income = finder.findRequiredViewAsType(source, R.id.stv_monthly_income, "field 'stv_monthly_income'", TextView.class);
    target.stv_room = finder.findRequiredViewAsType(source, R.id.stv_room, "field 'stv_room'", TextView.class);
    target.stv_car = finder.findRequiredViewAsType(source, R.id.stv_car, "field 'stv_car'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_pre, "method 'onViewClick'");
    viewtvpre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClick'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewtvnext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_monthly_income, "field 'layout_monthly_income' and method 'onViewClick'");
    target.layout_monthly_income = finder.castView(view, R.id.layout_monthly_income, "field 'layout_monthly_income'", RelativeLayout.class);
    viewlayoutmonthlyincome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_room, "field 'layout_room' and method 'onViewClick'");
    target.layout_room = finder.castView(view, R.id.layout_room, "field 'layout_room'", RelativeLayout.class);
    viewlayoutroom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_car, "field 'layout_car' and method 'onViewClick'");
    target.layout_car = finder.castView(view, R.id.layout_car, "field 'layout_car'", RelativeLayout.class);
    viewlayoutcar = view;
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

    target.iv_head = null;
    target.tv_name = null;
    target.stv_monthly_income = null;
    target.stv_room = null;
    target.stv_car = null;
    target.layout_monthly_income = null;
    target.layout_room = null;
    target.layout_car = null;
    target.tv_next = null;

    viewtvpre.setOnClickListener(null);
    viewtvpre = null;
    viewtvnext.setOnClickListener(null);
    viewtvnext = null;
    viewlayoutmonthlyincome.setOnClickListener(null);
    viewlayoutmonthlyincome = null;
    viewlayoutroom.setOnClickListener(null);
    viewlayoutroom = null;
    viewlayoutcar.setOnClickListener(null);
    viewlayoutcar = null;

    this.target = null;
  }
}
