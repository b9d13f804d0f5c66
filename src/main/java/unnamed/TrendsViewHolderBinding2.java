/*
 * Puts the image view of a TrendsViewHolder into its field by id from a source and clears it on
 * unbind. The same roundimageview id is accepted here as any ImageView, while the photo holder's
 * binding requires a RoundImageView.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OtherUserInfoTrendFormiliao;

public class TrendsViewHolderBinding2<T extends OtherUserInfoTrendFormiliao.TrendsViewHolder> implements Unbinder {
  protected T target;

  public TrendsViewHolderBinding2(final T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;

    this.target = null;
  }
}
