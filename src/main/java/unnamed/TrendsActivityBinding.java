/*
 * Binds the trends screen's recycler list, centered title, top back image and right image by
 * resource id, with no click listeners, and nulls the same four fields on unbind. Construct once;
 * unbind works at most once, because it nulls target at the end and a second call throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.TrendsActivity;

public class TrendsActivityBinding<T extends TrendsActivity> implements Unbinder {

  protected T target;

  public TrendsActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of the wrong type throws during construction, leaving later fields of
    // the target unset.
    target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview,
        "field 'easyrecyclerview'", EasyRecyclerView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle,
        "field 'tvCentertitle'", TextView.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback,
        "field 'ivTopback'", ImageView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right,
              "field 'ivRight'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrecyclerview = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
      target.ivRight = null;

    this.target = null;
  }
}
