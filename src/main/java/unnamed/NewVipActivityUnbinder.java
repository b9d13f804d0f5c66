package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.*;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** Binds the views of NewVipActivity that it marks with @BindView and its @OnClick handlers. */
public class NewVipActivityUnbinder<T extends NewVipActivity> implements Unbinder {
  protected T target;
  private View viewll_home_brick;
  private View viewll_other_brick;
  private View viewiv_back;

  public NewVipActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rl_base = finder.findRequiredViewAsType(source, R.id.rl_base, "field 'rl_base'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.ll_home_brick, "field 'll_home_brick' and method 'onClick'");
    target.ll_home_brick = finder.castView(view, R.id.ll_home_brick, "field 'll_home_brick'", LinearLayout.class);
    viewll_home_brick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_other_brick, "field 'll_other_brick' and method 'onClick'");
    target.ll_other_brick = finder.castView(view, R.id.ll_other_brick, "field 'll_other_brick'", LinearLayout.class);
    viewll_other_brick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rb_tips_gold = finder.findRequiredViewAsType(source, R.id.rb_tips_gold, "field 'rb_tips_gold'", RoundButton.class);
    target.rb_tips_violet = finder.findRequiredViewAsType(source, R.id.rb_tips_violet, "field 'rb_tips_violet'", RoundButton.class);
    target.tv_time_gold = finder.findRequiredViewAsType(source, R.id.tv_time_gold, "field 'tv_time_gold'", TextView.class);
    target.tv_time_violet = finder.findRequiredViewAsType(source, R.id.tv_time_violet, "field 'tv_time_violet'", TextView.class);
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

    target.magic_indicator = null;
    target.viewPager = null;
    target.rl_base = null;
    target.ll_home_brick = null;
    target.ll_other_brick = null;
    target.rb_tips_gold = null;
    target.rb_tips_violet = null;
    target.tv_time_gold = null;
    target.tv_time_violet = null;

    viewll_home_brick.setOnClickListener(null);
    viewll_home_brick = null;
    viewll_other_brick.setOnClickListener(null);
    viewll_other_brick = null;
    viewiv_back.setOnClickListener(null);
    viewiv_back = null;

    this.target = null;
  }
}
