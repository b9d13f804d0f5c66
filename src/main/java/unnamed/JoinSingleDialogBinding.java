package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.*;

/** Binds the views of JoinSingleDialog that it marks with @BindView and its @OnClick handlers. */
public class JoinSingleDialogBinding<T extends JoinSingleDialog> implements Unbinder {
  protected T target;
  private View viewrb_join;
  private View viewll_make_love;
  private View viewcir_head;

  public JoinSingleDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    view = finder.findRequiredView(source, R.id.cir_head, "field 'cir_head' and method 'onViewClick'");
    target.cir_head = finder.castView(view, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    viewcir_head = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sign = finder.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.rb_man = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RoundButton.class);
    target.rb_lady = finder.findRequiredViewAsType(source, R.id.rb_lady, "field 'rb_lady'", RoundButton.class);
    target.rb_height = finder.findRequiredViewAsType(source, R.id.rb_height, "field 'rb_height'", RoundButton.class);
    target.rb_area = finder.findRequiredViewAsType(source, R.id.rb_area, "field 'rb_area'", RoundButton.class);
    view = finder.findRequiredView(source, R.id.ll_make_love, "field 'll_make_love' and method 'onViewClick'");
    target.ll_make_love = finder.castView(view, R.id.ll_make_love, "field 'll_make_love'", LinearLayout.class);
    viewll_make_love = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_gift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    target.ll_identity = finder.findRequiredViewAsType(source, R.id.ll_identity, "field 'll_identity'", LinearLayout.class);
    target.tv_identity = finder.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
    view = finder.findRequiredView(source, R.id.rb_join, "field 'rb_join' and method 'onViewClick'");
    target.rb_join = finder.castView(view, R.id.rb_join, "field 'rb_join'", RoundButton.class);
    viewrb_join = view;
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

    target.cir_head = null;
    target.tv_name = null;
    target.tv_sign = null;
    target.rb_man = null;
    target.rb_lady = null;
    target.rb_height = null;
    target.rb_area = null;
    target.ll_make_love = null;
    target.iv_gift = null;
    target.ll_identity = null;
    target.tv_identity = null;
    target.rb_join = null;

    viewrb_join.setOnClickListener(null);
    viewrb_join = null;
    viewll_make_love.setOnClickListener(null);
    viewll_make_love = null;
    viewcir_head.setOnClickListener(null);
    viewcir_head = null;

    this.target = null;
  }
}
