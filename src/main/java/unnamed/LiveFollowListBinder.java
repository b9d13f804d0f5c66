/*
 * Connects a follow-list view holder to its views. The constructor looks up eleven views inside
 * source through the Finder, casts each to the stated class and stores it in the matching holder
 * field. unbind later clears those same fields. Between the two calls the binder keeps the holder
 * in target, and target becoming null marks the bindings as released.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.fragment.LiveFollowListFragment;

public class LiveFollowListBinder<T extends LiveFollowListFragment.LiveFollowListViewHolder> implements Unbinder {
  protected T target;

  public LiveFollowListBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if a view is missing from source or is not of the given class, the
    // whole construction fails, and the error names the field using the quoted text. Adding or
    // renaming a holder field means changing both the assignment and its quoted text.
    target.iv_rob_envelopes = finder.findRequiredViewAsType(source, R.id.iv_rob_envelopes, "field 'iv_rob_envelopes'", ImageView.class);
    target.tv_pk = finder.findRequiredViewAsType(source, R.id.tv_pk, "field 'tv_pk'", TextView.class);
    target.img_head = finder.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.img_cover = finder.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_status = finder.findRequiredViewAsType(source, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
    target.tv_living = finder.findRequiredViewAsType(source, R.id.tv_living, "field 'tv_living'", TextView.class);
    target.tv_live_type = finder.findRequiredViewAsType(source, R.id.tv_live_type, "field 'tv_live_type'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing, so each
    // binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the holder's view references; this list must match the fields
    // assigned in the constructor.
    target.iv_rob_envelopes = null;
    target.tv_pk = null;
    target.img_head = null;
    target.tv_name = null;
    target.ll_age = null;
    target.iv_sex = null;
    target.img_cover = null;
    target.tv_title = null;
    target.rl_status = null;
    target.tv_living = null;
    target.tv_live_type = null;

    // Dropping the holder reference makes the check above fire on any later call.
    this.target = null;
  }
}
