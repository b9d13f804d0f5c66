/*
 * Binds a greeting screen's input box, send buttons, three preset-phrase buttons, avatar,
 * nickname, close icon and card button into the target's fields. No click listeners are set here,
 * so any click handling must be wired elsewhere. unbind() only nulls these fields and then clears
 * target, and a second call throws.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.activity.SayHellowActivity;

public class SayHellowActivityUnbinder<T extends SayHellowActivity> implements Unbinder {
  /**
   * Non-null until unbind(), which sets it to null last and checks it first.
   */
  protected T target;

  public SayHellowActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, and the first missing id or wrong view type stops binding before
    // the later fields are set.
    target.etSayhellow = finder.findRequiredViewAsType(source, R.id.et_sayhellow, "field 'etSayhellow'", EditText.class);
    target.rbSendmessage = finder.findRequiredViewAsType(source, R.id.rb_sendmessage, "field 'rbSendmessage'", RoundButton.class);
    target.rbOftenone = finder.findRequiredViewAsType(source, R.id.rb_oftenone, "field 'rbOftenone'", RoundButton.class);
    target.rbOftentwo = finder.findRequiredViewAsType(source, R.id.rb_oftentwo, "field 'rbOftentwo'", RoundButton.class);
    target.rbOftenthree = finder.findRequiredViewAsType(source, R.id.rb_oftenthree, "field 'rbOftenthree'", RoundButton.class);
    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", CircleImageView.class);
    // The nickname id is taken from the cn.smssdk.gui R class, not the app's R, so the layout must
    // carry a view with that id.
    target.tvNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // Bound only as a field, with no listener attached here, unlike the close icons bound by the
    // other dialog binders.
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rbSendCard = finder.findRequiredViewAsType(source, R.id.rb_send_card, "field 'rbSendCard'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind(), since target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSayhellow = null;
    target.rbSendmessage = null;
    target.rbOftenone = null;
    target.rbOftentwo = null;
    target.rbOftenthree = null;
    target.ivHeadpho = null;
    target.tvNickname = null;
    target.ivClose = null;
    target.rbSendCard = null;

    this.target = null;
  }
}
