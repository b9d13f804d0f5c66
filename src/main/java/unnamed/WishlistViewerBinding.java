/*
 * Wires a FragmentforWishlistViewer's view fields and click handling to a layout through Butter
 * Knife. The constructor looks up each required id in source through the Finder and stores the
 * found view in the matching target field. For the sixteen clickable views it also keeps a private
 * reference and attaches a debouncing listener that forwards to target.onViewClicked. unbind
 * reverses this: it nulls each target field the constructor set, detaches each stored listener and
 * drops the target, after which the binding cannot be used again. The constructor can only succeed
 * once the views exist in source, and unbind may run only once.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.MarqueTextView;
import com.mm.michat.liveroom.fragment.wishlist.FragmentforWishlistViewer;

/**
 * The binding lives in a different package from FragmentforWishlistViewer, so every field it
 * assigns on T, and onViewClicked, must be public on the fragment for this code to compile.
 */
public class WishlistViewerBinding<T extends FragmentforWishlistViewer> implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; that null is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Private copies of the clickable views, kept apart from the target's fields so unbind can still
   * reach each view to remove its listener after those fields are nulled.
   */
  private View sendGift1View;

  private View sendGift2View;

  private View sendGift3View;

  /**
   * One field per avatar view, civ_head1 to civ_head5. All five share one handler, so only the
   * View argument passed to onViewClicked tells them apart.
   */
  private View head1View;

  private View head2View;

  private View head3View;

  private View head4View;

  private View head5View;

  /**
   * This and the following seven fields hold the reload, choose-card, gift choose, reduce, add,
   * number, cancel and confirm views. Like the fields above, each is non-null between construction
   * and unbind.
   */
  private View reloadingView;

  private View cardChooseView;

  private View giftChooseView;

  private View giftReduceView;

  private View giftAddView;

  private View giftNumView;

  private View cancelView;

  private View sureView;

  /**
   * Views are looked up in the order they are assigned. If an id is missing or a view has the
   * wrong class, the Finder throws at that point. The earlier target fields stay set, their
   * listeners stay attached, and no Unbinder is returned to clear them.
   */
  public WishlistViewerBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused scratch slot: each clickable view is first found untyped here, so the same object can
    // be cast into the target field, saved privately and given a listener.
    View view;
    // The quoted strings only feed Butter Knife's error text, naming the field that failed to
    // bind. Editing them changes messages, not which view is found.
    target.layout_total = finder.findRequiredViewAsType(source, R.id.layout_total, "field 'layout_total'", LinearLayout.class);
    target.layout_error = finder.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.layout_progress = finder.findRequiredViewAsType(source, R.id.layout_progress, "field 'layout_progress'", LinearLayout.class);
    target.tv_livername = finder.findRequiredViewAsType(source, R.id.tv_livername, "field 'tv_livername'", TextView.class);
    target.layout_gift1 = finder.findRequiredViewAsType(source, R.id.layout_gift1, "field 'layout_gift1'", LinearLayout.class);
    target.iv_gift1 = finder.findRequiredViewAsType(source, R.id.iv_gift1, "field 'iv_gift1'", ImageView.class);
    target.tv_gift_name1 = finder.findRequiredViewAsType(source, R.id.tv_gift_name1, "field 'tv_gift_name1'", TextView.class);
    target.tv_gift_price1 = finder.findRequiredViewAsType(source, R.id.tv_gift_price1, "field 'tv_gift_price1'", TextView.class);
    target.gift_progress1 = finder.findRequiredViewAsType(source, R.id.gift_progress1, "field 'gift_progress1'", ProgressBar.class);
    target.tv_gift_num1 = finder.findRequiredViewAsType(source, R.id.tv_gift_num1, "field 'tv_gift_num1'", TextView.class);
    target.tv_gift_numtotal1 = finder.findRequiredViewAsType(source, R.id.tv_gift_numtotal1, "field 'tv_gift_numtotal1'", TextView.class);
    // Uses findRequiredView followed by castView instead of findRequiredViewAsType because the
    // untyped view is needed below for the private field and the listener; castView yields this
    // same object as a TextView.
    view = finder.findRequiredView(source, R.id.tv_gift_send1, "field 'tv_gift_send1' and method 'onViewClicked'");
    target.tv_gift_send1 = finder.castView(view, R.id.tv_gift_send1, "field 'tv_gift_send1'", TextView.class);
    sendGift1View = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives while an earlier one
    // is still being debounced, so rapid repeat taps reach onViewClicked once. The anonymous class
    // captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All sixteen listeners call this same method with the clicked view; the fragment must
        // branch on that view to know which control fired.
        target.onViewClicked(v);
      }
    });
    // Gift slot 2 repeats slot 1's pattern with the ids ending in 2, and slot 3 follows with ids
    // ending in 3. The slots differ only in the ids and fields they use.
    target.layout_gift2 = finder.findRequiredViewAsType(source, R.id.layout_gift2, "field 'layout_gift2'", LinearLayout.class);
    target.iv_gift2 = finder.findRequiredViewAsType(source, R.id.iv_gift2, "field 'iv_gift2'", ImageView.class);
    target.tv_gift_name2 = finder.findRequiredViewAsType(source, R.id.tv_gift_name2, "field 'tv_gift_name2'", TextView.class);
    target.tv_gift_price2 = finder.findRequiredViewAsType(source, R.id.tv_gift_price2, "field 'tv_gift_price2'", TextView.class);
    target.gift_progress2 = finder.findRequiredViewAsType(source, R.id.gift_progress2, "field 'gift_progress2'", ProgressBar.class);
    target.tv_gift_num2 = finder.findRequiredViewAsType(source, R.id.tv_gift_num2, "field 'tv_gift_num2'", TextView.class);
    target.tv_gift_numtotal2 = finder.findRequiredViewAsType(source, R.id.tv_gift_numtotal2, "field 'tv_gift_numtotal2'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_gift_send2, "field 'tv_gift_send2' and method 'onViewClicked'");
    target.tv_gift_send2 = finder.castView(view, R.id.tv_gift_send2, "field 'tv_gift_send2'", TextView.class);
    sendGift2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layout_gift3 = finder.findRequiredViewAsType(source, R.id.layout_gift3, "field 'layout_gift3'", LinearLayout.class);
    target.iv_gift3 = finder.findRequiredViewAsType(source, R.id.iv_gift3, "field 'iv_gift3'", ImageView.class);
    target.tv_gift_name3 = finder.findRequiredViewAsType(source, R.id.tv_gift_name3, "field 'tv_gift_name3'", TextView.class);
    target.tv_gift_price3 = finder.findRequiredViewAsType(source, R.id.tv_gift_price3, "field 'tv_gift_price3'", TextView.class);
    target.gift_progress3 = finder.findRequiredViewAsType(source, R.id.gift_progress3, "field 'gift_progress3'", ProgressBar.class);
    target.tv_gift_num3 = finder.findRequiredViewAsType(source, R.id.tv_gift_num3, "field 'tv_gift_num3'", TextView.class);
    target.tv_gift_numtotal3 = finder.findRequiredViewAsType(source, R.id.tv_gift_numtotal3, "field 'tv_gift_numtotal3'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_gift_send3, "field 'tv_gift_send3' and method 'onViewClicked'");
    target.tv_gift_send3 = finder.castView(view, R.id.tv_gift_send3, "field 'tv_gift_send3'", TextView.class);
    sendGift3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five avatars must be CircleImageView instances and are clickable. Their labels tv_head1
    // to tv_head5, bound further down, get no listeners.
    view = finder.findRequiredView(source, R.id.civ_head1, "field 'civ_head1' and method 'onViewClicked'");
    target.civ_head1 = finder.castView(view, R.id.civ_head1, "field 'civ_head1'", CircleImageView.class);
    head1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_head2, "field 'civ_head2' and method 'onViewClicked'");
    target.civ_head2 = finder.castView(view, R.id.civ_head2, "field 'civ_head2'", CircleImageView.class);
    head2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_head3, "field 'civ_head3' and method 'onViewClicked'");
    target.civ_head3 = finder.castView(view, R.id.civ_head3, "field 'civ_head3'", CircleImageView.class);
    head3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_head4, "field 'civ_head4' and method 'onViewClicked'");
    target.civ_head4 = finder.castView(view, R.id.civ_head4, "field 'civ_head4'", CircleImageView.class);
    head4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_head5, "field 'civ_head5' and method 'onViewClicked'");
    target.civ_head5 = finder.castView(view, R.id.civ_head5, "field 'civ_head5'", CircleImageView.class);
    head5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layout_head0 to layout_head5 are six containers, while the avatar and label fields run from
    // 1 to 5, so no avatar or label is bound alongside layout_head0.
    target.layout_head0 = finder.findRequiredViewAsType(source, R.id.layout_head0, "field 'layout_head0'", RelativeLayout.class);
    target.layout_head1 = finder.findRequiredViewAsType(source, R.id.layout_head1, "field 'layout_head1'", RelativeLayout.class);
    target.layout_head2 = finder.findRequiredViewAsType(source, R.id.layout_head2, "field 'layout_head2'", RelativeLayout.class);
    target.layout_head3 = finder.findRequiredViewAsType(source, R.id.layout_head3, "field 'layout_head3'", RelativeLayout.class);
    target.layout_head4 = finder.findRequiredViewAsType(source, R.id.layout_head4, "field 'layout_head4'", RelativeLayout.class);
    target.layout_head5 = finder.findRequiredViewAsType(source, R.id.layout_head5, "field 'layout_head5'", RelativeLayout.class);
    target.tv_head1 = finder.findRequiredViewAsType(source, R.id.tv_head1, "field 'tv_head1'", TextView.class);
    target.tv_head2 = finder.findRequiredViewAsType(source, R.id.tv_head2, "field 'tv_head2'", TextView.class);
    target.tv_head3 = finder.findRequiredViewAsType(source, R.id.tv_head3, "field 'tv_head3'", TextView.class);
    target.tv_head4 = finder.findRequiredViewAsType(source, R.id.tv_head4, "field 'tv_head4'", TextView.class);
    target.tv_head5 = finder.findRequiredViewAsType(source, R.id.tv_head5, "field 'tv_head5'", TextView.class);
    // The layout must supply a MarqueTextView or a subclass here; a plain TextView fails the type
    // check and the constructor throws.
    target.tv_reward = finder.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", MarqueTextView.class);
    target.layout_reward = finder.findRequiredViewAsType(source, R.id.layout_reward, "field 'layout_reward'", LinearLayout.class);
    target.tv_error = finder.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    // rb_reloading must be a RoundButton and routes its clicks to the same onViewClicked as every
    // other clickable view.
    view = finder.findRequiredView(source, R.id.rb_reloading, "field 'rb_reloading' and method 'onViewClicked'");
    target.rb_reloading = finder.castView(view, R.id.rb_reloading, "field 'rb_reloading'", RoundButton.class);
    reloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The CardView class comes from android.support.v7.widget, so the layout must use that class;
    // any other CardView class fails the cast.
    view = finder.findRequiredView(source, R.id.cardview_choose, "field 'cardview_choose' and method 'onViewClicked'");
    target.cardview_choose = finder.castView(view, R.id.cardview_choose, "field 'cardview_choose'", CardView.class);
    cardChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Setting a click listener also makes this LinearLayout clickable. The image, name and price
    // views bound right after it get no listeners.
    view = finder.findRequiredView(source, R.id.layout_gift_choose, "field 'layout_gift_choose' and method 'onViewClicked'");
    target.layout_gift_choose = finder.castView(view, R.id.layout_gift_choose, "field 'layout_gift_choose'", LinearLayout.class);
    giftChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_gift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    target.tv_gift_name = finder.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tv_gift_name'", TextView.class);
    target.tv_gift_price = finder.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tv_gift_price'", TextView.class);
    // Reduce and add are separate clickable LinearLayouts. Both hand their clicks to
    // onViewClicked, which must adjust any count itself.
    view = finder.findRequiredView(source, R.id.layout_gift_reduce, "field 'layout_gift_reduce' and method 'onViewClicked'");
    target.layout_gift_reduce = finder.castView(view, R.id.layout_gift_reduce, "field 'layout_gift_reduce'", LinearLayout.class);
    giftReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_add, "field 'layout_gift_add' and method 'onViewClicked'");
    target.layout_gift_add = finder.castView(view, R.id.layout_gift_add, "field 'layout_gift_add'", LinearLayout.class);
    giftAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layout_gift_num is clickable, while edit_gift_num, bound next, gets no listener here, so any
    // input handling on that EditText belongs to the fragment.
    view = finder.findRequiredView(source, R.id.layout_gift_num, "field 'layout_gift_num' and method 'onViewClicked'");
    target.layout_gift_num = finder.castView(view, R.id.layout_gift_num, "field 'layout_gift_num'", LinearLayout.class);
    giftNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edit_gift_num = finder.findRequiredViewAsType(source, R.id.edit_gift_num, "field 'edit_gift_num'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_btn_cancel, "field 'tv_btn_cancel' and method 'onViewClicked'");
    target.tv_btn_cancel = finder.castView(view, R.id.tv_btn_cancel, "field 'tv_btn_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last lookup, so a constructor that returns normally has set every target field
    // and attached all sixteen listeners.
    view = finder.findRequiredView(source, R.id.tv_btn_sure, "field 'tv_btn_sure' and method 'onViewClicked'");
    target.tv_btn_sure = finder.castView(view, R.id.tv_btn_sure, "field 'tv_btn_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * May be called only once: this.target is nulled at the end, so a second call throws
   * IllegalStateException. Clearing the fields lets the fragment drop its view references, and
   * removing the listeners releases the target they captured.
   */
  @Override
  public void unbind() {
    // Read once into a local. The null check below is the only guard against reuse after the
    // bindings are cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared in the constructor's assignment order. Afterwards each of these fragment fields is
    // null, so fragment code that runs after unbind must check for null before using them.
    target.layout_total = null;
    target.layout_error = null;
    target.layout_progress = null;
    target.tv_livername = null;
    target.layout_gift1 = null;
    target.iv_gift1 = null;
    target.tv_gift_name1 = null;
    target.tv_gift_price1 = null;
    target.gift_progress1 = null;
    target.tv_gift_num1 = null;
    target.tv_gift_numtotal1 = null;
    target.tv_gift_send1 = null;
    target.layout_gift2 = null;
    target.iv_gift2 = null;
    target.tv_gift_name2 = null;
    target.tv_gift_price2 = null;
    target.gift_progress2 = null;
    target.tv_gift_num2 = null;
    target.tv_gift_numtotal2 = null;
    target.tv_gift_send2 = null;
    target.layout_gift3 = null;
    target.iv_gift3 = null;
    target.tv_gift_name3 = null;
    target.tv_gift_price3 = null;
    target.gift_progress3 = null;
    target.tv_gift_num3 = null;
    target.tv_gift_numtotal3 = null;
    target.tv_gift_send3 = null;
    target.civ_head1 = null;
    target.civ_head2 = null;
    target.civ_head3 = null;
    target.civ_head4 = null;
    target.civ_head5 = null;
    target.layout_head0 = null;
    target.layout_head1 = null;
    target.layout_head2 = null;
    target.layout_head3 = null;
    target.layout_head4 = null;
    target.layout_head5 = null;
    target.tv_head1 = null;
    target.tv_head2 = null;
    target.tv_head3 = null;
    target.tv_head4 = null;
    target.tv_head5 = null;
    target.tv_reward = null;
    target.layout_reward = null;
    target.tv_error = null;
    target.rb_reloading = null;
    target.cardview_choose = null;
    target.layout_gift_choose = null;
    target.iv_gift = null;
    target.tv_gift_name = null;
    target.tv_gift_price = null;
    target.layout_gift_reduce = null;
    target.layout_gift_add = null;
    target.layout_gift_num = null;
    target.edit_gift_num = null;
    target.tv_btn_cancel = null;
    target.tv_btn_sure = null;

    // The private copies still point at the views even though the target fields are now null,
    // which is why listeners are detached through them. Passing null drops the anonymous listener
    // and with it the captured target.
    sendGift1View.setOnClickListener(null);
    sendGift1View = null;
    sendGift2View.setOnClickListener(null);
    sendGift2View = null;
    sendGift3View.setOnClickListener(null);
    sendGift3View = null;
    head1View.setOnClickListener(null);
    head1View = null;
    head2View.setOnClickListener(null);
    head2View = null;
    head3View.setOnClickListener(null);
    head3View = null;
    head4View.setOnClickListener(null);
    head4View = null;
    head5View.setOnClickListener(null);
    head5View = null;
    reloadingView.setOnClickListener(null);
    reloadingView = null;
    cardChooseView.setOnClickListener(null);
    cardChooseView = null;
    giftChooseView.setOnClickListener(null);
    giftChooseView = null;
    giftReduceView.setOnClickListener(null);
    giftReduceView = null;
    giftAddView.setOnClickListener(null);
    giftAddView = null;
    giftNumView.setOnClickListener(null);
    giftNumView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    // Done last, after every view is released; this marks the binding as spent for the check at
    // the top.
    this.target = null;
  }
}
