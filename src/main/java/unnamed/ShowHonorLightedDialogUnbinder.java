package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.fragment.*;

/** Binds the views of ShowHonorLightedDialog that it marks with @BindView and its @OnClick handlers. */
public class ShowHonorLightedDialogUnbinder<T extends ShowHonorLightedDialog> implements Unbinder {
  protected T target;
  private View viewrb_ok;

  public ShowHonorLightedDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.iv_honor_name = finder.findRequiredViewAsType(source, R.id.iv_honor_name, "field 'iv_honor_name'", TextView.class);
    target.iv_honor_reward = finder.findRequiredViewAsType(source, R.id.iv_honor_reward, "field 'iv_honor_reward'", TextView.class);
    target.iv_honors = finder.findRequiredViewAsType(source, R.id.iv_honors, "field 'iv_honors'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rb_ok, "field 'rb_ok' and method 'onViewClicked'");
    target.rb_ok = finder.castView(view, R.id.rb_ok, "field 'rb_ok'", RoundButton.class);
    viewrb_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_honor_info = finder.findRequiredViewAsType(source, R.id.layout_honor_info, "field 'layout_honor_info'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_honor_name = null;
    target.iv_honor_reward = null;
    target.iv_honors = null;
    target.rb_ok = null;
    target.layout_honor_info = null;

    viewrb_ok.setOnClickListener(null);
    viewrb_ok = null;

    this.target = null;
  }
}
