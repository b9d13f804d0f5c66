/*
 * Attaches fifteen views of a layout source to a SeSelfMemosoundActivity. The layout includes an
 * error view with a reload button, record and reset controls, start and pause play images, and a
 * voice time label. The constructor looks each one up through ButterKnife's Finder, and for the
 * reload, reset-record, start-play and pause-play views it also installs a debounced listener that
 * forwards to the activity's onViewClicked. Those four views are held in private fields so unbind
 * can detach their listeners after nulling the activity's fields. The target is released last,
 * which makes a second unbind throw.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SeSelfMemosoundActivity;

public class SeSelfMemosoundBinder<T extends SeSelfMemosoundActivity> implements Unbinder {
  /**
   * Only ever null after unbind has finished; unbind reads it first to reject a repeated call.
   */
  protected T target;

  /**
   * Same object as target.rbReloading, kept here because that field is nulled before the listener
   * is removed.
   */
  private View reloadingView;

  private View resetRecordView;

  private View startPlayView;

  private View pausePlayView;

  /**
   * Assignments happen in layout-agnostic order; any missing id or wrong widget class throws from
   * Finder at that point and leaves the activity partly populated.
   */
  public SeSelfMemosoundBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.llmemosoundcontent = finder.findRequiredViewAsType(source, R.id.ll_memosoundcontent, "field 'llmemosoundcontent'", LinearLayout.class);
    target.viewError = finder.findRequiredViewAsType(source, R.id.errorview, "field 'viewError'", RelativeLayout.class);
    View view;
    // The reload button is typed as the framework's RoundButton; castView checks that type and
    // throws if the found view is something else.
    view = finder.findRequiredView(source, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
    target.rbReloading = finder.castView(view, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    reloadingView = view;
    // The listener keeps a reference to the constructor's target and stays active until unbind
    // clears it, regardless of this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutRecord = finder.findRequiredViewAsType(source, R.id.layout_record, "field 'layoutRecord'", RelativeLayout.class);
    // A plain TextView here, unlike the AlxUrlTextView typed views bound under the same id name by
    // the cover binders.
    target.tvCoverrequire = finder.findRequiredViewAsType(source, R.id.tv_coverrequire, "field 'tvCoverrequire'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_reset_record, "field 'imgResetRecord' and method 'onViewClicked'");
    target.imgResetRecord = finder.castView(view, R.id.img_reset_record, "field 'imgResetRecord'", ImageView.class);
    resetRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutStartRecord = finder.findRequiredViewAsType(source, R.id.layout_start_record, "field 'layoutStartRecord'", FrameLayout.class);
    target.imgVoiceBigbj = finder.findRequiredViewAsType(source, R.id.img_voice_big_bj, "field 'imgVoiceBigbj'", ImageView.class);
    target.imgVoiceSmallbj = finder.findRequiredViewAsType(source, R.id.img_voice_small_bj, "field 'imgVoiceSmallbj'", ImageView.class);
    target.imgStartRecord = finder.findRequiredViewAsType(source, R.id.img_start_record, "field 'imgStartRecord'", ImageView.class);
    target.layoutStartAndPause = finder.findRequiredViewAsType(source, R.id.layout_startandpause, "field 'layoutStartAndPause'", FrameLayout.class);
    // Start and pause play are bound as two separate views, each with its own listener, and both
    // forward to the same handler.
    view = finder.findRequiredView(source, R.id.img_start_play, "field 'imgStartPlay' and method 'onViewClicked'");
    target.imgStartPlay = finder.castView(view, R.id.img_start_play, "field 'imgStartPlay'", ImageView.class);
    startPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_pause_play, "field 'imgPausePlay' and method 'onViewClicked'");
    target.imgPausePlay = finder.castView(view, R.id.img_pause_play, "field 'imgPausePlay'", ImageView.class);
    pausePlayView = view;
    // Like the other three, this callback hands the clicked view to onViewClicked, so the activity
    // must tell the buttons apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvVoicetime = finder.findRequiredViewAsType(source, R.id.tv_voicetime, "field 'tvVoicetime'", TextView.class);
    // The last required lookup; once it succeeds every target field assigned here is non-null.
    target.recordStatus = finder.findRequiredViewAsType(source, R.id.record_status, "field 'recordStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a second call because this.target was nulled at the end of the first; throws
    // rather than dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llmemosoundcontent = null;
    target.viewError = null;
    target.rbReloading = null;
    target.layoutRecord = null;
    target.tvCoverrequire = null;
    target.imgResetRecord = null;
    target.layoutStartRecord = null;
    target.imgVoiceBigbj = null;
    target.imgVoiceSmallbj = null;
    target.imgStartRecord = null;
    target.layoutStartAndPause = null;
    target.imgStartPlay = null;
    target.imgPausePlay = null;
    target.tvVoicetime = null;
    target.recordStatus = null;

    // Detaching before dropping each reference removes the view's link to the listener and,
    // through it, to the activity.
    reloadingView.setOnClickListener(null);
    reloadingView = null;
    resetRecordView.setOnClickListener(null);
    resetRecordView = null;
    startPlayView.setOnClickListener(null);
    startPlayView = null;
    pausePlayView.setOnClickListener(null);
    pausePlayView = null;

    // Cleared last so the guard reflects a fully completed unbind.
    this.target = null;
  }
}
