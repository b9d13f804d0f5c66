/*
 * Binds the views of an AnchorSettingActivity layout into the activity's fields and sends clicks
 * on five of them to the activity's onViewClicked, then undoes this in unbind. The constructor
 * looks up each id in source through the Finder, casts the view to the field's type and stores it
 * on target. For each clickable view it also keeps the raw View in a private field, so that unbind
 * can detach the listener later. unbind succeeds only once per binder: it clears every field set
 * on target, removes the five listeners and drops target.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.personal.ui.activity.AnchorSettingActivity;

/**
 * T lets the binder fill the fields and call onViewClicked of AnchorSettingActivity or of any
 * subclass of it.
 */
public class AnchorSettingBinder<T extends AnchorSettingActivity> implements Unbinder {
  /**
   * These five fields hold the views that get click listeners. They are kept here because unbind
   * nulls target's fields first and still needs these views to call setOnClickListener(null).
   */
  private View rbReloadingView;

  private View llTitleuserinfoView;

  private View btnVerifyView;

  private View llAudiopricesettingView;

  private View llVideopricesettingView;

  /**
   * Set in the constructor and cleared at the end of unbind; a null value means the bindings were
   * already released.
   */
  protected T target;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes the Finder throw,
   * and target is then left partly filled. The layout must therefore already be in source. The
   * string argument only names the field in that error message.
   */
  public AnchorSettingBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
    target.rlErrorcontent = finder.findRequiredViewAsType(source, R.id.rl_errorcontent, "field 'rlErrorcontent'", RelativeLayout.class);
    View view;
    // A clickable view is first found as a plain View and then cast into its field, so the same
    // object is stored on target and given a listener. The same steps repeat for ll_titleuserinfo,
    // btn_verify and the two price rows.
    view = finder.findRequiredView(source, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
    target.rbReloading = finder.castView(view, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    rbReloadingView = view;
    // All five listeners call the same onViewClicked and pass the clicked View, so that one method
    // has to tell the views apart. The debouncing listener filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_titleuserinfo, "field 'llTitleuserinfo' and method 'onViewClicked'");
    target.llTitleuserinfo = finder.castView(view, R.id.ll_titleuserinfo, "field 'llTitleuserinfo'", LinearLayout.class);
    llTitleuserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.civUserhead = finder.findRequiredViewAsType(source, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
    // This id is read from cn.smssdk.gui.R rather than the app's own R, so the layout must contain
    // a view with that id for the lookup to succeed; tvTitle below does the same.
    target.tvNickname = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.llVerify = finder.findRequiredViewAsType(source, R.id.ll_verify, "field 'llVerify'", LinearLayout.class);
    target.ivVerify = finder.findRequiredViewAsType(source, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
    target.tvVerify = finder.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    target.llCertified = finder.findRequiredViewAsType(source, R.id.ll_certified, "field 'llCertified'", LinearLayout.class);
    target.ivCertified = finder.findRequiredViewAsType(source, R.id.iv_certified, "field 'ivCertified'", ImageView.class);
    target.tvCertified = finder.findRequiredViewAsType(source, R.id.tv_certified, "field 'tvCertified'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onViewClicked'");
    target.btnVerify = finder.castView(view, R.id.btn_verify, "field 'btnVerify'", RoundButton.class);
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cvAdbanner = finder.findRequiredViewAsType(source, R.id.cv_adbanner, "field 'cvAdbanner'", CardView.class);
    target.adbanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adbanner'", MZBannerView.class);
    target.rlvMenulist = finder.findRequiredViewAsType(source, R.id.rlv_menulist, "field 'rlvMenulist'", RecyclerView.class);
    target.llAnchorsetting = finder.findRequiredViewAsType(source, R.id.ll_anchorsetting, "field 'llAnchorsetting'", LinearLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llCharswitchsetting = finder.findRequiredViewAsType(source, R.id.ll_charswitchsetting, "field 'llCharswitchsetting'", RelativeLayout.class);
    target.tvChartitle = finder.findRequiredViewAsType(source, R.id.tv_chartitle, "field 'tvChartitle'", TextView.class);
    target.charhinttext = finder.findRequiredViewAsType(source, R.id.charhinttext, "field 'charhinttext'", TextView.class);
    target.sbCharswitch = finder.findRequiredViewAsType(source, R.id.sb_charswitch, "field 'sbCharswitch'", SwitchButton.class);
    // dividerChar is taken as a plain View with no cast, so any view class in the layout is
    // accepted here; dividerVoice does the same.
    target.dividerChar = finder.findRequiredView(source, R.id.divider_char, "field 'dividerChar'");
    target.llAudioswitchsetting = finder.findRequiredViewAsType(source, R.id.ll_audioswitchsetting, "field 'llAudioswitchsetting'", RelativeLayout.class);
    target.tvAudiotitle = finder.findRequiredViewAsType(source, R.id.tv_audiotitle, "field 'tvAudiotitle'", TextView.class);
    target.audiohinttext = finder.findRequiredViewAsType(source, R.id.audiohinttext, "field 'audiohinttext'", TextView.class);
    target.sbAudioswitch = finder.findRequiredViewAsType(source, R.id.sb_audioswitch, "field 'sbAudioswitch'", SwitchButton.class);
    view = finder.findRequiredView(source, R.id.ll_audiopricesetting, "field 'llAudiopricesetting' and method 'onViewClicked'");
    target.llAudiopricesetting = finder.castView(view, R.id.ll_audiopricesetting, "field 'llAudiopricesetting'", LinearLayout.class);
    llAudiopricesettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnAudioprice = finder.findRequiredViewAsType(source, R.id.btn_audioprice, "field 'btnAudioprice'", RoundButton.class);
    target.dividerVoice = finder.findRequiredView(source, R.id.divider_voice, "field 'dividerVoice'");
    target.ivdividerVoice = finder.findRequiredViewAsType(source, R.id.ivdivider_voice, "field 'ivdividerVoice'", ImageView.class);
    target.llVideoswitchsetting = finder.findRequiredViewAsType(source, R.id.ll_videoswitchsetting, "field 'llVideoswitchsetting'", RelativeLayout.class);
    target.tvVideotitle = finder.findRequiredViewAsType(source, R.id.tv_videotitle, "field 'tvVideotitle'", TextView.class);
    target.videohinttext = finder.findRequiredViewAsType(source, R.id.videohinttext, "field 'videohinttext'", TextView.class);
    target.sbVideoswitch = finder.findRequiredViewAsType(source, R.id.sb_videoswitch, "field 'sbVideoswitch'", SwitchButton.class);
    view = finder.findRequiredView(source, R.id.ll_videopricesetting, "field 'llVideopricesetting' and method 'onViewClicked'");
    target.llVideopricesetting = finder.castView(view, R.id.ll_videopricesetting, "field 'llVideopricesetting'", LinearLayout.class);
    llVideopricesettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnVideoprice = finder.findRequiredViewAsType(source, R.id.btn_videoprice, "field 'btnVideoprice'", RoundButton.class);
    target.ivdividerVideo = finder.findRequiredViewAsType(source, R.id.ivdivider_video, "field 'ivdividerVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point the activity must not read these fields, because all of them are null.
    target.osvContent = null;
    target.rlErrorcontent = null;
    target.rbReloading = null;
    target.llTitleuserinfo = null;
    target.civUserhead = null;
    target.tvNickname = null;
    target.llVerify = null;
    target.ivVerify = null;
    target.tvVerify = null;
    target.llCertified = null;
    target.ivCertified = null;
    target.tvCertified = null;
    target.btnVerify = null;
    target.cvAdbanner = null;
    target.adbanner = null;
    target.rlvMenulist = null;
    target.llAnchorsetting = null;
    target.tvTitle = null;
    target.llCharswitchsetting = null;
    target.tvChartitle = null;
    target.charhinttext = null;
    target.sbCharswitch = null;
    target.dividerChar = null;
    target.llAudioswitchsetting = null;
    target.tvAudiotitle = null;
    target.audiohinttext = null;
    target.sbAudioswitch = null;
    target.llAudiopricesetting = null;
    target.btnAudioprice = null;
    target.dividerVoice = null;
    target.ivdividerVoice = null;
    target.llVideoswitchsetting = null;
    target.tvVideotitle = null;
    target.videohinttext = null;
    target.sbVideoswitch = null;
    target.llVideopricesetting = null;
    target.btnVideoprice = null;
    target.ivdividerVideo = null;

    // Listeners are removed through the retained views because the target fields were cleared
    // above. Each anonymous listener captures target, so a listener left attached would keep the
    // activity reachable from its view.
    rbReloadingView.setOnClickListener(null);
    rbReloadingView = null;
    llTitleuserinfoView.setOnClickListener(null);
    llTitleuserinfoView = null;
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
    llAudiopricesettingView.setOnClickListener(null);
    llAudiopricesettingView = null;
    llVideopricesettingView.setOnClickListener(null);
    llVideopricesettingView = null;

    // Clearing target last marks the binder as spent, so any later unbind throws.
    this.target = null;
  }
}
