/*
 * Binds two EasyRecyclerView lists and a TextView of a MyGradeFragment from source. unbind clears
 * them so the fragment no longer references those views, and a repeat call throws.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.MyGradeFragment;

public class MyGradeFragmentBinder<T extends MyGradeFragment> implements Unbinder {
  protected T target;

  public MyGradeFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Both lists are looked up by their own ids. A missing id makes findRequiredViewAsType throw
    // an exception whose message names the field.
    target.recycler_view_privilege = finder.findRequiredViewAsType(source, R.id.recycler_view_privilege, "field 'recycler_view_privilege'", EasyRecyclerView.class);
    target.recycler_view_course = finder.findRequiredViewAsType(source, R.id.recycler_view_course, "field 'recycler_view_course'", EasyRecyclerView.class);
    target.tv_promote = finder.findRequiredViewAsType(source, R.id.tv_promote, "field 'tv_promote'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled last, so this check rejects any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view_privilege = null;
    target.recycler_view_course = null;
    target.tv_promote = null;

    this.target = null;
  }
}
