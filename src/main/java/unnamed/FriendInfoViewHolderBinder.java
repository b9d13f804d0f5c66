/*
 * Fills ten view fields of a FollowActivity.FriendInfoViewHolder from an item view and clears them
 * on unbind(). The constructor resolves each id in source through the Finder, which fails on a
 * missing id or a view of another type, and writes the result straight into the holder. No
 * listeners are attached here, so any click handling for the row or its follow controls has to be
 * set elsewhere. unbind() nulls the same ten fields and then the target, so a second call throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.home.ui.activity.FollowActivity;

public class FriendInfoViewHolderBinder<T extends FollowActivity.FriendInfoViewHolder> implements Unbinder {
  protected T target;

  /**
   * source is the view the Finder searches; each required lookup either returns a view of the
   * requested class or throws, so no field is left null after a successful construction.
   */
  public FriendInfoViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_auth = finder.findRequiredViewAsType(source, R.id.iv_auth, "field 'iv_auth'", ImageView.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'", RoundButton.class);
    target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RoundButton.class);
    target.txtSignature = finder.findRequiredViewAsType(source, R.id.txt_signature, "field 'txtSignature'", TextView.class);
    target.layoutItme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layoutItme'", RelativeLayout.class);
    target.ivIconFollow = finder.findRequiredViewAsType(source, R.id.iv_icon_follow, "field 'ivIconFollow'", ImageView.class);
    target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.llFollow = finder.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FollowActivity.FriendInfoViewHolder target = this.target;
    // target becomes null only at the end of the first unbind(), so this guard turns a repeated
    // call into an IllegalStateException instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_auth = null;
    target.rivHeadpho = null;
    target.nickname = null;
    target.tvLady = null;
    target.tvMan = null;
    target.txtSignature = null;
    target.layoutItme = null;
    target.ivIconFollow = null;
    target.tvFollow = null;
    // A field added to the constructor must also be nulled here, or the holder keeps that view
    // after unbinding.
    target.llFollow = null;

    this.target = null;
  }
}
