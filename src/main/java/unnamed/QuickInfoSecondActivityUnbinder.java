package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.collect.activity.*;

/** Binds the views of QuickInfoSecondActivity that it marks with @BindView and its @OnClick handlers. */
public class QuickInfoSecondActivityUnbinder<T extends QuickInfoSecondActivity> implements Unbinder {
  protected T target;
  private View viewiv_back;
  private View viewiv_headpho;
  private View viewiv_clear;
  private View viewiv_nextname;
  private View viewtv_next;

  public QuickInfoSecondActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.ll_base = finder.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_headpho, "field 'iv_headpho' and method 'onViewClick'");
    target.iv_headpho = finder.castView(view, R.id.iv_headpho, "field 'iv_headpho'", CircleImageView.class);
    viewiv_headpho = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_headphohint = finder.findRequiredViewAsType(source, R.id.tv_headphohint, "field 'tv_headphohint'", TextView.class);
    target.et_nickname = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClick'");
    target.iv_clear = finder.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    viewiv_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_nextname, "field 'iv_nextname' and method 'onViewClick'");
    target.iv_nextname = finder.castView(view, R.id.iv_nextname, "field 'iv_nextname'", ImageView.class);
    viewiv_nextname = view;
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
    target.iv_headpho = null;
    target.tv_headphohint = null;
    target.et_nickname = null;
    target.iv_clear = null;
    target.iv_nextname = null;
    target.tv_next = null;

    viewiv_back.setOnClickListener(null);
    viewiv_back = null;
    viewiv_headpho.setOnClickListener(null);
    viewiv_headpho = null;
    viewiv_clear.setOnClickListener(null);
    viewiv_clear = null;
    viewiv_nextname.setOnClickListener(null);
    viewiv_nextname = null;
    viewtv_next.setOnClickListener(null);
    viewtv_next = null;

    this.target = null;
  }
}
