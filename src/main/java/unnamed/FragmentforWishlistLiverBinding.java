/*
 * Connects the wishlist fragment's fields to the views of its inflated layout and sends their taps
 * to the fragment, then undoes both when asked. The constructor looks up each view by resource id
 * in source through the Finder, casts it to the field's declared type and stores it on the target.
 * Clickable views are also kept in a private field and given a debouncing listener that forwards
 * to the target's single onViewClicked. unbind reverses this: it nulls the target's fields,
 * detaches every listener and drops the target, and it may run only once after construction.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.wishlist.FragmentforWishlistLiver;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The generic bound lets this binding serve FragmentforWishlistLiver or any subclass of it, with
 * target typed as that subclass so its view fields can be assigned directly.
 */
public class FragmentforWishlistLiverBinding<T extends FragmentforWishlistLiver> implements Unbinder {
  /**
   * Fragment whose fields are filled here; it stays non-null from construction until unbind, and
   * unbind treats null as proof that it already ran.
   */
  protected T target;

  /**
   * Held apart from the target's own field so unbind can still reach the view and remove its
   * listener after that field is nulled; each private View field below serves the same purpose.
   */
  private View layoutGift1View;

  private View layoutGift2View;

  private View layoutGift3View;

  private View layoutGiftDel1View;

  private View layoutGiftDel2View;

  private View layoutGiftDel3View;

  private View editReturnView;

  private View btnAddwishlistView;

  private View ivBackGiftView;

  private View layoutGiftChooseView;

  private View cardviewChooseView;

  private View layoutGiftReduceView;

  private View layoutGiftAddView;

  private View layoutGiftNumView;

  private View tvBtnCancelView;

  private View tvBtnSureView;

