package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.*;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** Binds the views of CommonBottomGiftDialog that it marks with @BindView and its @OnClick handlers. */
public class CommonBottomGiftDialog_Unbinder<T extends CommonBottomGiftDialog> implements Unbinder {
  protected T target;
  private View viewbtn_gift_send;
  private View viewbtn_pay;
  private View viewll_choose_count;
  private View viewtv_more;

  public CommonBottomGiftDialog_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    view = finder.findRequiredView(source, R.id.btn_gift_send, "field 'btn_gift_send' and method 'onViewClick'");
    target.btn_gift_send = finder.castView(view, R.id.btn_gift_send, "field 'btn_gift_send'", RoundButton.class);
    viewbtn_gift_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.tv_gift_count = finder.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tv_gift_count'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onViewClick'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'", RoundButton.class);
    viewbtn_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClick'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    viewtv_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choose_count, "field 'll_choose_count' and method 'onViewClick'");
    target.ll_choose_count = finder.castView(view, R.id.ll_choose_count, "field 'll_choose_count'", LinearLayout.class);
    viewll_choose_count = view;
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

    target.btn_gift_send = null;
    target.viewPager = null;
    target.magic_indicator = null;
    target.tv_gift_count = null;
    target.btn_pay = null;
    target.tv_money = null;
    target.tv_more = null;
    target.ll_choose_count = null;

    viewbtn_gift_send.setOnClickListener(null);
    viewbtn_gift_send = null;
    viewbtn_pay.setOnClickListener(null);
    viewbtn_pay = null;
    viewll_choose_count.setOnClickListener(null);
    viewll_choose_count = null;
    viewtv_more.setOnClickListener(null);
    viewtv_more = null;

    this.target = null;
  }
}
