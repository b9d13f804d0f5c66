/*
 * Binds four views of the vertical fragment: two EasyRecyclerView lists, a LinearLayout and a
 * TextView. Every lookup is required, so construction fails if any id is missing from source.
 * unbind nulls all four fields in the same order and drops the target; calling it again throws.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.BlinddateVerticalFragment;

public class BlinddateVerticalBinding<T extends BlinddateVerticalFragment> implements Unbinder {
  protected T target;

  public BlinddateVerticalBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup checks both that the view is present and that its type matches the class passed,
    // and the call throws on either failure.
    target.videolist = finder.findRequiredViewAsType(source, R.id.videolist, "field 'videolist'", EasyRecyclerView.class);
    target.llRecommendfollow = finder.findRequiredViewAsType(source, R.id.ll_recommendfollow, "field 'llRecommendfollow'", LinearLayout.class);
    target.tvOnrefre = finder.findRequiredViewAsType(source, R.id.tv_onrefre, "field 'tvOnrefre'", TextView.class);
    target.recommendvideofollowlist = finder.findRequiredViewAsType(source, R.id.recommendvideofollowlist, "field 'recommendvideofollowlist'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding, since target is set to null only at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videolist = null;
    target.llRecommendfollow = null;
    target.tvOnrefre = null;
    target.recommendvideofollowlist = null;

    this.target = null;
  }
}
