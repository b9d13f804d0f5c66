package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.*;

/** Binds the views of QuickInfoFourActivity that it marks with @BindView and its @OnClick handlers. */
public class QuickInfoFourActivityUnbinder<T extends QuickInfoFourActivity> implements Unbinder {
  protected T target;
  private View viewiv_back;
  private View viewlayout_age_wish;
  private View viewlayout_area_wish;
  private View viewlayout_height_wish;
  private View viewlayout_car_wish;
  private View viewlayout_room_wish;
  private View viewlayout_monthly_income_wish;
  private View viewlayout_study_wish;
  private View viewrb_next;

  public QuickInfoFourActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.ll_base = finder.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rb_next, "field 'rb_next' and method 'onViewClick'");
    target.rb_next = finder.castView(view, R.id.rb_next, "field 'rb_next'", RoundButton.class);
    viewrb_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.stv_age_wish = finder.findRequiredViewAsType(source, R.id.stv_age_wish, "field 'stv_age_wish'", TextView.class);
    target.stv_area_wish = finder.findRequiredViewAsType(source, R.id.stv_area_wish, "field 'stv_area_wish'", TextView.class);
    target.stv_height_wish = finder.findRequiredViewAsType(source, R.id.stv_height_wish, "field 'stv_height_wish'", TextView.class);
    target.stv_car_wish = finder.findRequiredViewAsType(source, R.id.stv_car_wish, "field 'stv_car_wish'", TextView.class);
    target.stv_room_wish = finder.findRequiredViewAsType(source, R.id.stv_room_wish, "field 'stv_room_wish'", TextView.class);
    target.stv_monthly_income_wish = finder.findRequiredViewAsType(source, R.id.stv_monthly_income_wish, "field 'stv_monthly_income_wish'", TextView.class);
    target.stv_study_wish = finder.findRequiredViewAsType(source, R.id.stv_study_wish, "field 'stv_study_wish'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_age_wish, "field 'layout_age_wish' and method 'onViewClick'");
    target.layout_age_wish = finder.castView(view, R.id.layout_age_wish, "field 'layout_age_wish'", RelativeLayout.class);
    viewlayout_age_wish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_area_wish, "field 'layout_area_wish' and method 'onViewClick'");
    target.layout_area_wish = finder.castView(view, R.id.layout_area_wish, "field 'layout_area_wish'", RelativeLayout.class);
    viewlayout_area_wish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_height_wish, "field 'layout_height_wish' and method 'onViewClick'");
    target.layout_height_wish = finder.castView(view, R.id.layout_height_wish, "field 'layout_height_wish'", RelativeLayout.class);
    viewlayout_height_wish = view;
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
    view = finder.findRequiredView(source, R.id.layout_monthly_income_wish, "field 'layout_monthly_income_wish' and method 'onViewClick'");
    target.layout_monthly_income_wish = finder.castView(view, R.id.layout_monthly_income_wish, "field 'layout_monthly_income_wish'", RelativeLayout.class);
    viewlayout_monthly_income_wish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_study_wish, "field 'layout_study_wish' and method 'onViewClick'");
    target.layout_study_wish = finder.castView(view, R.id.layout_study_wish, "field 'layout_study_wish'", RelativeLayout.class);
    viewlayout_study_wish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewiv_back = view;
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

    target.ll_base = null;
    target.rb_next = null;
    target.stv_age_wish = null;
    target.stv_area_wish = null;
    target.stv_height_wish = null;
    target.stv_car_wish = null;
    target.stv_room_wish = null;
    target.stv_monthly_income_wish = null;
    target.stv_study_wish = null;
    target.layout_age_wish = null;
    target.layout_area_wish = null;
    target.layout_height_wish = null;
    target.layout_car_wish = null;
    target.layout_room_wish = null;
    target.layout_monthly_income_wish = null;
    target.layout_study_wish = null;

    viewiv_back.setOnClickListener(null);
    viewiv_back = null;
    viewlayout_age_wish.setOnClickListener(null);
    viewlayout_age_wish = null;
    viewlayout_area_wish.setOnClickListener(null);
    viewlayout_area_wish = null;
    viewlayout_height_wish.setOnClickListener(null);
    viewlayout_height_wish = null;
    viewlayout_car_wish.setOnClickListener(null);
    viewlayout_car_wish = null;
    viewlayout_room_wish.setOnClickListener(null);
    viewlayout_room_wish = null;
    viewlayout_monthly_income_wish.setOnClickListener(null);
    viewlayout_monthly_income_wish = null;
    viewlayout_study_wish.setOnClickListener(null);
    viewlayout_study_wish = null;
    viewrb_next.setOnClickListener(null);
    viewrb_next = null;

    this.target = null;
  }
}
