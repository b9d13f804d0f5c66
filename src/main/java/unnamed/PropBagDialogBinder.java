/*
 * Binds the prop bag dialog: an image and two text views go into target fields, and the confirm
 * button forwards debounced clicks to target.onViewClick. Each lookup fails through the Finder if
 * the id is absent from source, and unbind reverses all of it once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.PropBagDialog;

public class PropBagDialogBinder<T extends PropBagDialog> implements Unbinder {
  protected T target;

  private View sureView;

  public PropBagDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.iv_gif = finder.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", ImageView.class);
    target.tv_gif = finder.findRequiredViewAsType(source, R.id.tv_gif, "field 'tv_gif'", TextView.class);
    target.tv_describe = finder.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    // Only the click is bound here; the button gets no target field, so sureView is kept for
    // unbind.
    view = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call throws, since the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_gif = null;
    target.tv_gif = null;
    target.tv_describe = null;

    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
