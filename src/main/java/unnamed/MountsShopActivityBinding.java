package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.ui.*;
import com.opensource.svgaplayer.SVGAImageView;

/** Binds the views of MountsShopActivity that it marks with @BindView and its @OnClick handlers. */
public class MountsShopActivityBinding<T extends MountsShopActivity> implements Unbinder {
  protected T target;
  private View viewrb_mine;

  public MountsShopActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.iv_svg = finder.findRequiredViewAsType(source, R.id.iv_svg, "field 'iv_svg'", SVGAImageView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.rb_mine, "field 'rb_mine' and method 'onViewClick'");
    target.rb_mine = finder.castView(view, R.id.rb_mine, "field 'rb_mine'", RoundButton.class);
    viewrb_mine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_svg = null;
    target.recycler_view = null;
    target.rb_mine = null;

    viewrb_mine.setOnClickListener(null);
    viewrb_mine = null;

    this.target = null;
  }
}
