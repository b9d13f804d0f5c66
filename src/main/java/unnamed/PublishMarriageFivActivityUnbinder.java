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

/** Binds the views of PublishMarriageFivActivity that it marks with @BindView and its @OnClick handlers. */
public class PublishMarriageFivActivityUnbinder<T extends PublishMarriageFivActivity> implements Unbinder {
  protected T target;
  private View viewlayout_age_wish;
  private View viewlayout_height_wish;
  private View viewlayout_area_wish;
  private View viewlayout_home_wish;
  private View viewtv_next;
  private View viewtv_pre;
  private View viewlayout_study_wish;

  public PublishMarriageFivActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.stv_age_wish = finder.findRequiredViewAsType(source, R.id.stv_age_wish, "field 'stv_age_wish'", TextView.class);
    target.stv_height_wish = finder.findRequiredViewAsType(source, R.id.stv_height_wish, "field 'stv_height_wish'", TextView.class);
    target.stv_area_wish = finder.findRequiredViewAsType(source, R.id.stv_area_wish, "field 'stv_area_wish'", TextView.class);
    target.stv_home_wish = finder.findRequiredViewAsType(source, R.id.stv_home_wish, "field 'stv_home_wish'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_age_wish, "field 'layout_age_wish' and method 'onViewClick'");
    target.layout_age_wish = finder.castView(view, R.id.layout_age_wish, "field 'layout_age_wish'", RelativeLayout.class);
    viewlayout_age_wish = view;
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
    view = finder.findRequiredView(source, R.id.layout_area_wish, "field 'layout_area_wish' and method 'onViewClick'");
    target.layout_area_wish = finder.castView(view, R.id.layout_area_wish, "field 'layout_area_wish'", RelativeLayout.class);
    viewlayout_area_wish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_home_wish, "field 'layout_home_wish' and method 'onViewClick'");
    target.layout_home_wish = finder.castView(view, R.id.layout_home_wish, "field 'layout_home_wish'", RelativeLayout.class);
    viewlayout_home_wish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.stv_study_wish = finder.findRequiredViewAsType(source, R.id.stv_study_wish, "field 'stv_study_wish'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_study_wish, "field 'layout_study_wish' and method 'onViewClick'");
    target.layout_study_wish = finder.castView(view, R.id.layout_study_wish, "field 'layout_study_wish'", RelativeLayout.class);
    viewlayout_study_wish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClick'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewtv_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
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

    target.iv_head = null;
    target.tv_name = null;
    target.stv_age_wish = null;
    target.stv_height_wish = null;
    target.stv_area_wish = null;
    target.stv_home_wish = null;
    target.layout_age_wish = null;
    target.layout_height_wish = null;
    target.layout_area_wish = null;
    target.layout_home_wish = null;
    target.stv_study_wish = null;
    target.layout_study_wish = null;
    target.tv_next = null;

    viewlayout_age_wish.setOnClickListener(null);
    viewlayout_age_wish = null;
    viewlayout_height_wish.setOnClickListener(null);
    viewlayout_height_wish = null;
    viewlayout_area_wish.setOnClickListener(null);
    viewlayout_area_wish = null;
    viewlayout_home_wish.setOnClickListener(null);
    viewlayout_home_wish = null;
    viewtv_next.setOnClickListener(null);
    viewtv_next = null;
    viewtv_pre.setOnClickListener(null);
    viewtv_pre = null;
    viewlayout_study_wish.setOnClickListener(null);
    viewlayout_study_wish = null;

    this.target = null;
  }
}
