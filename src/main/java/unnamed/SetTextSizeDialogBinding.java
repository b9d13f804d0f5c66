package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaygoo.widget.RangeSeekBar;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.*;

/** Binds the views of SetTextSizeDialog that it marks with @BindView. */
public class SetTextSizeDialogBinding<T extends SetTextSizeDialog> implements Unbinder {
  protected T target;

  public SetTextSizeDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.sb_text_size = finder.findRequiredViewAsType(source, R.id.sb_text_size, "field 'sb_text_size'", RangeSeekBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sb_text_size = null;


    this.target = null;
  }
}
