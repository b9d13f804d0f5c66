/*
 * Binds the live video fragment's fields to the views of its layout and sends taps on some of
 * those views to the fragment. The constructor looks up each id in source through the Finder,
 * casts the view to the field's declared type and assigns it to the target. Views that take taps
 * are also kept in private fields and get a debouncing listener that forwards to the target's
 * single onViewClicked. unbind later nulls the target's fields, removes those listeners through
 * the kept views and clears the target; it works only once per binding.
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
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.liveroom.fragment.LiveVideoFragment;
import com.tencent.ilivesdk.view.AVRootView;

/**
 * The generic bound lets the binding fill the fields of LiveVideoFragment or of any subclass, with
 * target typed as that subclass.
 */
public class LiveVideoFragmentBinding<T extends LiveVideoFragment> implements Unbinder {
  /**
   * Fragment being bound; non-null from construction until unbind, which uses a null value here to
   * reject a second call.
   */
  protected T target;

  /**
   * Copy of a clickable view that unbind uses to remove its listener after the target's field is
   * nulled; the other private View fields work the same way.
   */
  private View viewForClickView;

  private View arbExitView;

  private View layoutNoVoiceMemoView;

  private View imgAddVoiceMemoView;

  private View layoutYesVoiceMemoView;

  private View layoutPlayView;

  private View imgPlayVoiceMemoView;

  private View imgModifyVoiceMemoView;

  private View imgFullGuideView;

  private View btnStartView;

  private View imgLiveTipsView;

  private View imgSwitchCameraView;

  private View imgBeatifulView;

