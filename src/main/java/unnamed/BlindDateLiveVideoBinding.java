/*
 * Binds the views of a BlinddateLiveVideoActivity layout, including an AVRootView and a
 * MyBeautyControlView, into the activity's fields. Clicks on thirteen of those views go to the
 * activity's single onViewClicked method. The constructor looks each view up through the
 * ButterKnife Finder. For clickable views it keeps the untyped View in a private field, so unbind
 * can detach the listener after the activity's own field is cleared. Because every click reaches
 * the same method with the clicked view, the activity tells them apart itself. unbind runs once; a
 * second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.faceunity.ui.MyBeautyControlView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.BlinddateLiveVideoActivity;
import com.tencent.ilivesdk.view.AVRootView;

public class BlindDateLiveVideoBinding<T extends BlinddateLiveVideoActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; the anonymous listeners hold the constructor's
   * final parameter instead of reading this field.
   */
  protected T target;

  /**
   * Each of these fields mirrors one clickable view set on the target, so unbind can still reach
   * the view to remove its listener.
   */
  private View viewForClickView;

  private View layoutNoVoiceMemoView;

  private View imgAddVoiceMemoView;

  private View layoutYesVoiceMemoView;

  private View layoutPlayView;

  private View imgPlayVoiceMemoView;

  private View imgModifyVoiceMemoView;

  private View imgFullGuideView;

  private View btnStartView;

  private View ivCloseVideoChatView;

  private View imgLiveTipsView;

  private View imgSwitchCameraView;

  private View imgBeautifulView;

  /**
   * All lookups are required: a missing id, or a view whose class differs from the one passed to
   * castView or findRequiredViewAsType, makes the Finder throw, naming the quoted description.
   */
  public BlindDateLiveVideoBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.avRootView = finder.findRequiredViewAsType(source, R.id.av_root_view, "field 'avRootView'", AVRootView.class);
    View view;
    // viewforclick is fetched as a plain View first, so the same object can be cast to ImageView
    // for the field, saved for unbind and given a listener.
    view = finder.findRequiredView(source, R.id.viewforclick, "field 'viewForClick' and method 'onViewClicked'");
    target.viewForClick = finder.castView(view, R.id.viewforclick, "field 'viewForClick'", ImageView.class);
    viewForClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which
    // forwards the view unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtStartTips = finder.findRequiredViewAsType(source, R.id.txt_start_tips, "field 'txtStartTips'", TextView.class);
    target.layoutLine3 = finder.findRequiredViewAsType(source, R.id.layout_line3, "field 'layoutLine3'", LinearLayout.class);
    target.layoutSubTips = finder.findRequiredViewAsType(source, R.id.layout_sub_tips, "field 'layoutSubTips'", LinearLayout.class);
    // layoutNoVoiceMemo and layoutYesVoiceMemo are both RelativeLayouts wired to the same handler,
    // so the handler can tell them apart only by the view it receives.
    view = finder.findRequiredView(source, R.id.layout_no_voice_memo, "field 'layoutNoVoiceMemo' and method 'onViewClicked'");
    target.layoutNoVoiceMemo = finder.castView(view, R.id.layout_no_voice_memo, "field 'layoutNoVoiceMemo'", RelativeLayout.class);
    layoutNoVoiceMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutStart = finder.findRequiredViewAsType(source, R.id.layout_start, "field 'layoutStart'", LinearLayout.class);
    // imgAddVoiceMemo is an ImageView; a different widget class at this id would fail the castView
    // check while binding.
    view = finder.findRequiredView(source, R.id.img_add_voice_memo, "field 'imgAddVoiceMemo' and method 'onViewClicked'");
    target.imgAddVoiceMemo = finder.castView(view, R.id.img_add_voice_memo, "field 'imgAddVoiceMemo'", ImageView.class);
    imgAddVoiceMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_yes_voice_memo, "field 'layoutYesVoiceMemo' and method 'onViewClicked'");
    target.layoutYesVoiceMemo = finder.castView(view, R.id.layout_yes_voice_memo, "field 'layoutYesVoiceMemo'", RelativeLayout.class);
    layoutYesVoiceMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutPlay and imgPlayVoiceMemo below are separate clickable views, and each gets its own
    // listener instance.
    view = finder.findRequiredView(source, R.id.layout_play, "field 'layoutPlay' and method 'onViewClicked'");
    target.layoutPlay = finder.castView(view, R.id.layout_play, "field 'layoutPlay'", RelativeLayout.class);
    layoutPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutVoiceMemo sits between the click bindings but is bound without a listener.
    target.layoutVoiceMemo = finder.findRequiredViewAsType(source, R.id.layout_voice_memo, "field 'layoutVoiceMemo'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.img_play_voice_memo, "field 'imgPlayVoiceMemo' and method 'onViewClicked'");
    target.imgPlayVoiceMemo = finder.castView(view, R.id.img_play_voice_memo, "field 'imgPlayVoiceMemo'", ImageView.class);
    imgPlayVoiceMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtVoiceMomoDuration = finder.findRequiredViewAsType(source, R.id.txt_voice_momo_duration, "field 'txtVoiceMomoDuration'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_modify_voice_memo, "field 'imgModifyVoiceMemo' and method 'onViewClicked'");
    target.imgModifyVoiceMemo = finder.castView(view, R.id.img_modify_voice_memo, "field 'imgModifyVoiceMemo'", ImageView.class);
    imgModifyVoiceMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_full_guide, "field 'imgFullGuide' and method 'onViewClicked'");
    target.imgFullGuide = finder.castView(view, R.id.img_full_guide, "field 'imgFullGuide'", ImageView.class);
    imgFullGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlVideochatprepare and txtPrice are bound by type only and receive no listener.
    target.rlVideochatprepare = finder.findRequiredViewAsType(source, R.id.rl_videochatprepare, "field 'rlVideochatprepare'", RelativeLayout.class);
    target.txtPrice = finder.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    // btnStart is cast to RoundButton, the only clickable view here that is neither an ImageView
    // nor a RelativeLayout.
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = finder.castView(view, R.id.btn_start, "field 'btnStart'", RoundButton.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view stored for unbind is ivCloseVideoChatView; keep it paired with ivClosevidechat when
    // editing either block.
    view = finder.findRequiredView(source, R.id.iv_closevidechat, "field 'ivClosevidechat' and method 'onViewClicked'");
    target.ivClosevidechat = finder.castView(view, R.id.iv_closevidechat, "field 'ivClosevidechat'", ImageView.class);
    ivCloseVideoChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutTips, txtTips and txtTips1 are display-only here and get no listener.
    target.layoutTips = finder.findRequiredViewAsType(source, R.id.layout_tips, "field 'layoutTips'", RelativeLayout.class);
    target.txtTips = finder.findRequiredViewAsType(source, R.id.txt_tips, "field 'txtTips'", TextView.class);
    target.txtTips1 = finder.findRequiredViewAsType(source, R.id.txt_tips1, "field 'txtTips1'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_live_tips, "field 'imgLiveTips' and method 'onViewClicked'");
    target.imgLiveTips = finder.castView(view, R.id.img_live_tips, "field 'imgLiveTips'", ImageView.class);
    imgLiveTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgSwitchCamera and imgBeatiful follow the same fetch, cast, store and listen steps as the
    // views above.
    view = finder.findRequiredView(source, R.id.img_switch_camera, "field 'imgSwitchCamera' and method 'onViewClicked'");
    target.imgSwitchCamera = finder.castView(view, R.id.img_switch_camera, "field 'imgSwitchCamera'", ImageView.class);
    imgSwitchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_beatiful, "field 'imgBeatiful' and method 'onViewClicked'");
    target.imgBeatiful = finder.castView(view, R.id.img_beatiful, "field 'imgBeatiful'", ImageView.class);
    // imgBeautifulView is the stored counterpart of the target's imgBeatiful field and is the one
    // cleared in unbind.
    imgBeautifulView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mybeautyview and llInvideochating end the lookups; neither is clickable here.
    target.mybeautyview = finder.findRequiredViewAsType(source, R.id.mybeautyview, "field 'mybeautyview'", MyBeautyControlView.class);
    target.llInvideochating = finder.findRequiredViewAsType(source, R.id.ll_invideochating, "field 'llInvideochating'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields leaves the activity without references to the layout's views; each
    // field bound in the constructor appears here once.
    target.avRootView = null;
    target.viewForClick = null;
    target.txtStartTips = null;
    target.layoutLine3 = null;
    target.layoutSubTips = null;
    target.layoutNoVoiceMemo = null;
    target.layoutStart = null;
    target.imgAddVoiceMemo = null;
    target.layoutYesVoiceMemo = null;
    target.layoutPlay = null;
    target.layoutVoiceMemo = null;
    target.imgPlayVoiceMemo = null;
    target.txtVoiceMomoDuration = null;
    target.imgModifyVoiceMemo = null;
    target.imgFullGuide = null;
    target.rlVideochatprepare = null;
    target.txtPrice = null;
    target.btnStart = null;
    target.ivClosevidechat = null;
    target.layoutTips = null;
    target.txtTips = null;
    target.txtTips1 = null;
    target.imgLiveTips = null;
    target.imgSwitchCamera = null;
    target.imgBeatiful = null;
    target.mybeautyview = null;
    target.llInvideochating = null;

    // Listeners are removed through the stored views, since the target fields above are already
    // null; this also drops each listener's captured reference to the activity.
    viewForClickView.setOnClickListener(null);
    viewForClickView = null;
    layoutNoVoiceMemoView.setOnClickListener(null);
    layoutNoVoiceMemoView = null;
    imgAddVoiceMemoView.setOnClickListener(null);
    imgAddVoiceMemoView = null;
    layoutYesVoiceMemoView.setOnClickListener(null);
    layoutYesVoiceMemoView = null;
    layoutPlayView.setOnClickListener(null);
    layoutPlayView = null;
    imgPlayVoiceMemoView.setOnClickListener(null);
    imgPlayVoiceMemoView = null;
    imgModifyVoiceMemoView.setOnClickListener(null);
    imgModifyVoiceMemoView = null;
    imgFullGuideView.setOnClickListener(null);
    imgFullGuideView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    ivCloseVideoChatView.setOnClickListener(null);
    ivCloseVideoChatView = null;
    imgLiveTipsView.setOnClickListener(null);
    imgLiveTipsView = null;
    imgSwitchCameraView.setOnClickListener(null);
    imgSwitchCameraView = null;
    imgBeautifulView.setOnClickListener(null);
    imgBeautifulView = null;

    // Cleared last, so the guard at the top of unbind sees null only after all other cleanup has
    // run.
    this.target = null;
  }
}
