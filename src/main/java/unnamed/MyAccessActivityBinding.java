/*
 * Binds nine views of MyAccessActivity from a source into its fields: an EasyRecyclerView, two
 * RelativeLayouts, a LinearLayout, the ImageView iv_null, three CircleImageViews iv_1 to iv_3 and
 * the TextView tv_number. Each lookup is required, so the layout must define every id. unbind
 * nulls the same nine fields in the same order and then drops the target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyAccessActivity;

public class MyAccessActivityBinding<T extends MyAccessActivity> implements Unbinder {
  protected T target;

  public MyAccessActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
    target.layoutOpenvip = finder.findRequiredViewAsType(source, R.id.layout_openvip, "field 'layoutOpenvip'", RelativeLayout.class);
    target.ll_novip = finder.findRequiredViewAsType(source, R.id.ll_novip, "field 'll_novip'", LinearLayout.class);
    target.iv_null = finder.findRequiredViewAsType(source, R.id.iv_null, "field 'iv_null'", ImageView.class);
    target.rl_two = finder.findRequiredViewAsType(source, R.id.rl_two, "field 'rl_two'", RelativeLayout.class);
    // iv_1, iv_2 and iv_3 are each cast to CircleImageView; if the layout uses another view class
    // for any of them, the cast fails and the constructor throws.
    target.iv_1 = finder.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", CircleImageView.class);
    target.iv_2 = finder.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", CircleImageView.class);
    target.iv_3 = finder.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", CircleImageView.class);
    target.tv_number = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target null and throws rather than nulling fields of an activity it
    // no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrecyclerview = null;
    target.layoutOpenvip = null;
    target.ll_novip = null;
    target.iv_null = null;
    target.rl_two = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.tv_number = null;

    this.target = null;
  }
}
