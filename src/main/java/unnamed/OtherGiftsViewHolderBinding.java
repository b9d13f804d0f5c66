/*
 * Binds the eight views of one ExclusiveGiftFragment.OtherGiftsViewHolder row from a source
 * object, with no click listeners. unbind nulls each field and clears the target, and a second
 * call throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.home.ui.fragment.ExclusiveGiftFragment;

public class OtherGiftsViewHolderBinding<T extends ExclusiveGiftFragment.OtherGiftsViewHolder> implements Unbinder {
  protected T target;

  public OtherGiftsViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.txt1 = finder.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    // Both head images use the CircleImageView from com.mm.michat.chat.ui.widget, so each view in
    // the row layout must be that class or the lookup throws.
    target.imgHead1 = finder.findRequiredViewAsType(source, R.id.img_head1, "field 'imgHead1'", CircleImageView.class);
    target.imgHead2 = finder.findRequiredViewAsType(source, R.id.img_head2, "field 'imgHead2'", CircleImageView.class);
    target.layout1 = finder.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    // rb_giftnum is requested as a TextView, so any view at that id that is a TextView or one of
    // its subclasses passes the type check.
    target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGift = null;
    target.ivNewgift = null;
    target.txt1 = null;
    target.imgHead1 = null;
    target.imgHead2 = null;
    target.layout1 = null;
    target.tvGiftname = null;
    target.rbGiftnum = null;

    this.target = null;
  }
}
