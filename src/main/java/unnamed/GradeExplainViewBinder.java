/*
 * Butter Knife binder that wires a GradeExplainViewHolder to its grade logo image and its level,
 * upgrade-experience and privilege text views found in source. Every lookup is required and typed,
 * so a missing id or a view of another class aborts the constructor.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.GradeExplainViewHolder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class GradeExplainViewBinder<T extends GradeExplainViewHolder> implements Unbinder {
  protected T target;

  public GradeExplainViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_grade_logo = finder.findRequiredViewAsType(source, R.id.iv_grade_logo, "field 'iv_grade_logo'", ImageView.class);
    target.tv_level = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_upgrade_experience = finder.findRequiredViewAsType(source, R.id.tv_upgrade_experience, "field 'tv_upgrade_experience'", TextView.class);
    target.tv_privilege = finder.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tv_privilege'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the holder's fields and then target releases the views, so the holder no longer
    // keeps the row's view tree reachable.
    target.iv_grade_logo = null;
    target.tv_level = null;
    target.tv_upgrade_experience = null;
    target.tv_privilege = null;

    this.target = null;
  }
}
