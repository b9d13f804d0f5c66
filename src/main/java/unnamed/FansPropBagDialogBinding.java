/*
 * Fills three display fields on the target and attaches a debounced click listener on rb_sure that
 * calls the target's onViewClick. Unbind nulls the three fields, then detaches the listener
 * through the view this binding kept.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.FansPropBagDialog;

public class FansPropBagDialogBinding<T extends FansPropBagDialog> implements Unbinder {
  protected T target;

  private View sureView;

  public FansPropBagDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.iv_gif = finder.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", ImageView.class);
    target.tv_gif = finder.findRequiredViewAsType(source, R.id.tv_gif, "field 'tv_gif'", TextView.class);
    target.tv_describe = finder.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    // rb_sure gets only a listener, not a target field. sureView is therefore the only handle
    // unbind has to detach it.
    view = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
    sureView = view;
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

    target.iv_gif = null;
    target.tv_gif = null;
    target.tv_describe = null;

    // This removes the listener, which captured the target, from a view that can outlive the
    // binding.
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
