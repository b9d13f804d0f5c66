/*
 * Binds a product row holder of the VIP screen: an image, three TextViews, two RoundButtons and a
 * background LinearLayout, seven fields in all, with no click listeners. unbind nulls the same
 * seven fields and then target, so a second call throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.VipActivity;

public class VipProductsViewHolderBinding<T extends VipActivity.VipProductsViewHolder> implements Unbinder {

  protected T target;

  public VipProductsViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivVipimg = finder.findRequiredViewAsType(source, R.id.iv_vipimg,
        "field 'ivVipimg'", ImageView.class);
    target.tvVipname = finder.findRequiredViewAsType(source, R.id.tv_vipname,
        "field 'tvVipname'", TextView.class);
    target.tvViphint = finder.findRequiredViewAsType(source, R.id.tv_viphint,
        "field 'tvViphint'", TextView.class);
    // rbKaitong and rbXufei use the same ids as the price holder's buttons, rb_kaitong and
    // rb_xufei. Lookups search only within source, so each holder finds its own row's buttons.
    target.rbKaitong = finder.findRequiredViewAsType(source, R.id.rb_kaitong,
        "field 'rbKaitong'", RoundButton.class);
    target.layoutVipback = finder.findRequiredViewAsType(source, R.id.layout_vipback,
        "field 'layoutVipback'", LinearLayout.class);
    target.tvValidity = finder.findRequiredViewAsType(source, R.id.tv_validity,
        "field 'tvValidity'", TextView.class);
    target.rbXufei = finder.findRequiredViewAsType(source, R.id.rb_xufei,
        "field 'rbXufei'", RoundButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the holder from keeping its row's views after unbind.
    target.ivVipimg = null;
    target.tvVipname = null;
    target.tvViphint = null;
    target.rbKaitong = null;
    target.layoutVipback = null;
    target.tvValidity = null;
    target.rbXufei = null;

    this.target = null;
  }
}