  /**
   * Any missing id or mismatched view class makes the Finder throw during construction, so a
   * layout without one of these views cannot produce a half-bound fragment.
   */
  public LiveVideoFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The AVRootView takes no listener, so one typed lookup is enough and it is bound before the
    // shared view variable is declared.
    target.avRootView = finder.findRequiredViewAsType(source, R.id.av_root_view, "field 'avRootView'", AVRootView.class);
    View view;
    // The layout id viewforclick is bound to the field viewForClick; the description string names
    // the field for the Finder's error message.
    view = finder.findRequiredView(source, R.id.viewforclick, "field 'viewForClick' and method 'onViewClicked'");
    target.viewForClick = finder.castView(view, R.id.viewforclick, "field 'viewForClick'", ImageView.class);
    viewForClickView = view;
    // Debounced so that a rapid second tap does not call onViewClicked again; this listener and
    // the ones below all call the same method, which must tell the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtStartTips = finder.findRequiredViewAsType(source, R.id.txt_start_tips, "field 'txtStartTips'", TextView.class);
    view = finder.findRequiredView(source, R.id.arb_exit, "field 'arbExit' and method 'onViewClicked'");
    target.arbExit = finder.castView(view, R.id.arb_exit, "field 'arbExit'", AlxUrlRoundButton.class);
    arbExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layoutExit, layoutLine3 and layoutSubTips are bound without listeners, so the fragment uses
    // them only through its fields.
    target.layoutExit = finder.findRequiredViewAsType(source, R.id.layout_exit, "field 'layoutExit'", RelativeLayout.class);
    target.layoutLine3 = finder.findRequiredViewAsType(source, R.id.layout_line3, "field 'layoutLine3'", LinearLayout.class);
    target.layoutSubTips = finder.findRequiredViewAsType(source, R.id.layout_sub_tips, "field 'layoutSubTips'", LinearLayout.class);
    // layoutNoVoiceMemo and layoutYesVoiceMemo further down both forward taps, and both reach
    // onViewClicked just like the buttons do.
    view = finder.findRequiredView(source, R.id.layout_no_voice_memo, "field 'layoutNoVoiceMemo' and method 'onViewClicked'");
    target.layoutNoVoiceMemo = finder.castView(view, R.id.layout_no_voice_memo, "field 'layoutNoVoiceMemo'", RelativeLayout.class);
    layoutNoVoiceMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutStart = finder.findRequiredViewAsType(source, R.id.layout_start, "field 'layoutStart'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.img_add_voice_memo, "field 'imgAddVoiceMemo' and method 'onViewClicked'");
    target.imgAddVoiceMemo = finder.castView(view, R.id.img_add_voice_memo, "field 'imgAddVoiceMemo'", ImageView.class);
    imgAddVoiceMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_yes_voice_memo, "field 'layoutYesVoiceMemo' and method 'onViewClicked'");
    target.layoutYesVoiceMemo = finder.castView(view, R.id.layout_yes_voice_memo, "field 'layoutYesVoiceMemo'", RelativeLayout.class);
    layoutYesVoiceMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layoutPlay and imgPlayVoiceMemo each get their own listener, so a tap can reach the handler
    // with either view as v.
    view = finder.findRequiredView(source, R.id.layout_play, "field 'layoutPlay' and method 'onViewClicked'");
    target.layoutPlay = finder.castView(view, R.id.layout_play, "field 'layoutPlay'", RelativeLayout.class);
    layoutPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutVoiceMemo = finder.findRequiredViewAsType(source, R.id.layout_voice_memo, "field 'layoutVoiceMemo'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.img_play_voice_memo, "field 'imgPlayVoiceMemo' and method 'onViewClicked'");
    target.imgPlayVoiceMemo = finder.castView(view, R.id.img_play_voice_memo, "field 'imgPlayVoiceMemo'", ImageView.class);
    imgPlayVoiceMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The duration text is bound under the name txtVoiceMomoDuration, which must match the
    // target's field exactly.
    target.txtVoiceMomoDuration = finder.findRequiredViewAsType(source, R.id.txt_voice_momo_duration, "field 'txtVoiceMomoDuration'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_modify_voice_memo, "field 'imgModifyVoiceMemo' and method 'onViewClicked'");
    target.imgModifyVoiceMemo = finder.castView(view, R.id.img_modify_voice_memo, "field 'imgModifyVoiceMemo'", ImageView.class);
    imgModifyVoiceMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_full_guide, "field 'imgFullGuide' and method 'onViewClicked'");
    target.imgFullGuide = finder.castView(view, R.id.img_full_guide, "field 'imgFullGuide'", ImageView.class);
    imgFullGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlVideochatprepare = finder.findRequiredViewAsType(source, R.id.rl_videochatprepare, "field 'rlVideochatprepare'", RelativeLayout.class);
    target.txtPrice = finder.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    // castView checks the view at btn_start against RoundButton and throws if the layout uses
    // another class for this id.
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = finder.castView(view, R.id.btn_start, "field 'btnStart'", RoundButton.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTips = finder.findRequiredViewAsType(source, R.id.layout_tips, "field 'layoutTips'", RelativeLayout.class);
    target.txtTips = finder.findRequiredViewAsType(source, R.id.txt_tips, "field 'txtTips'", TextView.class);
    target.txtTips1 = finder.findRequiredViewAsType(source, R.id.txt_tips1, "field 'txtTips1'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_live_tips, "field 'imgLiveTips' and method 'onViewClicked'");
    target.imgLiveTips = finder.castView(view, R.id.img_live_tips, "field 'imgLiveTips'", ImageView.class);
    imgLiveTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_switch_camera, "field 'imgSwitchCamera' and method 'onViewClicked'");
    target.imgSwitchCamera = finder.castView(view, R.id.img_switch_camera, "field 'imgSwitchCamera'", ImageView.class);
    imgSwitchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last clickable view; after this every private View field is set, which unbind relies on when
    // it removes listeners without null checks.
    view = finder.findRequiredView(source, R.id.img_beatiful, "field 'imgBeatiful' and method 'onViewClicked'");
    target.imgBeatiful = finder.castView(view, R.id.img_beatiful, "field 'imgBeatiful'", ImageView.class);
    imgBeatifulView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The beauty control view and llInvideochating are only bound; the fragment drives them
    // through its fields.
    target.mybeautyview = finder.findRequiredViewAsType(source, R.id.mybeautyview, "field 'mybeautyview'", MyBeautyControlView.class);
    target.llInvideochating = finder.findRequiredViewAsType(source, R.id.ll_invideochating, "field 'llInvideochating'", LinearLayout.class);
  }

  /**
   * Reverses the constructor; must be called at most once, as the guard below throws on a repeat.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // this.target becomes null only on the last line of this method, so null here means an earlier
    // unbind finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references keeps the fragment from holding on to views of a layout that is
    // gone; fragment code that reads them afterwards gets null.
    target.avRootView = null;
    target.viewForClick = null;
    target.txtStartTips = null;
    target.arbExit = null;
    target.layoutExit = null;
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
    target.layoutTips = null;
    target.txtTips = null;
    target.txtTips1 = null;
    target.imgLiveTips = null;
    target.imgSwitchCamera = null;
    target.imgBeatiful = null;
    target.mybeautyview = null;
    target.llInvideochating = null;

    // The anonymous listeners each hold the target, so setting them to null stops these views from
    // keeping the fragment reachable.
    viewForClickView.setOnClickListener(null);
    viewForClickView = null;
    arbExitView.setOnClickListener(null);
    arbExitView = null;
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
    imgLiveTipsView.setOnClickListener(null);
    imgLiveTipsView = null;
    imgSwitchCameraView.setOnClickListener(null);
    imgSwitchCameraView = null;
    imgBeatifulView.setOnClickListener(null);
    imgBeatifulView = null;

    // Cleared last, so a second unbind is refused only after all the steps above have run.
    this.target = null;
  }
}
