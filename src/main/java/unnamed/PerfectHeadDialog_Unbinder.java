package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.*;

/** Binds the views of PerfectHeadDialog that it marks with @BindView and its @OnClick handlers. */
public class PerfectHeadDialog_Unbinder<T extends PerfectHeadDialog> implements Unbinder {
  protected T target;
  private View viewrb_sure;
  private View viewiv_close;

  public PerfectHeadDialog_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.iv_beauty = finder.findRequiredViewAsType(source, R.id.iv_beauty, "field 'iv_beauty'", ImageView.class);
    target.tv_describe = finder.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    view = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
    viewrb_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    viewiv_close = view;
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
    target.tv_describe = null;

    viewrb_sure.setOnClickListener(null);
    viewrb_sure = null;
    viewiv_close.setOnClickListener(null);
    viewiv_close = null;

    this.target = null;
  }
}
