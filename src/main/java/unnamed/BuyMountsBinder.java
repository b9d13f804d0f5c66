package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.ui.*;

/** Binds the views of BuyMountsActivity that it marks with @BindView and its @OnClick handlers. */
public class BuyMountsBinder<T extends BuyMountsActivity> implements Unbinder {
  protected T target;
  private View viewrb_sure;
  private View viewrb_check;

  public BuyMountsBinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.et_user_id = finder.findRequiredViewAsType(source, R.id.et_user_id, "field 'et_user_id'", EditText.class);
    view = finder.findRequiredView(source, R.id.rb_check, "field 'rb_check' and method 'onViewClick'");
    target.rb_check = finder.castView(view, R.id.rb_check, "field 'rb_check'", RoundButton.class);
    viewrb_check = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_user_info = finder.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rb_sure, "field 'rb_sure' and method 'onViewClick'");
    target.rb_sure = finder.castView(view, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
    viewrb_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.iv_mount = finder.findRequiredViewAsType(source, R.id.iv_mount, "field 'iv_mount'", ImageView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_user_id = null;
    target.rb_check = null;
    target.ll_user_info = null;
    target.rb_sure = null;
    target.cir_head = null;
    target.tv_name = null;
    target.tv_id = null;
    target.iv_mount = null;
    target.recycler_view = null;

    viewrb_sure.setOnClickListener(null);
    viewrb_sure = null;
    viewrb_check.setOnClickListener(null);
    viewrb_check = null;

    this.target = null;
  }
}
