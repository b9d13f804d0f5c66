/*
 * Looks up the image, course-name and detail views of a MyGradeCourseViewHolder through a
 * ButterKnife Finder and assigns them to the holder. unbind nulls those fields and drops the
 * target. After that, any further unbind throws an IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.MyGradeCourseViewHolder;

public class MyGradeCourseViewHolderBinding<T extends MyGradeCourseViewHolder> implements Unbinder {
  protected T target;

  public MyGradeCourseViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing or mistyped view makes the Finder throw, with the quoted
    // field description in the message.
    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_course_name = finder.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_detail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_course_name = null;
    target.tv_detail = null;

    this.target = null;
  }
}
