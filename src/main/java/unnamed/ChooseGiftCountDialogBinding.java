/*
 * Binds the views of a ChooseGiftCountDialog target. The constructor resolves each view by
 * resource id through the Finder and writes it into the target. Three of these views, the close
 * icon, the drop-down edit field and the send button, have click listeners that all forward to the
 * target's single onViewClicked. Those three views are also kept in this binding. unbind then
 * nulls the target's fields, removes the three listeners and clears the target. unbind works only
 * once.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.home.ui.widget.DropEditText;
import com.mm.michat.widget.OvalImageView;
import com.mm.michat.widget.RoundLayout;

public class ChooseGiftCountDialogBinding<T extends ChooseGiftCountDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already unbound.
   */
  protected T target;

  /**
   * Each of these three fields keeps one clickable view so unbind can detach its listener without
   * going through the target's nulled fields.
   */
  private View viewIvClose;

  private View viewDropEdit;

  private View viewRbCommitsend;

  public ChooseGiftCountDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent from source, so every id below must exist in
    // the dialog's layout.
    target.llBggift = finder.findRequiredViewAsType(source, R.id.ll_bggift, "field 'llBggift'", RelativeLayout.class);
    // The lookup and cast are split here because the same view object is needed for the field, for
    // unbind and for the listener.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewIvClose = view;
    // Debounced, so a quick second tap is dropped rather than forwarded to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sivGiftpic = finder.findRequiredViewAsType(source, R.id.siv_giftpic, "field 'sivGiftpic'", SquareImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.tvGifthint = finder.findRequiredViewAsType(source, R.id.tv_gifthint, "field 'tvGifthint'", TextView.class);
    target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
    // The drop-down edit field is clickable as well, sharing onViewClicked, so that handler has to
    // branch on the view id.
    view = finder.findRequiredView(source, R.id.drop_edit, "field 'dropEdit' and method 'onViewClicked'");
    target.dropEdit = finder.castView(view, R.id.drop_edit, "field 'dropEdit'", DropEditText.class);
    viewDropEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last of the three listeners; the send button shares the one click handler.
    view = finder.findRequiredView(source, R.id.rb_commitsend, "field 'rbCommitsend' and method 'onViewClicked'");
    target.rbCommitsend = finder.castView(view, R.id.rb_commitsend, "field 'rbCommitsend'", RoundButton.class);
    viewRbCommitsend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The special-gift views are bound as plain fields with no listener, so nothing for them is
    // kept here for unbind.
    target.imgSpecGiftBg = finder.findRequiredViewAsType(source, R.id.img_spec_gift_bg, "field 'imgSpecGiftBg'", OvalImageView.class);
    target.imgHead1 = finder.findRequiredViewAsType(source, R.id.img_head1, "field 'imgHead1'", CircleImageView.class);
    target.imgHead2 = finder.findRequiredViewAsType(source, R.id.img_head2, "field 'imgHead2'", CircleImageView.class);
    target.specGiftLayout = finder.findRequiredViewAsType(source, R.id.spec_gift_layout, "field 'specGiftLayout'", FrameLayout.class);
    target.normalGiftRoundLayout = finder.findRequiredViewAsType(source, R.id.normal_gift_round_layout, "field 'normalGiftRoundLayout'", RoundLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBggift = null;
    target.iv_close = null;
    target.sivGiftpic = null;
    target.tvGiftname = null;
    target.tvGifthint = null;
    target.tvGiftprice = null;
    target.dropEdit = null;
    target.rbCommitsend = null;
    target.imgSpecGiftBg = null;
    target.imgHead1 = null;
    target.imgHead2 = null;
    target.specGiftLayout = null;
    target.normalGiftRoundLayout = null;

    // Removing the listeners drops the references they hold to target, so the views no longer keep
    // the dialog alive.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewDropEdit.setOnClickListener(null);
    viewDropEdit = null;
    viewRbCommitsend.setOnClickListener(null);
    viewRbCommitsend = null;

    this.target = null;
  }
}
