package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.call.ui.activity.*;
import com.mm.michat.common.widget.AlxUrlTextView;

/** Binds the views of LadyMatchCallVideoConfigActivity that it marks with @BindView and its @OnClick handlers. */
public class LadyMatchCallVideoConfigActivityUnbinder<T extends LadyMatchCallVideoConfigActivity> implements Unbinder {
  protected T target;
  private View viewiv_toprules;
  private View viewiv_topback;
  private View viewll_addinviteview;
  private View viewiv_playinvitecallvideo;
  private View viewinvitecalluser;

  public LadyMatchCallVideoConfigActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_toprules, "field 'ivToprules' and method 'onViewClicked'");
    target.ivToprules = finder.castView(view, R.id.iv_toprules, "field 'ivToprules'", AppCompatImageView.class);
    viewiv_toprules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", AppCompatImageView.class);
    viewiv_topback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_playinvitecallvideo, "field 'ivPlayinvitecallvideo' and method 'onViewClicked'");
    target.ivPlayinvitecallvideo = finder.castView(view, R.id.iv_playinvitecallvideo, "field 'ivPlayinvitecallvideo'", ImageView.class);
    viewiv_playinvitecallvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlayinstructions = finder.findRequiredViewAsType(source, R.id.tv_playinstructions, "field 'tvPlayinstructions'", AlxUrlTextView.class);
    target.imgInvitecallcover = finder.findRequiredViewAsType(source, R.id.img_invitecallcover, "field 'imgInvitecallcover'", ImageView.class);
    target.tvSwitchinvite = finder.findRequiredViewAsType(source, R.id.tv_switchinvite, "field 'tvSwitchinvite'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_addinviteview, "field 'llAddinviteview' and method 'onViewClicked'");
    target.llAddinviteview = finder.castView(view, R.id.ll_addinviteview, "field 'llAddinviteview'", RelativeLayout.class);
    viewll_addinviteview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invitecalluser, "field 'inviteCallUser' and method 'onViewClicked'");
    target.inviteCallUser = finder.castView(view, R.id.invitecalluser, "field 'inviteCallUser'", CardView.class);
    viewinvitecalluser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBenefitsinstructions = finder.findRequiredViewAsType(source, R.id.tv_benefitsinstructions, "field 'tvBenefitsinstructions'", AlxUrlTextView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", AppCompatTextView.class);
    target.rbCallvideo = finder.findRequiredViewAsType(source, R.id.rb_callvideo, "field 'rbCallvideo'", RoundButton.class);
    target.rbCallvideostatus = finder.findRequiredViewAsType(source, R.id.rb_callvideostatus, "field 'rbCallvideostatus'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.ivToprules = null;
    target.ivTopback = null;
    target.ivPlayinvitecallvideo = null;
    target.tvPlayinstructions = null;
    target.imgInvitecallcover = null;
    target.tvSwitchinvite = null;
    target.llAddinviteview = null;
    target.inviteCallUser = null;
    target.tvBenefitsinstructions = null;
    target.tvCentertitle = null;
    target.rbCallvideo = null;
    target.rbCallvideostatus = null;

    viewiv_toprules.setOnClickListener(null);
    viewiv_toprules = null;
    viewiv_topback.setOnClickListener(null);
    viewiv_topback = null;
    viewll_addinviteview.setOnClickListener(null);
    viewll_addinviteview = null;
    viewiv_playinvitecallvideo.setOnClickListener(null);
    viewiv_playinvitecallvideo = null;
    viewinvitecalluser.setOnClickListener(null);
    viewinvitecalluser = null;

    this.target = null;
  }
}
