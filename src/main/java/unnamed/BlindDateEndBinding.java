/*
 * Binds the views of a BlindDateEndActivity layout into the activity's fields and clears them
 * again on unbind, with no click handling attached. The constructor fetches each view through the
 * Finder with its expected class. unbind nulls the same fields before dropping the target, so a
 * second call throws.
 */
package unnamed;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.BlindDateEndActivity;

public class BlindDateEndBinding<T extends BlindDateEndActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and type-checked: a missing id or a view of another class makes the
   * Finder throw, naming the quoted field.
   */
  public BlindDateEndBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_host = finder.findRequiredViewAsType(source, R.id.ll_host, "field 'll_host'", LinearLayout.class);
    target.tv_duration_desc = finder.findRequiredViewAsType(source, R.id.tv_duration_desc, "field 'tv_duration_desc'", TextView.class);
    target.ll_other_anchor = finder.findRequiredViewAsType(source, R.id.ll_other_anchor, "field 'll_other_anchor'", LinearLayout.class);
    target.scroll_view = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", HorizontalScrollView.class);
    // tv_title and tv_name take their ids from cn.smssdk.gui.R, not the app's R, so the layout
    // must use those ids.
    target.tv_title = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.ll_identity = finder.findRequiredViewAsType(source, R.id.ll_identity, "field 'll_identity'", LinearLayout.class);
    target.tv_identity = finder.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_duration = finder.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_see_count = finder.findRequiredViewAsType(source, R.id.tv_see_count, "field 'tv_see_count'", TextView.class);
    target.tv_get_money = finder.findRequiredViewAsType(source, R.id.tv_get_money, "field 'tv_get_money'", TextView.class);
    target.rb_sure = finder.findRequiredViewAsType(source, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled as the last step, so this guard rejects repeated unbind calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here; a field added there must also be nulled
    // here, or the activity keeps that view after unbinding.
    target.ll_host = null;
    target.tv_duration_desc = null;
    target.ll_other_anchor = null;
    target.scroll_view = null;
    target.tv_title = null;
    target.cir_head = null;
    target.ll_identity = null;
    target.tv_identity = null;
    target.tv_name = null;
    target.tv_duration = null;
    target.tv_see_count = null;
    target.tv_get_money = null;
    target.rb_sure = null;

    this.target = null;
  }
}
