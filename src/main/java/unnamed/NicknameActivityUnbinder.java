/*
 * Assigns the activity's input field and its clear-button image from the source by resource id;
 * unbind resets both to null and forgets the activity, so it can succeed only once.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SetNicknameActivity;

public class NicknameActivityUnbinder<T extends SetNicknameActivity> implements Unbinder {
  protected T target;

  public NicknameActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.clearNumberImageView = finder.findRequiredViewAsType(source, R.id.clearNumberImageView, "field 'clearNumberImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Null here means unbind already ran, since its last step clears this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.clearNumberImageView = null;

    this.target = null;
  }
}
