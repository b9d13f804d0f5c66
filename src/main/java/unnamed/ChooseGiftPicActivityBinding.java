/*
 * Binds the gift-picture screen's tab strip, pager, error panel and search views into the target
 * activity's fields, and sends debounced clicks on the search icon to its onViewClicked. The
 * constructor must run before any of these fields are read. unbind clears every field it set,
 * detaches the search icon's listener and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.SlidingTabLayout;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.ChooseGiftPicActivity;

public class ChooseGiftPicActivityBinding<T extends ChooseGiftPicActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener from the search icon.
   */
  private View ivSearchView;

  public ChooseGiftPicActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.slidingTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.vpGiftshop = finder.findRequiredViewAsType(source, R.id.vp_giftshop, "field 'vpGiftshop'", ViewPager.class);
    target.llError = finder.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // Unlike the other lookups, this one keeps the untyped View, because the listener is attached
    // to it after castView checks that it is an ImageView.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchRectcleview = finder.findRequiredViewAsType(source, R.id.search_rectcleview, "field 'searchRectcleview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this check turns a repeated unbind into this
    // exception rather than a NullPointerException on the listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingTabLayout = null;
    target.vpGiftshop = null;
    target.llError = null;
    target.etSearch = null;
    target.llSearch = null;
    target.ivSearch = null;
    target.searchRectcleview = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;

    this.target = null;
  }
}
