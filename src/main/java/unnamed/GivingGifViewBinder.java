/*
 * Butter Knife binder for a GivingGifViewHolder. Its constructor pulls five required views from
 * source and assigns them to the holder: the gift name and price text, the gift and mark images,
 * and the item's RelativeLayout. unbind reverses this.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.GivingGifViewHolder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class GivingGifViewBinder<T extends GivingGifViewHolder> implements Unbinder {
  protected T target;

  public GivingGifViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_giftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tv_giftname'", TextView.class);
    target.tv_giftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tv_giftprice'", TextView.class);
    target.iv_gift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    target.iv_mark = finder.findRequiredViewAsType(source, R.id.iv_mark, "field 'iv_mark'", ImageView.class);
    target.item_layout = finder.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check turns a second unbind into an
    // IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_giftname = null;
    target.tv_giftprice = null;
    target.iv_gift = null;
    target.iv_mark = null;
    target.item_layout = null;

    this.target = null;
  }
}
