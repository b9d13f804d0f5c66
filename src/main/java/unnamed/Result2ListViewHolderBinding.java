/*
 * Binds nine views of a search-result row holder: name, id and age text, a sex image and sex
 * layout, a circular head image, two round buttons and the row layout. Unbind clears them once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.smssdk.gui.R;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.home.ui.activity.SearchActivity;

public class Result2ListViewHolderBinding<T extends SearchActivity.Result2ListViewHolder> implements Unbinder {
  protected T target;

  public Result2ListViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Only tv_name resolves through the imported R class, while every other id is qualified with
    // the app's own R. Ids from both classes must match views in this row's layout.
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_id, "field 'tv_id'", TextView.class);
    target.iv_sex = finder.findRequiredViewAsType(source, com.mm.michat.R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_age, "field 'tv_age'", TextView.class);
    target.layout_itme = finder.findRequiredViewAsType(source, com.mm.michat.R.id.layout_itme, "field 'layout_itme'", RelativeLayout.class);
    target.civ_userhead = finder.findRequiredViewAsType(source, com.mm.michat.R.id.civ_userhead, "field 'civ_userhead'", CircleImageView.class);
    target.ll_sex = finder.findRequiredViewAsType(source, com.mm.michat.R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    // Both round buttons are bound as RoundButton, so each view under these ids must be of that
    // type or the lookup throws.
    target.rb_lady = finder.findRequiredViewAsType(source, com.mm.michat.R.id.rb_lady, "field 'rb_lady'", RoundButton.class);
    target.rb_man = finder.findRequiredViewAsType(source, com.mm.michat.R.id.rb_man, "field 'rb_man'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when unbind runs a second time, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_id = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.layout_itme = null;
    target.civ_userhead = null;
    target.ll_sex = null;
    target.rb_lady = null;
    target.rb_man = null;

    // Nulling target last leaves the holder unreferenced by this binding.
    this.target = null;
  }
}
