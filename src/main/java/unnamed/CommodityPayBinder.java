/*
 * Injects ten views of a payment layout into a FastActivity2 and wires its four clickable views,
 * following the Butter Knife Unbinder contract. The constructor looks up each id in source through
 * the Finder, stores the view into a field of the target, and gives close, rlAlipay, rlWxpay and
 * rlWxxiaochengxupay a debouncing click listener that forwards to target.onViewClicked. unbind()
 * reverses this: it nulls the target's fields, detaches the four listeners through views the
 * binder kept for itself, and then drops the target, so it works only once.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.FastActivity2;

public class CommodityPayBinder<T extends FastActivity2> implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null and uses that null to
   * reject a second call.
   */
  protected T target;

  /**
   * Kept apart from target.rlAlipay so unbind() can still reach the view and remove its listener
   * after the target's field has been cleared; the other three View fields serve the same role.
   */
  private View alipayView;

  private View wxpayView;

  private View xiaochengxupayView;

  private View closeView;

  /**
   * The Finder throws if any id is missing or has the wrong type, so a layout lacking one of these
   * views fails here, part-way through binding.
   */
  public CommodityPayBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.rlTitleima = finder.findRequiredViewAsType(source, R.id.rl_titleima, "field 'rlTitleima'", RelativeLayout.class);
    target.ivTitleimg = finder.findRequiredViewAsType(source, R.id.iv_titleimg, "field 'ivTitleimg'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The untyped view is fetched first because the same instance is both cast into target.close
    // and kept in closeView for later listener removal.
    View view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    // Every listener in this constructor calls the same target.onViewClicked, so that method has
    // to tell close, alipay, wxpay and xiaochengxupay clicks apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvCommodity = finder.findRequiredViewAsType(source, R.id.rv_commodity, "field 'rvCommodity'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
    target.rlAlipay = finder.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wxpay, "field 'rlWxpay' and method 'onViewClicked'");
    target.rlWxpay = finder.castView(view, R.id.rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
    wxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wxxiaochengxupay, "field 'rlWxxiaochengxupay' and method 'onViewClicked'");
    target.rlWxxiaochengxupay = finder.castView(view, R.id.rl_wxxiaochengxupay, "field 'rlWxxiaochengxupay'", RelativeLayout.class);
    xiaochengxupayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cvBottomweb = finder.findRequiredViewAsType(source, R.id.cv_bottomweb, "field 'cvBottomweb'", CardView.class);
    target.ivAdimg = finder.findRequiredViewAsType(source, R.id.iv_adimg, "field 'ivAdimg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FastActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rlTitleima = null;
    target.ivTitleimg = null;
    target.tvTitle = null;
    target.close = null;
    target.rvCommodity = null;
    target.rlAlipay = null;
    target.rlWxpay = null;
    target.rlWxxiaochengxupay = null;
    target.cvBottomweb = null;
    target.ivAdimg = null;

    // Listeners are detached only after the target fields are nulled, which is why the binder's
    // own View fields are used; each is cleared right after use so no view stays referenced.
    closeView.setOnClickListener(null);
    closeView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    wxpayView.setOnClickListener(null);
    wxpayView = null;
    xiaochengxupayView.setOnClickListener(null);
    xiaochengxupayView = null;

    this.target = null;
  }
}
