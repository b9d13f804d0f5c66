package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.fragment.*;

/** Binds the views of UpGradeDialog that it marks with @BindView and its @OnClick handlers. */
public class UpGradeDialogBinder<T extends UpGradeDialog> implements Unbinder {
  protected T target;
  private View viewrb_wait;
  private View viewrb_up;

  public UpGradeDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    view = finder.findRequiredView(source, R.id.rb_wait, "field 'rbWait' and method 'onViewClicked'");
    target.rbWait = finder.castView(view, R.id.rb_wait, "field 'rbWait'", RoundButton.class);
    viewrb_wait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_up, "field 'rbUp' and method 'onViewClicked'");
    target.rbUp = finder.castView(view, R.id.rb_up, "field 'rbUp'", RoundButton.class);
    viewrb_up = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUpgradeHeadpho = finder.findRequiredViewAsType(source, R.id.iv_upgrade_headpho, "field 'ivUpgradeHeadpho'", CircleImageView.class);
    target.tvUpgradetitle = finder.findRequiredViewAsType(source, R.id.tv_upgradetitle, "field 'tvUpgradetitle'", TextView.class);
    target.tvUpmessage = finder.findRequiredViewAsType(source, R.id.tv_upmessage, "field 'tvUpmessage'", TextView.class);
    target.llUpgrade = finder.findRequiredViewAsType(source, R.id.ll_upgrade, "field 'llUpgrade'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbWait = null;
    target.rbUp = null;
    target.ivUpgradeHeadpho = null;
    target.tvUpgradetitle = null;
    target.tvUpmessage = null;
    target.llUpgrade = null;

    viewrb_wait.setOnClickListener(null);
    viewrb_wait = null;
    viewrb_up.setOnClickListener(null);
    viewrb_up = null;

    this.target = null;
  }
}
