/*
 * Binds seven views of a SplashPermissionDialog2: a title and a content text, cancel and confirm
 * AlxUrlRoundButtons, a close layout and two SuperTextViews. No click listeners are set here, so
 * unbind() only nulls the seven fields and the target.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.smssdk.gui.R;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.home.ui.fragment.SplashPermissionDialog2;

public class SplashPermissionDialog2Binding<T extends SplashPermissionDialog2> implements Unbinder {
  protected T target;

  public SplashPermissionDialog2Binding(T target, Finder finder, Object source) {
    this.target = target;

    // Only tv_title is read from cn.smssdk.gui.R, imported here as R. The remaining ids are fully
    // qualified as com.mm.michat.R, so the unqualified R in this file does not refer to the app's
    // resources.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.cancelbutton = finder.findRequiredViewAsType(source, com.mm.michat.R.id.cancelbutton, "field 'cancelbutton'", AlxUrlRoundButton.class);
    target.confirmbutton = finder.findRequiredViewAsType(source, com.mm.michat.R.id.confirmbutton, "field 'confirmbutton'", AlxUrlRoundButton.class);
    target.layoutClose = finder.findRequiredViewAsType(source, com.mm.michat.R.id.layout_close, "field 'layoutClose'", LinearLayout.class);
    target.tvWriteex = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_writeex, "field 'tvWriteex'", SuperTextView.class);
    target.rvReadphone = finder.findRequiredViewAsType(source, com.mm.michat.R.id.rv_readphone, "field 'rvReadphone'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind() clears target, so a second one throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;
    target.cancelbutton = null;
    target.confirmbutton = null;
    target.layoutClose = null;
    target.tvWriteex = null;
    target.rvReadphone = null;

    this.target = null;
  }
}
