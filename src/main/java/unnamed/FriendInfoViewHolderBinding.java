/*
 * Binds the ten view fields of a friend-list row holder to views found under source, and clears
 * them again in unbind. The constructor looks up each view by resource id through the Finder and
 * writes it straight into the holder's fields, so the holder must exist first and the layout must
 * contain every id. unbind may be called only once. After it, the holder's view fields are null
 * and the binding no longer refers to the holder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.home.ui.activity.TalkFriendActivity;

public class FriendInfoViewHolderBinding<T extends TalkFriendActivity.FriendInfoViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  public FriendInfoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. If an id is absent or the view is not of the given class, the
    // Finder throws, and the fields after it stay unassigned. The quoted text names the field in
    // that error.
    target.iv_auth = finder.findRequiredViewAsType(source, R.id.iv_auth, "field 'iv_auth'", ImageView.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.layoutHeadpho = finder.findRequiredViewAsType(source, R.id.layout_headpho, "field 'layoutHeadpho'", RelativeLayout.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'", RoundButton.class);
    target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RoundButton.class);
    target.txtIntimacy = finder.findRequiredViewAsType(source, R.id.txt_intimacy, "field 'txtIntimacy'", TextView.class);
    target.txtIntimacyStatus1 = finder.findRequiredViewAsType(source, R.id.txt_intimacy_status1, "field 'txtIntimacyStatus1'", RoundButton.class);
    target.txtIntimacyStatus2 = finder.findRequiredViewAsType(source, R.id.txt_intimacy_status2, "field 'txtIntimacyStatus2'", RoundButton.class);
    target.layoutItme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layoutItme'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_auth = null;
    target.rivHeadpho = null;
    target.layoutHeadpho = null;
    target.nickname = null;
    target.tvLady = null;
    target.tvMan = null;
    target.txtIntimacy = null;
    target.txtIntimacyStatus1 = null;
    target.txtIntimacyStatus2 = null;
    target.layoutItme = null;

    // Cleared last, after all field writes, so the guard above works on the next call.
    this.target = null;
  }
}
