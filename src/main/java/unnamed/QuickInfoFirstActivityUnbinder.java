package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.collect.activity.*;

/** Binds the views of QuickInfoFirstActivity that it marks with @BindView and its @OnClick handlers. */
public class QuickInfoFirstActivityUnbinder<T extends QuickInfoFirstActivity> implements Unbinder {
  protected T target;
  private View viewiv_back;
  private View viewtv_quick_locate;
  private View viewtv_choose_locate;
  private View viewtv_choose_age;
  private View viewtv_next;

  public QuickInfoFirstActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    view = finder.findRequiredView(source, R.id.tv_quick_locate, "field 'tv_quick_locate' and method 'onViewClick'");
    target.tv_quick_locate = finder.castView(view, R.id.tv_quick_locate, "field 'tv_quick_locate'", TextView.class);
    viewtv_quick_locate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_top_desc = finder.findRequiredViewAsType(source, R.id.tv_top_desc, "field 'tv_top_desc'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_choose_locate, "field 'tv_choose_locate' and method 'onViewClick'");
    target.tv_choose_locate = finder.castView(view, R.id.tv_choose_locate, "field 'tv_choose_locate'", TextView.class);
    viewtv_choose_locate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_age, "field 'tv_choose_age' and method 'onViewClick'");
    target.tv_choose_age = finder.castView(view, R.id.tv_choose_age, "field 'tv_choose_age'", TextView.class);
    viewtv_choose_age = view;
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
    target.ll_base = finder.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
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

    target.tv_quick_locate = null;
    target.tv_top_desc = null;
    target.tv_choose_locate = null;
    target.tv_choose_age = null;
    target.tv_next = null;
    target.ll_base = null;

    viewiv_back.setOnClickListener(null);
    viewiv_back = null;
    viewtv_quick_locate.setOnClickListener(null);
    viewtv_quick_locate = null;
    viewtv_choose_locate.setOnClickListener(null);
    viewtv_choose_locate = null;
    viewtv_choose_age.setOnClickListener(null);
    viewtv_choose_age = null;
    viewtv_next.setOnClickListener(null);
    viewtv_next = null;

    this.target = null;
  }
}
