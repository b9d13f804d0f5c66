package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.*;
import com.mm.michat.common.widget.MZbanner.MZBannerView;

/** Binds the views of NewVipDetailDialog that it marks with @BindView and its @OnClick handlers. */
public class VipDetailUnbinder<T extends NewVipDetailDialog> implements Unbinder {
  protected T target;
  private View viewiv_cancel;
  private View viewrb_sure;

  public VipDetailUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_explain = finder.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    target.adbanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adbanner'", MZBannerView.class);
    view = finder.findRequiredView(source, R.id.rb_sure, "field 'rb_sure' and method 'onViewClick'");
    target.rb_sure = finder.castView(view, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
    viewrb_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onViewClick'");
    viewiv_cancel = view;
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

    target.tv_title = null;
    target.tv_explain = null;
    target.adbanner = null;
    target.rb_sure = null;

    viewiv_cancel.setOnClickListener(null);
    viewiv_cancel = null;
    viewrb_sure.setOnClickListener(null);
    viewrb_sure = null;

    this.target = null;
  }
}
