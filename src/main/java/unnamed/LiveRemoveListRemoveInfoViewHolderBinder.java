/*
 * Looks up the same six ids as the holder binder for the no-speak list, but targets the
 * LiveRemoveInfoViewHolder nested in LiveManagerRemoveListFragment. That holder must declare
 * imgHead, txtNickname, txtEndTime, layoutRevoke, rb_lady and rb_man with compatible types. unbind
 * nulls all six and then the target.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.fragment.LiveManagerRemoveListFragment;

public class LiveRemoveListRemoveInfoViewHolderBinder<T extends LiveManagerRemoveListFragment.LiveRemoveInfoViewHolder> implements Unbinder {
  /**
   * Cleared by unbind, so a null value here means the bindings are gone and another unbind throws.
   */
  protected T target;

  public LiveRemoveListRemoveInfoViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup throws if the id is missing under source or the found view is not of the
    // given class. The quoted field name goes into the message.
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtEndTime = finder.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    target.layoutRevoke = finder.findRequiredViewAsType(source, R.id.layout_revoke, "field 'layoutRevoke'", RelativeLayout.class);
    target.rb_lady = finder.findRequiredViewAsType(source, R.id.rb_lady, "field 'rb_lady'", RoundButton.class);
    target.rb_man = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the item views held by the holder. target is nulled last, so
    // the guard above catches a repeated call.
    target.imgHead = null;
    target.txtNickname = null;
    target.txtEndTime = null;
    target.layoutRevoke = null;
    target.rb_lady = null;
    target.rb_man = null;

    this.target = null;
  }
}
