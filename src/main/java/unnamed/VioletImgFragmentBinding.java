package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.*;
import com.mm.michat.home.ui.widget.RoundImageView;

/** Binds the views of VioletImgFragment that it marks with @BindView. */
public class VioletImgFragmentBinding<T extends VioletImgFragment> implements Unbinder {
  protected T target;

  public VioletImgFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", RoundImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_title = null;
    target.tv_desc = null;


    this.target = null;
  }
}
