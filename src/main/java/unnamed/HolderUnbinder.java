package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.*;

/** Binds the views of FriendInfoViewHolder that it marks with @BindView. */
public class HolderUnbinder<T extends LastTalkFriendFragment.FriendInfoViewHolder> implements Unbinder {
  protected T target;

  public HolderUnbinder(final T target, Finder finder, Object source) {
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
