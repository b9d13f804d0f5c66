package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.dialog.WithGirlInviteDialog;

/**
 * Binds the invite dialog's name, age, the two action texts, the host nickname and both avatars.
 */
public class WithGirlInviteDialogBinding<T extends WithGirlInviteDialog> implements Unbinder {
  protected T target;

  public WithGirlInviteDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all seven ids with matching view types
    // or binding throws.
    target.tv_blind_name = finder.findRequiredViewAsType(source, R.id.tv_blind_name, "field 'tv_blind_name'", TextView.class);
    target.tv_blind_age = finder.findRequiredViewAsType(source, R.id.tv_blind_age, "field 'tv_blind_age'", TextView.class);
    target.tv_reject = finder.findRequiredViewAsType(source, R.id.tv_reject, "field 'tv_reject'", TextView.class);
    target.tv_get_love = finder.findRequiredViewAsType(source, R.id.tv_get_love, "field 'tv_get_love'", TextView.class);
    target.txt_host_nickname = finder.findRequiredViewAsType(source, R.id.txt_host_nickname, "field 'txt_host_nickname'", TextView.class);
    target.iv_head_blind = finder.findRequiredViewAsType(source, R.id.iv_head_blind, "field 'iv_head_blind'", ImageView.class);
    target.iv_head_anchor = finder.findRequiredViewAsType(source, R.id.iv_head_anchor, "field 'iv_head_anchor'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the dialog drops its view references after unbind.
    target.tv_blind_name = null;
    target.tv_blind_age = null;
    target.tv_reject = null;
    target.tv_get_love = null;
    target.txt_host_nickname = null;
    target.iv_head_blind = null;
    target.iv_head_anchor = null;

    // Clearing the target is what makes a later unbind call throw.
    this.target = null;
  }
}
