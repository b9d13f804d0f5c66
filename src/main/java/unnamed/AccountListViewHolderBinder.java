/*
 * Binds the five views of one account list row into an AccountListActivity.AccountListViewHolder
 * and nulls them on unbind; no listeners are attached, so nothing else needs undoing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.personal.ui.activity.AccountListActivity;

public class AccountListViewHolderBinder<T extends AccountListActivity.AccountListViewHolder> implements Unbinder {
  protected T target;

  /**
   * If any of the five ids is missing from source, or is bound to a view of another class, the
   * finder throws IllegalStateException naming the field.
   */
  public AccountListViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.imgHeadpho = finder.findRequiredViewAsType(source, R.id.img_headpho, "field 'imgHeadpho'", CircleImageView.class);
    target.imgSelect = finder.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtUserId = finder.findRequiredViewAsType(source, R.id.txt_userId, "field 'txtUserId'", TextView.class);
    target.tvDeleteaccount = finder.findRequiredViewAsType(source, R.id.tv_deleteaccount, "field 'tvDeleteaccount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHeadpho = null;
    target.imgSelect = null;
    target.txtNickname = null;
    target.txtUserId = null;
    target.tvDeleteaccount = null;

    // Clearing target last makes a repeated unbind hit the IllegalStateException check above.
    this.target = null;
  }
}
