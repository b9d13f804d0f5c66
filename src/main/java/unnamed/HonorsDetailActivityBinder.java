/*
 * Binds the five views of the honors detail screen, a pager and four images, into the activity
 * without attaching listeners, and nulls them on unbind.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HonorsDetailActivity;

public class HonorsDetailActivityBinder<T extends HonorsDetailActivity> implements Unbinder {
  protected T target;

  public HonorsDetailActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.honorsdetail = finder.findRequiredViewAsType(source, R.id.honorsdetail, "field 'honorsdetail'", ViewPager.class);
    target.ivLeftindicator = finder.findRequiredViewAsType(source, R.id.iv_leftindicator, "field 'ivLeftindicator'", ImageView.class);
    target.ivRightindicator = finder.findRequiredViewAsType(source, R.id.iv_rightindicator, "field 'ivRightindicator'", ImageView.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    // iv_back only gets its field set; this binder attaches no click listener to it.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  /**
   * With no saved views, unbind reduces to clearing fields, and a second call throws because
   * target is already null.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.honorsdetail = null;
    target.ivLeftindicator = null;
    target.ivRightindicator = null;
    target.ivStatusbg = null;
    target.iv_back = null;

    this.target = null;
  }
}
