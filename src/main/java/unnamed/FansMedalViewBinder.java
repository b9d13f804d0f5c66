/*
 * Butter Knife binder that finds the required fans-medal image and fans-name text views in source
 * and sets them on a FansMedalViewHolder. unbind nulls both fields and the stored target, so
 * calling it twice throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.FansMedalViewHolder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class FansMedalViewBinder<T extends FansMedalViewHolder> implements Unbinder {
  protected T target;

  public FansMedalViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    // If source lacks either id or holds another view type there, the constructor fails rather
    // than leaving a null field.
    target.iv_fans_medal = finder.findRequiredViewAsType(source, R.id.iv_fans_medal, "field 'iv_fans_medal'", ImageView.class);
    target.tv_fans_name = finder.findRequiredViewAsType(source, R.id.tv_fans_name, "field 'tv_fans_name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_fans_medal = null;
    target.tv_fans_name = null;

    this.target = null;
  }
}
