/*
 * Binds the four views of one list-row holder nested in RandSendUserActivityK1: a round head
 * image, a selection checkbox, a nickname text and the row layout. Unbind clears them once.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RandSendUserActivityK1;
import com.mm.michat.home.ui.widget.RoundImageView;

public class RandSendUserViewHolderBinding2<T extends RandSendUserActivityK1.RandSendUserViewHolder> implements Unbinder {
  protected T target;

  public RandSendUserViewHolderBinding2(T target, Finder finder, Object source) {
    this.target = target;

    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", RoundImageView.class);
    target.cbIsselected = finder.findRequiredViewAsType(source, R.id.cb_isselected, "field 'cbIsselected'", CheckBox.class);
    // This id comes from a different R class than the other three. That resource id must still
    // match the view in the row's layout, or the required lookup throws.
    target.tvNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.rlItem = finder.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivHeadpho = null;
    target.cbIsselected = null;
    target.tvNickname = null;
    target.rlItem = null;

    this.target = null;
  }
}
