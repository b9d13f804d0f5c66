/*
 * Fills the target's tv_checkpoint and iv_close from required views in the source, and unbind
 * resets both to null. No listener is attached to iv_close here. Unbind works once; a repeat call
 * throws because target is already null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.ChallengeSuccessDialog;

public class ChallengeSuccessDialogBinding<T extends ChallengeSuccessDialog> implements Unbinder {
  protected T target;

  public ChallengeSuccessDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_checkpoint = finder.findRequiredViewAsType(source, R.id.tv_checkpoint, "field 'tv_checkpoint'", TextView.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_checkpoint = null;
    target.iv_close = null;

    this.target = null;
  }
}
