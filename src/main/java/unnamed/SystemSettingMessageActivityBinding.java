/*
 * Binds eighteen views of the message settings screen. Eight are SwitchButtons; the rest are
 * LinearLayouts, two SuperTextViews, a ProgressBar with a TextView, and a plain View. Three of
 * them, stvChoosetime, txtSayhelloSet and ll_update, get debounced click listeners that each pass
 * the tapped view to the screen's onViewClicked(View), so the screen tells them apart by that
 * view. Each of the three is also kept in a private field, so unbind can detach the listeners
 * after it nulls the screen's fields. Construct once, and unbind at most once, since a second call
 * throws.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingMessageActivity;

public class SystemSettingMessageActivityBinding<T extends SystemSettingMessageActivity> implements Unbinder {

  protected T target;

  /**
   * These three fields exist only for unbind: they hold the clickable views so their listeners can
   * be removed after the target's own references are nulled.
   */
  private View stvChoosetimeView;

  private View txtSayhelloSetView;

  private View llUpdateView;

  public SystemSettingMessageActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.sbNewmsgvoice = finder.findRequiredViewAsType(source, R.id.sb_newmsgvoice,
        "field 'sbNewmsgvoice'", SwitchButton.class);
    target.sbNewmsgshake = finder.findRequiredViewAsType(source, R.id.sb_newmsgshake,
        "field 'sbNewmsgshake'", SwitchButton.class);
    target.sbNewcallvoice = finder.findRequiredViewAsType(source, R.id.sb_newcallvoice,
        "field 'sbNewcallvoice'", SwitchButton.class);
    target.sbNewcallshake = finder.findRequiredViewAsType(source, R.id.sb_newcallshake,
        "field 'sbNewcallshake'", SwitchButton.class);
    target.disturbenable = finder.findRequiredViewAsType(source, R.id.disturbenable,
        "field 'disturbenable'", SwitchButton.class);
    target.llDisturbenable = finder.findRequiredViewAsType(source, R.id.ll_disturbenable,
        "field 'llDisturbenable'", LinearLayout.class);
    // view is reused for each clickable lookup. findRequiredView plus castView lets one found view
    // serve both the typed field and the listener, and the description names both, so a missing id
    // reports which field and method needed it.
    View view;
    view = finder.findRequiredView(source, R.id.stv_choosetime, "field 'stvChoosetime' and method 'onViewClicked'");
    target.stvChoosetime = finder.castView(view, R.id.stv_choosetime, "field 'stvChoosetime'", SuperTextView.class);
    stvChoosetimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbFllowerhint = finder.findRequiredViewAsType(source, R.id.sb_fllowerhint,
        "field 'sbFllowerhint'", SwitchButton.class);
    target.llfollowhint = finder.findRequiredViewAsType(source, R.id.llfollowhint,
        "field 'llfollowhint'", LinearLayout.class);
    target.llMiandarao = finder.findRequiredViewAsType(source, R.id.ll_miandarao,
        "field 'llMiandarao'", LinearLayout.class);
    target.sbSayhelloSet = finder.findRequiredViewAsType(source, R.id.sb_sayhello_set,
        "field 'sbSayhelloSet'", SwitchButton.class);
    target.layoutSetSayhelloPage = finder.findRequiredViewAsType(source, R.id.layout_set_sayhello_page,
        "field 'layoutSetSayhelloPage'", LinearLayout.class);
    target.sbShowMessageDetails = finder.findRequiredViewAsType(source, R.id.sb_show_message_details,
            "field 'sbShowMessageDetails'", SwitchButton.class);
    // Reassigning view does not lose the earlier view, which stvChoosetimeView still holds for
    // unbind.
    view= finder.findRequiredView(source, R.id.txt_sayhello_set, "field 'txtSayhelloSet' and method 'onViewClicked'");
    target.txtSayhelloSet = finder.castView(view, R.id.txt_sayhello_set, "field 'txtSayhelloSet'", SuperTextView.class);
    txtSayhelloSetView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // Looked up without a type, so the field stays a plain View; a missing id still throws.
    target.view_effect_line = finder.findRequiredView(source, R.id.view_effect_line,
        "field 'view_effect_line'");
    target.progress_effect = finder.findRequiredViewAsType(source, R.id.progress_effect,
        "field 'progress_effect'", ProgressBar.class);
    target.tv_effect_progress = finder.findRequiredViewAsType(source, R.id.tv_effect_progress,
        "field 'tv_effect_progress'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_update, "field 'll_update' and method 'onViewClicked'");
    target.ll_update = finder.castView(view, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    llUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sbNewmsgvoice = null;
    target.sbNewmsgshake = null;
    target.sbNewcallvoice = null;
    target.sbNewcallshake = null;
    target.disturbenable = null;
    target.llDisturbenable = null;
    target.stvChoosetime = null;
    target.sbFllowerhint = null;
    target.llfollowhint = null;
    target.llMiandarao = null;
    target.sbSayhelloSet = null;
    target.layoutSetSayhelloPage = null;
    target.sbShowMessageDetails = null;
    target.txtSayhelloSet = null;
    target.view_effect_line = null;
    target.progress_effect = null;
    target.tv_effect_progress = null;
    target.ll_update = null;

    // Listeners are removed after the fields are cleared. Each anonymous listener holds target, so
    // leaving one attached would keep the screen reachable from its view.
    stvChoosetimeView.setOnClickListener(null);
    stvChoosetimeView = null;

    txtSayhelloSetView.setOnClickListener(null);
    txtSayhelloSetView = null;

    llUpdateView.setOnClickListener(null);
    llUpdateView = null;

    // Nulling target last is what makes a repeated unbind hit the IllegalStateException above.
    this.target = null;
  }
}
