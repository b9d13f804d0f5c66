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

/** Binds the views of PublishMarriageFirstActivity that it marks with @BindView and its @OnClick handlers. */
public class PublishMarriageFirstActivityUnbinder<T extends PublishMarriageFirstActivity> implements Unbinder {
  protected T target;
  private View viewlayout_birthday;
  private View viewlayout_height;
  private View viewlayout_area;
  private View viewlayout_label;
  private View viewlayout_study;
  private View viewlayout_work;
  private View viewlayout_home;
  private View viewtv_next;

  public PublishMarriageFirstActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_birthday, "field 'layoutBirthday' and method 'onViewClick'");
    target.layoutBirthday = finder.castView(view, R.id.layout_birthday, "field 'layoutBirthday'", RelativeLayout.class);
    viewlayout_birthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.stvBirthday = finder.findRequiredViewAsType(source, R.id.stv_birthday, "field 'stvBirthday'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_height, "field 'layoutHeight' and method 'onViewClick'");
    target.layoutHeight = finder.castView(view, R.id.layout_height, "field 'layoutHeight'", RelativeLayout.class);
    viewlayout_height = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.stvHeight = finder.findRequiredViewAsType(source, R.id.stv_height, "field 'stvHeight'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_area, "field 'layoutArea' and method 'onViewClick'");
    target.layoutArea = finder.castView(view, R.id.layout_area, "field 'layoutArea'", RelativeLayout.class);
    viewlayout_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.stvArea = finder.findRequiredViewAsType(source, R.id.stv_area, "field 'stvArea'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_label, "field 'layoutLabel' and method 'onViewClick'");
    target.layoutLabel = finder.castView(view, R.id.layout_label, "field 'layoutLabel'", RelativeLayout.class);
    viewlayout_label = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.stv_label = finder.findRequiredViewAsType(source, R.id.stv_label, "field 'stv_label'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_home, "field 'layout_home' and method 'onViewClick'");
    target.layout_home = finder.castView(view, R.id.layout_home, "field 'layout_home'", RelativeLayout.class);
    viewlayout_home = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.stv_home = finder.findRequiredViewAsType(source, R.id.stv_home, "field 'stv_home'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_study, "field 'layout_study' and method 'onViewClick'");
    target.layout_study = finder.castView(view, R.id.layout_study, "field 'layout_study'", RelativeLayout.class);
    viewlayout_study = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.stv_study = finder.findRequiredViewAsType(source, R.id.stv_study, "field 'stv_study'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_work, "field 'layoutWork' and method 'onViewClick'");
    target.layoutWork = finder.castView(view, R.id.layout_work, "field 'layoutWork'", RelativeLayout.class);
    viewlayout_work = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.stvWork = finder.findRequiredViewAsType(source, R.id.stv_work, "field 'stvWork'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClick'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewtv_next = view;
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
    target.layoutBirthday = null;
    target.stvBirthday = null;
    target.layoutHeight = null;
    target.stvHeight = null;
    target.layoutArea = null;
    target.stvArea = null;
    target.layoutLabel = null;
    target.stv_label = null;
    target.layout_home = null;
    target.stv_home = null;
    target.layout_study = null;
    target.stv_study = null;
    target.layoutWork = null;
    target.stvWork = null;
    target.tv_next = null;

    viewlayout_birthday.setOnClickListener(null);
    viewlayout_birthday = null;
    viewlayout_height.setOnClickListener(null);
    viewlayout_height = null;
    viewlayout_area.setOnClickListener(null);
    viewlayout_area = null;
    viewlayout_label.setOnClickListener(null);
    viewlayout_label = null;
    viewlayout_study.setOnClickListener(null);
    viewlayout_study = null;
    viewlayout_work.setOnClickListener(null);
    viewlayout_work = null;
    viewlayout_home.setOnClickListener(null);
    viewlayout_home = null;
    viewtv_next.setOnClickListener(null);
    viewtv_next = null;

    this.target = null;
  }
}
