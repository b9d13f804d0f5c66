package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.shortvideo.ui.activity.*;

/** Binds the views of ShortVideoListActivity that it marks with @BindView. */
public class ShortVideoListActivity_ViewBinding<T extends ShortVideoListActivity> implements Unbinder {
  protected T target;

  public ShortVideoListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.videolist = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'videolist'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videolist = null;


    this.target = null;
  }
}
