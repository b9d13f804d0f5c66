/*
 * Finds the input box and the length label by resource id when constructed and writes them into
 * the activity; unbind clears them again.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SetMemotextActivity;

public class MemotextActivityUnbinder<T extends SetMemotextActivity> implements Unbinder {
  protected T target;

  public MemotextActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id has no view or the view is not the given class, and the quoted
    // text names the field in that message.
    target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_maxLength, "field 'tvMaxLength'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.tvMaxLength = null;

    this.target = null;
  }
}
