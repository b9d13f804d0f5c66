/*
 * Binds a SayHellowDialog's views in the ButterKnife style. The constructor looks up each view in
 * source by id, casts it and stores it in the target's field. Clicks on the seven clickable views
 * go to the target's onViewClicked through debouncing listeners. The binding keeps references to
 * those seven views so unbind can detach their listeners. unbind then nulls every target field and
 * drops the target, so each binding can be unbound only once. Binding must happen after the
 * dialog's layout exists, since every view is required.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.dialog.SayHellowDialog;

public class SayHellowDialogBinding<T extends SayHellowDialog> implements Unbinder {
  protected T target;

  /**
   * Each stored view is kept only so unbind can remove its click listener later.
   */
  private View sendMessageView;

  private View oftenOneView;

  private View oftenTwoView;

  private View oftenThreeView;

  private View cleanView;

  private View closeView;

  private View sendCardView;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is absent, using the quoted
   * description in the error. castView checks the type for the views that also get a listener.
   */
  public SayHellowDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etSayhellow = finder.findRequiredViewAsType(source, R.id.et_sayhellow, "field 'etSayhellow'", EditText.class);
    view = finder.findRequiredView(source, R.id.rb_sendmessage, "field 'rbSendmessage' and method 'onViewClicked'");
    target.rbSendmessage = finder.castView(view, R.id.rb_sendmessage, "field 'rbSendmessage'", RoundButton.class);
    sendMessageView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches the handler once. All seven views share the target's single
    // onViewClicked, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_oftenone, "field 'rbOftenone' and method 'onViewClicked'");
    target.rbOftenone = finder.castView(view, R.id.rb_oftenone, "field 'rbOftenone'", RoundButton.class);
    oftenOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_oftentwo, "field 'rbOftentwo' and method 'onViewClicked'");
    target.rbOftentwo = finder.castView(view, R.id.rb_oftentwo, "field 'rbOftentwo'", RoundButton.class);
    oftenTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_oftenthree, "field 'rbOftenthree' and method 'onViewClicked'");
    target.rbOftenthree = finder.castView(view, R.id.rb_oftenthree, "field 'rbOftenthree'", RoundButton.class);
    oftenThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The avatar and nickname views get no click handling, so the binding keeps no reference for
    // them.
    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", CircleImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_send_card, "field 'rbSendCard' and method 'onViewClicked'");
    target.rbSendCard = finder.castView(view, R.id.rb_send_card, "field 'rbSendCard'", RoundButton.class);
    sendCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * On a second call target is already null, and the check below throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the views be collected even if the dialog object lives on.
    target.etSayhellow = null;
    target.rbSendmessage = null;
    target.rbOftenone = null;
    target.rbOftentwo = null;
    target.rbOftenthree = null;
    target.ivHeadpho = null;
    target.tvNickname = null;
    target.ivClean = null;
    target.ivClose = null;
    target.rbSendCard = null;

    // The kept view references are needed here because the target's fields are already null, and
    // each listener still holds the target.
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    oftenOneView.setOnClickListener(null);
    oftenOneView = null;
    oftenTwoView.setOnClickListener(null);
    oftenTwoView = null;
    oftenThreeView.setOnClickListener(null);
    oftenThreeView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    sendCardView.setOnClickListener(null);
    sendCardView = null;

    // Clearing target marks this binding as used, which the check at the top relies on.
    this.target = null;
  }
}
