/*
 * Fills fourteen view fields of the red envelope dialog from the source view, each through a
 * required typed lookup. Unbind nulls the same fields. No listeners are attached here, so unbind
 * has nothing to detach and only resets the fields and the target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.OpenRedEnvelopesDialog;

public class OpenRedEnvelopesDialogBinding<T extends OpenRedEnvelopesDialog> implements Unbinder {
  protected T target;

  public OpenRedEnvelopesDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view cannot be cast to the
    // given class, so the dialog's layout must contain every one of these ids. The string argument
    // only names the field in that error.
    target.tv_count_down = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.iv_open_text = finder.findRequiredViewAsType(source, R.id.iv_open_text, "field 'iv_open_text'", ImageView.class);
    target.ll_obtain_detail = finder.findRequiredViewAsType(source, R.id.ll_obtain_detail, "field 'll_obtain_detail'", LinearLayout.class);
    target.rl_red_top = finder.findRequiredViewAsType(source, R.id.rl_red_top, "field 'rl_red_top'", RelativeLayout.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // The round avatar fields are looked up as plain ImageView, so any ImageView subclass in the
    // layout passes the cast.
    target.civ_rob_head = finder.findRequiredViewAsType(source, R.id.civ_rob_head, "field 'civ_rob_head'", ImageView.class);
    target.tv_rob_money = finder.findRequiredViewAsType(source, R.id.tv_rob_money, "field 'tv_rob_money'", TextView.class);
    target.rl_open = finder.findRequiredViewAsType(source, R.id.rl_open, "field 'rl_open'", RelativeLayout.class);
    target.iv_close_none = finder.findRequiredViewAsType(source, R.id.iv_close_none, "field 'iv_close_none'", ImageView.class);
    target.tv_none = finder.findRequiredViewAsType(source, R.id.tv_none, "field 'tv_none'", TextView.class);
    target.stv_bottom_tips = finder.findRequiredViewAsType(source, R.id.stv_bottom_tips, "field 'stv_bottom_tips'", TextView.class);
    target.iv_arrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.cir_mammon_head = finder.findRequiredViewAsType(source, R.id.cir_mammon_head, "field 'cir_mammon_head'", ImageView.class);
    target.tv_mammon_name = finder.findRequiredViewAsType(source, R.id.tv_mammon_name, "field 'tv_mammon_name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice reaches this check with target already null and throws rather than clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_count_down = null;
    target.iv_open_text = null;
    target.ll_obtain_detail = null;
    target.rl_red_top = null;
    target.iv_close = null;
    target.civ_rob_head = null;
    target.tv_rob_money = null;
    target.rl_open = null;
    target.iv_close_none = null;
    target.tv_none = null;
    target.stv_bottom_tips = null;
    target.iv_arrow = null;
    target.cir_mammon_head = null;
    target.tv_mammon_name = null;

    this.target = null;
  }
}
