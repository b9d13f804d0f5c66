/*
 * Binds the friend-list screen's single EasyRecyclerView field by id, and clears it again in
 * unbind. The Finder throws if the id is absent or the view is of another class.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.TalkFriendActivity;

public class TalkFriendActivityBinding<T extends TalkFriendActivity> implements Unbinder {
  protected T target;

  public TalkFriendActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
