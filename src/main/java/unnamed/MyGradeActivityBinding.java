package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.TextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.ui.widget.CustomViewPager;
import com.mm.michat.zego.ui.*;
import com.mm.michat.zego.widgets.HorizontalProgressBarWithNumber;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** Binds the views of MyGradeActivity that it marks with @BindView and its @OnClick handlers. */
public class MyGradeActivityBinding<T extends MyGradeActivity> implements Unbinder {
  protected T target;
  private View viewrb_check;

  public MyGradeActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.progressNumber = finder.findRequiredViewAsType(source, R.id.progressNumber, "field 'progressNumber'", HorizontalProgressBarWithNumber.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mine_level = finder.findRequiredViewAsType(source, R.id.tv_mine_level, "field 'tv_mine_level'", TextView.class);
    target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_level_progress = finder.findRequiredViewAsType(source, R.id.tv_level_progress, "field 'tv_level_progress'", TextView.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    view = finder.findRequiredView(source, R.id.rb_check, "method 'onViewClick'");
    viewrb_check = view;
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

    target.progressNumber = null;
    target.cir_head = null;
    target.tv_name = null;
    target.tv_mine_level = null;
    target.tv_remark = null;
    target.tv_level_progress = null;
    target.magic_indicator = null;
    target.viewPager = null;

    viewrb_check.setOnClickListener(null);
    viewrb_check = null;

    this.target = null;
  }
}
