/*
 * Finds eight views in the source by resource id and casts each to the given widget class. Each
 * view is stored in a public field of the holder, and unbind later nulls those same eight fields.
 * The constructor does every lookup at once. Unbind undoes them and works only once: it clears its
 * own target reference and throws on any later call.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.AutofitTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserRankViewHolder;

public class UserRankViewHolderBinding<T extends UserRankViewHolder> implements Unbinder {
  protected T target;

  /**
   * The Finder decides how source is searched. If an id is absent, or its view is not the named
   * class, that lookup throws and no binding is returned. Fields assigned before the failing line
   * stay set on the holder.
   */
  public UserRankViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rbKaitong = finder.findRequiredViewAsType(source, R.id.rb_kaitong, "field 'rbKaitong'", AutofitTextView.class);
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.ll_Info = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'll_Info'", LinearLayout.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.rb_lady = finder.findRequiredViewAsType(source, R.id.rb_lady, "field 'rb_lady'", RoundButton.class);
    target.rb_man = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RoundButton.class);
    target.tvRankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_rankcharmvalue, "field 'tvRankcharmvalue'", TextView.class);
    target.rl_content = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbKaitong = null;
    target.cirheadpho = null;
    target.ll_Info = null;
    target.nickname = null;
    target.rb_lady = null;
    target.rb_man = null;
    target.tvRankcharmvalue = null;
    target.rl_content = null;

    this.target = null;
  }
}
