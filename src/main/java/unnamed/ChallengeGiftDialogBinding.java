/*
 * Assigns the target's ll_content (a LinearLayout) and rb_sure (a RoundButton) from required views
 * in the source. Unbind nulls both fields and then its own target reference, so a second unbind
 * throws. No click handling is wired here.
 */
package unnamed;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.ChallengeGiftDialog;

public class ChallengeGiftDialogBinding<T extends ChallengeGiftDialog> implements Unbinder {
  protected T target;

  public ChallengeGiftDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.rb_sure = finder.findRequiredViewAsType(source, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_content = null;
    target.rb_sure = null;

    this.target = null;
  }
}
