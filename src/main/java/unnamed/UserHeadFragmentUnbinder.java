package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.widget.ImageView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.*;

/** Binds the views of UserHeadFragment that it marks with @BindView. */
public class UserHeadFragmentUnbinder<T extends UserHeadFragment> implements Unbinder {
  protected T target;

  public UserHeadFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.cover = finder.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.recordPreview = finder.findRequiredViewAsType(source, R.id.record_preview, "field 'recordPreview'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cover = null;
    target.recordPreview = null;


    this.target = null;
  }
}
