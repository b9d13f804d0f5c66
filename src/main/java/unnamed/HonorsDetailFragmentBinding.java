/*
 * Binds seven views of a HonorsDetailFragment from source: an image, three text views, an expiry
 * text, an info container and an easy recycler list. unbind nulls each of them and then target.
 * There are no listeners, so clearing fields is all unbind does. A layout without any of the seven
 * ids throws during construction, and a second unbind throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.HonorsDetailFragment;

public class HonorsDetailFragmentBinding<T extends HonorsDetailFragment> implements Unbinder {
  protected T target;

  public HonorsDetailFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivHonors = finder.findRequiredViewAsType(source, R.id.iv_honors, "field 'ivHonors'", ImageView.class);
    target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The target field keeps the underscore name tv_expirytime. Renaming it in the fragment
    // requires the same change here and in unbind.
    target.tv_expirytime = finder.findRequiredViewAsType(source, R.id.tv_expirytime, "field 'tv_expirytime'", TextView.class);
    target.tvAward = finder.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.llHonorsinfos = finder.findRequiredViewAsType(source, R.id.ll_honorsinfos, "field 'llHonorsinfos'", LinearLayout.class);
    // The recycler lookup is required, so the gift list view must be present in source even when
    // there is nothing to show.
    target.easyrectclerviewHonorsGiftinfo = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honorsGiftinfo, "field 'easyrectclerviewHonorsGiftinfo'", EasyRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHonors = null;
    target.tvHonorsname = null;
    target.tvHint = null;
    target.tv_expirytime = null;
    target.tvAward = null;
    target.llHonorsinfos = null;
    target.easyrectclerviewHonorsGiftinfo = null;

    this.target = null;
  }
}
