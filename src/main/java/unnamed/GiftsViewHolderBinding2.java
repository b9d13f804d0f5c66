/*
 * Looks up four child views of a gift list item by resource ID with ButterKnife and stores them in
 * the holder's fields, then clears them again on unbind. The constructor fills every field before
 * it returns. Each binding object can be unbound only once. A missing view, or a view of the wrong
 * class, makes the lookup throw, and the quoted field name appears in that error message.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;

public class GiftsViewHolderBinding2<T extends OtherUserInfoActivity.GiftsViewHolder> implements Unbinder {
  protected T target;

  public GiftsViewHolderBinding2(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than doing nothing, so callers
    // must unbind each binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.rbGiftnum = null;

    this.target = null;
  }
}
