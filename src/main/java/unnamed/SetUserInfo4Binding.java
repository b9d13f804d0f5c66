/*
 * Binds the views of a user-profile editing screen's layout onto fields of the activity passed in,
 * and later releases them. The constructor runs first: it asks the Finder to locate each view in
 * source by resource id, casts it to the field's declared widget type and stores it on the target.
 * unbind is the matching teardown. It nulls every field the constructor set, in the same order,
 * and then drops its own reference to the target. A second unbind call is rejected, so the two
 * calls are expected exactly once each, in that order.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity4;

/**
 * Because the type parameter is bounded by the activity class, the same binding also serves any
 * subclass of it, and every field written here must be visible to this package's code.
 */
public class SetUserInfo4Binding<T extends SetUserInfoActivity4> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes. Its null state is what marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * The Finder decides how source is searched, so source can be whatever container the Finder
   * understands. Each lookup is "required": a missing id or a view of the wrong class makes the
   * call throw, and the constructor stops there.
   */
  public SetUserInfo4Binding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup follows one pattern: resource id, a description used only in the error message,
    // and the class the found view is cast to before assignment.
    target.rb_examine = finder.findRequiredViewAsType(source, R.id.rb_examine, "field 'rb_examine'", RoundButton.class);
    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", SquareImageView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Looked up without a type, so the field receives a plain View and no cast is checked.
    target.spiteLine = finder.findRequiredView(source, R.id.spite_line, "field 'spiteLine'");
    // The id comes from a different package's R class rather than the app's own, so the inflated
    // layout must still contain a view carrying that id.
    target.tv_right = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_right, "field 'tv_right'", TextView.class);
    target.rbChangeheadpho = finder.findRequiredViewAsType(source, R.id.rb_changeheadpho, "field 'rbChangeheadpho'", RoundButton.class);
    target.obsContent = finder.findRequiredViewAsType(source, R.id.obscontent, "field 'obsContent'", ObservableScrollView.class);
    target.ll_title = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.topNickname = finder.findRequiredViewAsType(source, R.id.topnickname, "field 'topNickname'", TextView.class);
    target.stvNickname = finder.findRequiredViewAsType(source, R.id.stv_nickname, "field 'stvNickname'", TextView.class);
    target.layoutNickname = finder.findRequiredViewAsType(source, R.id.layout_nickname, "field 'layoutNickname'", RelativeLayout.class);
    target.stvBirthday = finder.findRequiredViewAsType(source, R.id.stv_birthday, "field 'stvBirthday'", TextView.class);
    target.layoutBirthday = finder.findRequiredViewAsType(source, R.id.layout_birthday, "field 'layoutBirthday'", RelativeLayout.class);
    target.stvArea = finder.findRequiredViewAsType(source, R.id.stv_area, "field 'stvArea'", TextView.class);
    target.layoutArea = finder.findRequiredViewAsType(source, R.id.layout_area, "field 'layoutArea'", RelativeLayout.class);
    target.stvHeight = finder.findRequiredViewAsType(source, R.id.stv_height, "field 'stvHeight'", TextView.class);
    target.layoutHeight = finder.findRequiredViewAsType(source, R.id.layout_height, "field 'layoutHeight'", RelativeLayout.class);
    target.stvWc = finder.findRequiredViewAsType(source, R.id.stv_wc, "field 'stvWc'", TextView.class);
    target.layoutWc = finder.findRequiredViewAsType(source, R.id.layout_wc, "field 'layoutWc'", RelativeLayout.class);
    target.stvWork = finder.findRequiredViewAsType(source, R.id.stv_work, "field 'stvWork'", TextView.class);
    target.layoutWork = finder.findRequiredViewAsType(source, R.id.layout_work, "field 'layoutWork'", RelativeLayout.class);
    target.stvMemotext = finder.findRequiredViewAsType(source, R.id.stv_memotext, "field 'stvMemotext'", TextView.class);
    target.layoutMemotext = finder.findRequiredViewAsType(source, R.id.layout_memotext, "field 'layoutMemotext'", RelativeLayout.class);
    target.stvMemosound = finder.findRequiredViewAsType(source, R.id.stv_memosound, "field 'stvMemosound'", TextView.class);
    target.cardPalymemosound = finder.findRequiredViewAsType(source, R.id.card_palymemosound, "field 'cardPalymemosound'", CardView.class);
    target.ivStatus = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvCountdown = finder.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.ivResetmemosound = finder.findRequiredViewAsType(source, R.id.iv_resetmemosound, "field 'ivResetmemosound'", ImageView.class);
    target.layoutMemoSound = finder.findRequiredViewAsType(source, R.id.layout_memosound, "field 'layoutMemoSound'", RelativeLayout.class);
    target.rlCanxxoo = finder.findRequiredViewAsType(source, R.id.rl_canxxoo, "field 'rlCanxxoo'", RelativeLayout.class);
    target.tvCanxxoo = finder.findRequiredViewAsType(source, R.id.tv_canxxoo, "field 'tvCanxxoo'", TextView.class);
    target.layoutEmotion = finder.findRequiredViewAsType(source, R.id.layout_emotion, "field 'layoutEmotion'", RelativeLayout.class);
    target.tvEmotion = finder.findRequiredViewAsType(source, R.id.tv_emotion, "field 'tvEmotion'", TextView.class);
    target.labelHint = finder.findRequiredViewAsType(source, R.id.labelhint, "field 'labelHint'", TextView.class);
    target.selectLabel = finder.findRequiredViewAsType(source, R.id.selectlabel, "field 'selectLabel'", FlowLayout.class);
    target.layoutLabel = finder.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", RelativeLayout.class);
    target.layoutSelflabel = finder.findRequiredViewAsType(source, R.id.layout_selflabel, "field 'layoutSelflabel'", LinearLayout.class);
    target.tvLikelabelhint = finder.findRequiredViewAsType(source, R.id.tv_likelabelhint, "field 'tvLikelabelhint'", TextView.class);
    target.selectLikelabel = finder.findRequiredViewAsType(source, R.id.selectlikelabel, "field 'selectLikelabel'", FlowLayout.class);
    target.layoutLikelabel = finder.findRequiredViewAsType(source, R.id.layout_likelabel, "field 'layoutLikelabel'", RelativeLayout.class);
    target.layoutSelflikeable = finder.findRequiredViewAsType(source, R.id.layout_selflikeable, "field 'layoutSelflikeable'", LinearLayout.class);
    target.tvBaseinfocount = finder.findRequiredViewAsType(source, R.id.tv_baseinfocount, "field 'tvBaseinfocount'", TextView.class);
    target.tvSelfinfocount = finder.findRequiredViewAsType(source, R.id.tv_selfinfocount, "field 'tvSelfinfocount'", TextView.class);
    target.tvOtherinfocount = finder.findRequiredViewAsType(source, R.id.tv_otherinfocount, "field 'tvOtherinfocount'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is read once so the null check and all the assignments below act on the same
    // object.
    T target = this.target;
    // The target is set to null at the end of a successful unbind, so calling unbind twice lands
    // here instead of silently nulling fields of a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field stops the activity from keeping the view tree reachable after unbinding.
    // Activity code that reads these fields afterwards will see null, so it must not touch them
    // once unbind has run.
    target.rb_examine = null;
    target.ivHeadpho = null;
    target.ivBack = null;
    target.spiteLine = null;
    target.tv_right = null;
    target.rbChangeheadpho = null;
    target.obsContent = null;
    target.ll_title = null;
    target.topNickname = null;
    target.stvNickname = null;
    target.layoutNickname = null;
    target.stvBirthday = null;
    target.layoutBirthday = null;
    target.stvArea = null;
    target.layoutArea = null;
    target.stvHeight = null;
    target.layoutHeight = null;
    target.stvWc = null;
    target.layoutWc = null;
    target.stvWork = null;
    target.layoutWork = null;
    target.stvMemotext = null;
    target.layoutMemotext = null;
    target.stvMemosound = null;
    target.cardPalymemosound = null;
    target.ivStatus = null;
    target.tvCountdown = null;
    target.ivResetmemosound = null;
    target.layoutMemoSound = null;
    target.rlCanxxoo = null;
    target.tvCanxxoo = null;
    target.layoutEmotion = null;
    target.tvEmotion = null;
    target.labelHint = null;
    target.selectLabel = null;
    target.layoutLabel = null;
    target.layoutSelflabel = null;
    target.tvLikelabelhint = null;
    target.selectLikelabel = null;
    target.layoutLikelabel = null;
    target.layoutSelflikeable = null;
    target.tvBaseinfocount = null;
    target.tvSelfinfocount = null;
    target.tvOtherinfocount = null;

    // Cleared last, after every field, so the guard above only trips once the teardown has fully
    // completed.
    this.target = null;
  }
}
