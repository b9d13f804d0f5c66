/*
 * Finds nine views in source, assigns them to fields of an OtherUserGiftsActivity2, and sends
 * clicks on the back, search and clear images to its onViewClicked(View). Those three clickable
 * views are also held in binder fields, so unbind() can remove their listeners after it has nulled
 * the target's fields. The constructor has to finish before unbind(), and a second unbind() throws
 * IllegalStateException.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserGiftsActivity2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OtherUserGiftsActivity2Binding<T extends OtherUserGiftsActivity2> implements Unbinder {
  protected T target;

  /**
   * Kept only to remove the listener in unbind(); target.ivBack, ivSearch and ivClean hold the
   * same objects, and unbind() nulls those first.
   */
  private View ivBackView;

  private View ivSearchView;

  private View ivCleanView;

  public OtherUserGiftsActivity2Binding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // For clickable views the untyped lookup comes first, then castView checks for ImageView, then
    // the listener is set; a view with this id that is not an ImageView fails in castView with the
    // field description.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All three listeners call the same onViewClicked, so that method has to branch on the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search text field and the rest of the views below are only assigned, with no listener,
    // so unbinding them takes nothing beyond nulling the fields.
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.vpgift = finder.findRequiredViewAsType(source, R.id.vpgift, "field 'vpgift'", ViewPager.class);
    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
    target.giftMagicIndicator = finder.findRequiredViewAsType(source, R.id.gift_magic_indicator, "field 'giftMagicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.ivClean = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.vpgift = null;
    target.easyrectclerviewGift = null;
    target.giftMagicIndicator = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;

    this.target = null;
  }
}
