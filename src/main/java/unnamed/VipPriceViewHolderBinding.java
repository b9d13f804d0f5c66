/*
 * Binds a price row holder of the VIP duration screen, with no listeners: an image, two TextViews
 * and two RoundButtons. It nulls those five fields on unbind, which runs only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.VipChooseTimeActivity;

public class VipPriceViewHolderBinding<T extends VipChooseTimeActivity.VipPriceViewHolder> implements Unbinder {

  protected T target;

  public VipPriceViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivPrice = finder.findRequiredViewAsType(source, R.id.iv_price,
        "field 'ivPrice'", ImageView.class);
    // tvTitle and tvName are found by ids from cn.smssdk.gui.R; the other three views use this
    // app's R.
    target.tvTitle = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title,
        "field 'tvTitle'", TextView.class);
    // Field names stand as written: rbtiemKaitong is bound from R.id.rb_kaitong, and rbtimeXufei
    // from R.id.rb_xufei.
    target.rbtiemKaitong = finder.findRequiredViewAsType(source, R.id.rb_kaitong,
        "field 'rbtiemKaitong'", RoundButton.class);
    target.tvName = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name,
        "field 'tvName'", TextView.class);
    target.rbtimeXufei = finder.findRequiredViewAsType(source, R.id.rb_xufei,
        "field 'rbtimeXufei'", RoundButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPrice = null;
    target.tvTitle = null;
    target.rbtiemKaitong = null;
    target.tvName = null;
    target.rbtimeXufei = null;

    this.target = null;
  }
}
