package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.*;

/** Binds the views of UserPhotoItemFragment that it marks with @BindView. */
public class UserPhotoItemFragmentBinding<T extends UserPhotoItemFragment> implements Unbinder {
  protected T target;

  public UserPhotoItemFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;


    this.target = null;
  }
}
