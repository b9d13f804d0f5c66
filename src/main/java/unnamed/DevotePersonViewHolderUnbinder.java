package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.*;

/** Binds the views of DevotePersonViewHolder that it marks with @BindView. */
public class DevotePersonViewHolderUnbinder<T extends MyOneMedalDevoteListActivity.DevotePersonViewHolder> implements Unbinder {
  protected T target;

  public DevotePersonViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");



    this.target = null;
  }
}
