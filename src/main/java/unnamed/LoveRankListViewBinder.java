/*
 * Fills a list row holder with nine views found in source: head image, sex view and icon, age,
 * ranking image and text, name, value and info. Each is a required lookup that fails on a missing
 * id. unbind nulls all nine fields and then the holder reference, so calling it twice throws
 * IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.LoveRankListDialog;

public class LoveRankListViewBinder<T extends LoveRankListDialog.LoveRankListViewHolder> implements Unbinder {
  protected T target;

  public LoveRankListViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    // view_sex is bound as a plain View without a type cast.
    target.view_sex = finder.findRequiredView(source, R.id.view_sex, "field 'view_sex'");
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_info = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cir_head = null;
    target.view_sex = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.iv_ranking = null;
    target.tv_ranking = null;
    target.tv_name = null;
    target.tv_value = null;
    target.tv_info = null;

    // Nulling the reference last is what turns a second unbind into an exception.
    this.target = null;
  }
}
