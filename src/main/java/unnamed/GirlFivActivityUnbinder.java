package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.collect.activity.*;

/** Binds the views of PublishMarriageGirlFivActivity that it marks with @BindView and its @OnClick handlers. */
public class GirlFivActivityUnbinder<T extends PublishMarriageGirlFivActivity> implements Unbinder {
  protected T target;
  private View viewlayout_monthly_income_wish;
  private View viewlayout_car_wish;
  private View viewlayout_room_wish;
  private View viewtv_next;
  private View viewtv_pre;

  public GirlFivActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    view = finder.findRequiredView(source, R.id.layout_monthly_income_wish, "field 'layout_monthly_income_wish' and method 'onViewClick'");
    target.layout_monthly_income_wish = finder.castView(view, R.id.layout_monthly_income_wish, "field 'layout_monthly_income_wish'", RelativeLayout.class);
    viewlayout_monthly_income_wish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_car_wish, "field 'layout_car_wish' and method 'onViewClick'");
    target.layout_car_wish = finder.castView(view, R.id.layout_car_wish, "field 'layout_car_wish'", RelativeLayout.class);
    viewlayout_car_wish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_room_wish, "field 'layout_room_wish' and method 'onViewClick'");
    target.layout_room_wish = finder.castView(view, R.id.layout_room_wish, "field 'layout_room_wish'", RelativeLayout.class);
    viewlayout_room_wish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.stv_monthly_income_wish = finder.findRequiredViewAsType(source, R.id.stv_monthly_income_wish, "field 'stv_monthly_income_wish'", TextView.class);
    target.stv_car_wish = finder.findRequiredViewAsType(source, R.id.stv_car_wish, "field 'stv_car_wish'", TextView.class);
    target.stv_room_wish = finder.findRequiredViewAsType(source, R.id.stv_room_wish, "field 'stv_room_wish'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClick'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewtv_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_pre, "method 'onViewClick'");
    viewtv_pre = view;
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

    target.layout_monthly_income_wish = null;
    target.layout_car_wish = null;
    target.layout_room_wish = null;
    target.stv_monthly_income_wish = null;
    target.stv_car_wish = null;
    target.stv_room_wish = null;
    target.tv_next = null;
    target.iv_head = null;
    target.tv_name = null;

    viewlayout_monthly_income_wish.setOnClickListener(null);
    viewlayout_monthly_income_wish = null;
    viewlayout_car_wish.setOnClickListener(null);
    viewlayout_car_wish = null;
    viewlayout_room_wish.setOnClickListener(null);
    viewlayout_room_wish = null;
    viewtv_next.setOnClickListener(null);
    viewtv_next = null;
    viewtv_pre.setOnClickListener(null);
    viewtv_pre = null;

    this.target = null;
  }
}
