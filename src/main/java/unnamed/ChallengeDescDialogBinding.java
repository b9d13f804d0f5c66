/*
 * Assigns the target's iv_back and tv_desc from required views in the source, and in unbind sets
 * both back to null. No listeners are attached. Calling unbind a second time throws
 * IllegalStateException, because target is already null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.ChallengeDescDialog;

public class ChallengeDescDialogBinding<T extends ChallengeDescDialog> implements Unbinder {
  protected T target;

  public ChallengeDescDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_desc = null;

    this.target = null;
  }
}
