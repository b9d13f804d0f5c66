/*
 * Binds an InviteCallVideoActivity's views and click handlers from a source object and later
 * undoes that binding. The constructor looks up each view by id through the Finder and stores it
 * in the target's fields. It also keeps the three clickable views in its own fields so unbind can
 * detach their listeners. unbind must be called once after construction; it clears every field it
 * set and then drops the target.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.call.ui.activity.InviteCallVideoActivity;
import com.mm.michat.common.widget.AlxUrlTextView;

public class ActivityUnbinder<T extends InviteCallVideoActivity> implements Unbinder {
  protected T target;

  private View llAddInviteClickView;

  private View ivPlayInviteClickView;

  private View inviteCallUserClickView;

  /**
   * findRequiredView and findRequiredViewAsType throw when a view is missing or of the wrong type,
   * using the description string in the message, so renaming a field or id means updating these
   * strings too.
   */
  public ActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View addInviteView;
    addInviteView = finder.findRequiredView(source, R.id.ll_addinviteview, "field 'llAddinviteview' and method 'onViewClicked'");
    target.llAddinviteview = finder.castView(addInviteView, R.id.ll_addinviteview, "field 'llAddinviteview'", RelativeLayout.class);
    llAddInviteClickView = addInviteView;
    // Clicks on all three clickable views go to target.onViewClicked with the clicked view, so
    // that method has to tell them apart by id; DebouncingOnClickListener ignores a repeat click
    // that arrives before its re-enable post has run.
    llAddInviteClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.imgInvitecallcover = finder.findRequiredViewAsType(source, R.id.img_invitecallcover, "field 'imgInvitecallcover'", ImageView.class);
    target.tvSwitchinvite = finder.findRequiredViewAsType(source, R.id.tv_switchinvite, "field 'tvSwitchinvite'", TextView.class);
    target.rbCallvideo = finder.findRequiredViewAsType(source, R.id.rb_callvideo, "field 'rbCallvideo'", RoundButton.class);
    target.rbCallvideostatus = finder.findRequiredViewAsType(source, R.id.rb_callvideostatus, "field 'rbCallvideostatus'", RoundButton.class);

    View playInviteView;
    playInviteView = finder.findRequiredView(source, R.id.iv_playinvitecallvideo, "field 'ivPlayinvitecallvideo' and method 'onViewClicked'");
    target.ivPlayinvitecallvideo = finder.castView(playInviteView, R.id.iv_playinvitecallvideo, "field 'ivPlayinvitecallvideo'", ImageView.class);
    ivPlayInviteClickView = playInviteView;
    ivPlayInviteClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvBenefitsinstructions = finder.findRequiredViewAsType(source, R.id.tv_benefitsinstructions, "field 'tvBenefitsinstructions'", AlxUrlTextView.class);
    target.tvPlayinstructions = finder.findRequiredViewAsType(source, R.id.tv_playinstructions, "field 'tvPlayinstructions'", AlxUrlTextView.class);

    View inviteCallUserView;
    inviteCallUserView = finder.findRequiredView(source, R.id.invitecalluser, "field 'inviteCallUser' and method 'onViewClicked'");
    target.inviteCallUser = finder.castView(inviteCallUserView, R.id.invitecalluser, "field 'inviteCallUser'", CardView.class);
    inviteCallUserClickView = inviteCallUserView;
    inviteCallUserClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or unbind after the target was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llAddinviteview = null;
    target.imgInvitecallcover = null;
    target.tvSwitchinvite = null;
    target.rbCallvideo = null;
    target.rbCallvideostatus = null;
    target.ivPlayinvitecallvideo = null;
    target.tvBenefitsinstructions = null;
    target.tvPlayinstructions = null;
    target.inviteCallUser = null;

    // Listeners are removed before the view references are dropped, so the views no longer reach
    // the target through their click callbacks.
    llAddInviteClickView.setOnClickListener(null);
    llAddInviteClickView = null;
    ivPlayInviteClickView.setOnClickListener(null);
    ivPlayInviteClickView = null;
    inviteCallUserClickView.setOnClickListener(null);
    inviteCallUserClickView = null;

    this.target = null;
  }
}
