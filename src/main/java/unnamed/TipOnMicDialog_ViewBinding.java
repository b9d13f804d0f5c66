package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.*;

/** Binds the views of TipOnMicDialog that it marks with @BindView. */
public class TipOnMicDialog_ViewBinding<T extends TipOnMicDialog> implements Unbinder {
  protected T target;

  public TipOnMicDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.iv_cover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_receive = finder.findRequiredViewAsType(source, R.id.tv_receive, "field 'tv_receive'", TextView.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_cover = null;
    target.tv_receive = null;
    target.iv_close = null;


    this.target = null;
  }
}
