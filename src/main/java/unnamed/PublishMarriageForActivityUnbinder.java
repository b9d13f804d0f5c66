package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.collect.activity.*;

/** Binds the views of PublishMarriageForActivity that it marks with @BindView and its @OnClick handlers. */
public class PublishMarriageForActivityUnbinder<T extends PublishMarriageForActivity> implements Unbinder {
  protected T target;
  private View viewtv_pre;
  private View viewtv_next;

  public PublishMarriageForActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClick'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewtv_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_maxLength, "field 'tvMaxLength'", TextView.class);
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

    target.tv_next = null;
    target.etInput = null;
    target.tvMaxLength = null;
    target.iv_head = null;
    target.tv_name = null;

    viewtv_pre.setOnClickListener(null);
    viewtv_pre = null;
    viewtv_next.setOnClickListener(null);
    viewtv_next = null;

    this.target = null;
  }
}
