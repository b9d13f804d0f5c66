/*
 * Binds a SwitchMultiButton and an EasyRecyclerView from source into target's fields when
 * constructed and nulls both on unbind, then releases target.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SwitchMultiButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.MainFragment02;

public class MainFragment02Binding<T extends MainFragment02> implements Unbinder {
  protected T target;

  public MainFragment02Binding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id has no view or the view is not the given class, so
    // construction fails rather than leaving a field null.
    target.switchMultiButton = finder.findRequiredViewAsType(source, R.id.switchMultiButton, "field 'switchMultiButton'", SwitchMultiButton.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.switchMultiButton = null;
    target.recyclerView = null;

    this.target = null;
  }
}
