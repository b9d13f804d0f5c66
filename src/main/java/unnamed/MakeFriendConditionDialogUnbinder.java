package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.*;

/** Binds the views of MakeFriendConditionDialog that it marks with @BindView and its @OnClick handlers. */
public class MakeFriendConditionDialogUnbinder<T extends MakeFriendConditionDialog> implements Unbinder {
  protected T target;
  private View viewrb_sure;
  private View viewiv_close;

  public MakeFriendConditionDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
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

    target.tv_title = null;
    target.tv_describe = null;

    viewrb_sure.setOnClickListener(null);
    viewrb_sure = null;
    viewiv_close.setOnClickListener(null);
    viewiv_close = null;

    this.target = null;
  }
}
