package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.smssdk.gui.R;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.collect.dialog.SingleDogTeamDialog;

/**
 * Binds the dialog's title, list and join button to view fields, and clears them again on unbind.
 */
public class SingleDogTeamDialogBinding<T extends SingleDogTeamDialog> implements Unbinder {
  protected T target;

  public SingleDogTeamDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The title id comes from a different R class than the other two; any missing view makes the
    // lookup throw.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, com.mm.michat.R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.rb_join = finder.findRequiredViewAsType(source, com.mm.michat.R.id.rb_join, "field 'rb_join'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.recycler_view = null;
    target.rb_join = null;

    this.target = null;
  }
}