  /**
   * source is whatever the Finder searches, such as a root View. A missing id or a view of the
   * wrong class makes the Finder throw here, so the fragment never runs with one of these fields
   * left null. The description strings only name the field and method in that error message.
   */
  public FragmentforWishlistLiverBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Looked up as a plain View first so one reference can be cast for the field, kept for unbind
    // and given a listener.
    view = finder.findRequiredView(source, R.id.layout_gift1, "field 'layout_gift1' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and throws if the layout puts a
    // different view class at this id.
    target.layout_gift1 = finder.castView(view, R.id.layout_gift1, "field 'layout_gift1'", LinearLayout.class);
    layoutGift1View = view;
    // The debouncing listener ignores a tap that comes too soon after another, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding calls this same method, so onViewClicked has to
        // tell the views apart by v, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift2, "field 'layout_gift2' and method 'onViewClicked'");
    target.layout_gift2 = finder.castView(view, R.id.layout_gift2, "field 'layout_gift2'", LinearLayout.class);
    layoutGift2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift3, "field 'layout_gift3' and method 'onViewClicked'");
    target.layout_gift3 = finder.castView(view, R.id.layout_gift3, "field 'layout_gift3'", LinearLayout.class);
    layoutGift3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three delete views are bound the same way as the three gift slots above and reach the
    // same handler.
    view = finder.findRequiredView(source, R.id.layout_gift_del1, "field 'layout_gift_del1' and method 'onViewClicked'");
    target.layout_gift_del1 = finder.castView(view, R.id.layout_gift_del1, "field 'layout_gift_del1'", LinearLayout.class);
    layoutGiftDel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_del2, "field 'layout_gift_del2' and method 'onViewClicked'");
    target.layout_gift_del2 = finder.castView(view, R.id.layout_gift_del2, "field 'layout_gift_del2'", LinearLayout.class);
    layoutGiftDel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_del3, "field 'layout_gift_del3' and method 'onViewClicked'");
    target.layout_gift_del3 = finder.castView(view, R.id.layout_gift_del3, "field 'layout_gift_del3'", LinearLayout.class);
    layoutGiftDel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views get no listener and no private copy; findRequiredViewAsType looks up and
    // casts in one call. iv_gift1 is asked for as ImageView while iv_gift2 and iv_gift3 are asked
    // for as SquareImageView, so each target field must accept its class.
    target.iv_gift1 = finder.findRequiredViewAsType(source, R.id.iv_gift1, "field 'iv_gift1'", ImageView.class);
    target.iv_gift2 = finder.findRequiredViewAsType(source, R.id.iv_gift2, "field 'iv_gift2'", SquareImageView.class);
    target.iv_gift3 = finder.findRequiredViewAsType(source, R.id.iv_gift3, "field 'iv_gift3'", SquareImageView.class);
    target.tv_gift_name1 = finder.findRequiredViewAsType(source, R.id.tv_gift_name1, "field 'tv_gift_name1'", TextView.class);
    target.tv_gift_name2 = finder.findRequiredViewAsType(source, R.id.tv_gift_name2, "field 'tv_gift_name2'", TextView.class);
    target.tv_gift_name3 = finder.findRequiredViewAsType(source, R.id.tv_gift_name3, "field 'tv_gift_name3'", TextView.class);
    // This EditText also gets a click listener, so taps on the input field reach onViewClicked as
    // well as opening text entry.
    view = finder.findRequiredView(source, R.id.edit_return, "field 'edit_return' and method 'onViewClicked'");
    target.edit_return = finder.castView(view, R.id.edit_return, "field 'edit_return'", EditText.class);
    editReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_addwishlist, "field 'btn_addwishlist' and method 'onViewClicked'");
    target.btn_addwishlist = finder.castView(view, R.id.btn_addwishlist, "field 'btn_addwishlist'", TextView.class);
    btnAddwishlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Containers such as this one are bound without a listener; the fragment only reads or changes
    // them through the field.
    target.layout_gift_total = finder.findRequiredViewAsType(source, R.id.layout_gift_total, "field 'layout_gift_total'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_back_gift, "field 'iv_back_gift' and method 'onViewClicked'");
    target.iv_back_gift = finder.castView(view, R.id.iv_back_gift, "field 'iv_back_gift'", ImageView.class);
    ivBackGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layout_progress = finder.findRequiredViewAsType(source, R.id.layout_progress, "field 'layout_progress'", LinearLayout.class);
    target.layout_giftlist_total = finder.findRequiredViewAsType(source, R.id.layout_giftlist_total, "field 'layout_giftlist_total'", LinearLayout.class);
    // The ViewPager and MagicIndicator are only bound here; any link between the two is set up by
    // the fragment.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    view = finder.findRequiredView(source, R.id.layout_gift_choose, "field 'layout_gift_choose' and method 'onViewClicked'");
    target.layout_gift_choose = finder.castView(view, R.id.layout_gift_choose, "field 'layout_gift_choose'", LinearLayout.class);
    layoutGiftChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layout_gift_choose and cardview_choose each get their own listener, so a tap on either one
    // reaches onViewClicked with that view as v.
    view = finder.findRequiredView(source, R.id.cardview_choose, "field 'cardview_choose' and method 'onViewClicked'");
    target.cardview_choose = finder.castView(view, R.id.cardview_choose, "field 'cardview_choose'", CardView.class);
    cardviewChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_gift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    target.tv_gift_name = finder.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tv_gift_name'", TextView.class);
    target.tv_gift_price = finder.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tv_gift_price'", TextView.class);
    // The reduce, add and num views each forward taps, while edit_gift_num just below is bound
    // without a listener.
    view = finder.findRequiredView(source, R.id.layout_gift_reduce, "field 'layout_gift_reduce' and method 'onViewClicked'");
    target.layout_gift_reduce = finder.castView(view, R.id.layout_gift_reduce, "field 'layout_gift_reduce'", LinearLayout.class);
    layoutGiftReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_add, "field 'layout_gift_add' and method 'onViewClicked'");
    target.layout_gift_add = finder.castView(view, R.id.layout_gift_add, "field 'layout_gift_add'", LinearLayout.class);
    layoutGiftAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_num, "field 'layout_gift_num' and method 'onViewClicked'");
    target.layout_gift_num = finder.castView(view, R.id.layout_gift_num, "field 'layout_gift_num'", LinearLayout.class);
    layoutGiftNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edit_gift_num = finder.findRequiredViewAsType(source, R.id.edit_gift_num, "field 'edit_gift_num'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_btn_cancel, "field 'tv_btn_cancel' and method 'onViewClicked'");
    target.tv_btn_cancel = finder.castView(view, R.id.tv_btn_cancel, "field 'tv_btn_cancel'", TextView.class);
    tvBtnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding. Once the constructor returns, every private View field is non-null, and unbind
    // depends on this when it calls setOnClickListener(null) on each of them without checking.
    view = finder.findRequiredView(source, R.id.tv_btn_sure, "field 'tv_btn_sure' and method 'onViewClicked'");
    target.tv_btn_sure = finder.castView(view, R.id.tv_btn_sure, "field 'tv_btn_sure'", TextView.class);
    tvBtnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor; call it once, when the fragment's views go away, because a second call
   * throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Since this.target is cleared only at the very end of this method, null here means an earlier
    // call already finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields stops it from holding views of a layout that is gone; fragment
    // code that touches them afterwards gets null.
    target.layout_gift1 = null;
    target.layout_gift2 = null;
    target.layout_gift3 = null;
    target.layout_gift_del1 = null;
    target.layout_gift_del2 = null;
    target.layout_gift_del3 = null;
    target.iv_gift1 = null;
    target.iv_gift2 = null;
    target.iv_gift3 = null;
    target.tv_gift_name1 = null;
    target.tv_gift_name2 = null;
    target.tv_gift_name3 = null;
    target.edit_return = null;
    target.btn_addwishlist = null;
    target.layout_gift_total = null;
    target.iv_back_gift = null;
    target.layout_progress = null;
    target.layout_giftlist_total = null;
    target.viewPager = null;
    target.magic_indicator = null;
    target.layout_gift_choose = null;
    target.cardview_choose = null;
    target.iv_gift = null;
    target.tv_gift_name = null;
    target.tv_gift_price = null;
    target.layout_gift_reduce = null;
    target.layout_gift_add = null;
    target.layout_gift_num = null;
    target.edit_gift_num = null;
    target.tv_btn_cancel = null;
    target.tv_btn_sure = null;

    // Each listener is an anonymous class that holds the target, so removing it keeps these views
    // from reaching the fragment through their listeners.
    layoutGift1View.setOnClickListener(null);
    layoutGift1View = null;
    layoutGift2View.setOnClickListener(null);
    layoutGift2View = null;
    layoutGift3View.setOnClickListener(null);
    layoutGift3View = null;
    layoutGiftDel1View.setOnClickListener(null);
    layoutGiftDel1View = null;
    layoutGiftDel2View.setOnClickListener(null);
    layoutGiftDel2View = null;
    layoutGiftDel3View.setOnClickListener(null);
    layoutGiftDel3View = null;
    editReturnView.setOnClickListener(null);
    editReturnView = null;
    btnAddwishlistView.setOnClickListener(null);
    btnAddwishlistView = null;
    ivBackGiftView.setOnClickListener(null);
    ivBackGiftView = null;
    layoutGiftChooseView.setOnClickListener(null);
    layoutGiftChooseView = null;
    cardviewChooseView.setOnClickListener(null);
    cardviewChooseView = null;
    layoutGiftReduceView.setOnClickListener(null);
    layoutGiftReduceView = null;
    layoutGiftAddView.setOnClickListener(null);
    layoutGiftAddView = null;
    layoutGiftNumView.setOnClickListener(null);
    layoutGiftNumView = null;
    tvBtnCancelView.setOnClickListener(null);
    tvBtnCancelView = null;
    tvBtnSureView.setOnClickListener(null);
    tvBtnSureView = null;

    // Cleared last, so the guard at the top trips only after all the steps above have completed.
    this.target = null;
  }
}
