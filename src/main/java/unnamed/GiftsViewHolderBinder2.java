/*
 * Binds the four views of one gift row into an OtherUserInfoFormiliao.GiftsViewHolder. The
 * constructor looks up each view by id in source and stores it in the holder's fields. unbind
 * clears those fields so the holder no longer references the row's views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OtherUserInfoFormiliao;

public class GiftsViewHolderBinder2<T extends OtherUserInfoFormiliao.GiftsViewHolder> implements Unbinder {
  protected T target;

  public GiftsViewHolderBinder2(T target, Finder finder, Object source) {
    this.target = target;
    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here, so each binder can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.roundimageview = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.rbGiftnum = null;

    this.target = null;
  }
}
