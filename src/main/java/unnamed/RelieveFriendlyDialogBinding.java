/*
 * Binds a RelieveFriendlyDialog's text view, relieve button and close image, and routes clicks on
 * the button and the image to the dialog's onViewClicked. The clickable views are also kept in
 * this binding's own fields, so unbind() can detach their listeners after clearing the dialog's
 * fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RelieveFriendlyDialog;

public class RelieveFriendlyDialogBinding<T extends RelieveFriendlyDialog> implements Unbinder {
  protected T target;

  /**
   * This is held apart from the dialog's field so the listener can still be removed after
   * target.rbRelieve is nulled.
   */
  private View rbRelieveView;

  private View ivCloseView;

  public RelieveFriendlyDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvRelieve = finder.findRequiredViewAsType(source, R.id.tv_relieve, "field 'tvRelieve'", TextView.class);
    View view;
    // The lookup is split into findRequiredView and castView so the plain View is kept for the
    // listener while the field gets the RoundButton type.
    view = finder.findRequiredView(source, R.id.rb_relieve, "field 'rbRelieve' and method 'onViewClicked'");
    target.rbRelieve = finder.castView(view, R.id.rb_relieve, "field 'rbRelieve'", RoundButton.class);
    rbRelieveView = view;
    // The debouncing listener drops rapid repeat taps. Both clickable views call the same
    // onViewClicked, which can tell them apart only by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRelieve = null;
    target.rbRelieve = null;
    target.ivClose = null;

    // The anonymous listeners hold target, and removing them keeps the views from retaining the
    // dialog.
    rbRelieveView.setOnClickListener(null);
    rbRelieveView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
