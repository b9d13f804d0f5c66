package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.zego.ui.*;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** Binds the views of OpenGuardActivity that it marks with @BindView. */
public class OpenGuardActivity_ViewBinding<T extends OpenGuardActivity> implements Unbinder {
  protected T target;

  public OpenGuardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_gold_guard = finder.findRequiredViewAsType(source, R.id.iv_gold_guard, "field 'iv_gold_guard'", ImageView.class);
    target.iv_silver_guard = finder.findRequiredViewAsType(source, R.id.iv_silver_guard, "field 'iv_silver_guard'", ImageView.class);
    target.tv_gold_status = finder.findRequiredViewAsType(source, R.id.tv_gold_status, "field 'tv_gold_status'", TextView.class);
    target.tv_silver_status = finder.findRequiredViewAsType(source, R.id.tv_silver_status, "field 'tv_silver_status'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magic_indicator = null;
    target.viewPager = null;
    target.iv_gold_guard = null;
    target.iv_silver_guard = null;
    target.tv_gold_status = null;
    target.tv_silver_status = null;


    this.target = null;
  }
}
