/*
 * Binds the image and name views of an OtherUserInfoFormiliao.HonorsViewHolder row by id from
 * source, and unbind nulls both fields again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OtherUserInfoFormiliao;

public class HonorsViewHolderBinder2<T extends OtherUserInfoFormiliao.HonorsViewHolder> implements Unbinder {
  protected T target;

  public HonorsViewHolderBinder2(T target, Finder finder, Object source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent from source or the view is not an
    // ImageView; the quoted text only names the field in that error.
    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.roundimageview = null;
    target.tvHonorsname = null;

    this.target = null;
  }
}
