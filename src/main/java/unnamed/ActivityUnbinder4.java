package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.activity.*;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

/** Binds the views of PublishMarriageSevActivity that it marks with @BindView and its @OnClick handlers. */
public class ActivityUnbinder4<T extends PublishMarriageSevActivity> implements Unbinder {
  protected T target;
  private View viewtv_next;
  private View viewtv_pre;
  private View viewll_check_box;

  public ActivityUnbinder4(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.check_box = finder.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", SmoothHookCheckBox.class);
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClick'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewtv_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recycle_view = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.ll_check_box, "field 'll_check_box' and method 'onViewClick'");
    target.ll_check_box = finder.castView(view, R.id.ll_check_box, "field 'll_check_box'", LinearLayout.class);
    viewll_check_box = view;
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

    target.check_box = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_next = null;
    target.recycle_view = null;
    target.ll_check_box = null;

    viewtv_next.setOnClickListener(null);
    viewtv_next = null;
    viewtv_pre.setOnClickListener(null);
    viewtv_pre = null;
    viewll_check_box.setOnClickListener(null);
    viewll_check_box = null;

    this.target = null;
  }
}
