/*
 * Binds eleven views of the VIP payment screen, with no click listeners: an image, four TextViews,
 * a divider, three SuperTextViews, a LinearLayout and a recycler list. unbind nulls the same
 * eleven fields and then target, so it works once and throws if repeated.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.VipPayActivity;

public class VipPayActivityBinding<T extends VipPayActivity> implements Unbinder {

  protected T target;

  public VipPayActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivVipimg = finder.findRequiredViewAsType(source, R.id.iv_vipimg,
        "field 'ivVipimg'", ImageView.class);
    // tvName and tvTitle use ids from cn.smssdk.gui.R rather than this app's R, so the layout must
    // hold required views under those ids.
    target.tvName = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name,
        "field 'tvName'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title,
        "field 'tvTitle'", TextView.class);
    // The divider is fetched without a type and stays a plain View.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvNamenext = finder.findRequiredViewAsType(source, R.id.tv_namenext,
        "field 'tvNamenext'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint,
        "field 'tvHint'", TextView.class);
    target.stvZhifubao = finder.findRequiredViewAsType(source, R.id.stv_zhifubao,
        "field 'stvZhifubao'", SuperTextView.class);
    target.stvWeixin = finder.findRequiredViewAsType(source, R.id.stv_weixin,
        "field 'stvWeixin'", SuperTextView.class);
    target.stvYinhangka = finder.findRequiredViewAsType(source, R.id.stv_yinhangka,
        "field 'stvYinhangka'", SuperTextView.class);
    // llOldpaytype and rvNewpaytype are both required, so the layout has to contain the
    // LinearLayout and the recycler list at once.
    target.llOldpaytype = finder.findRequiredViewAsType(source, R.id.ll_oldpaytype,
        "field 'llOldpaytype'", LinearLayout.class);
    target.rvNewpaytype = finder.findRequiredViewAsType(source, R.id.rv_newpaytype,
            "field 'rvNewpaytype'", EasyRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared before target, keeping the null-target check valid for later calls.
    target.ivVipimg = null;
    target.tvName = null;
    target.tvTitle = null;
    target.divider = null;
    target.tvNamenext = null;
    target.tvHint = null;
    target.stvZhifubao = null;
    target.stvWeixin = null;
    target.stvYinhangka = null;
    target.llOldpaytype = null;
    target.rvNewpaytype = null;

    this.target = null;
  }
}
