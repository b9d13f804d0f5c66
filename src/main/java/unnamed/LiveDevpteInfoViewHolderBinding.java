/*
 * Fills nine fields on a list-row view holder from required views in the row source, and unbind
 * clears them. The views span ImageView, TextView, FrameLayout, RelativeLayout, RoundButton and a
 * circular image type. Each lookup checks the type, so a layout whose view class differs from the
 * field type fails when the row is bound. No listeners are set, so unbind only nulls the fields.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.zego.dialog.AnchorListDialog;

public class LiveDevpteInfoViewHolderBinding<T extends AnchorListDialog.LiveDevpteInfoViewHolder> implements Unbinder {
  protected T target;

  public LiveDevpteInfoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Field names are camelCase while their ids are snake_case, so renaming a field changes only
    // the text in the error message, not the lookup.
    target.imgTopIcon = finder.findRequiredViewAsType(source, R.id.img_top_icon, "field 'imgTopIcon'", ImageView.class);
    target.txtTopNumber = finder.findRequiredViewAsType(source, R.id.txt_top_number, "field 'txtTopNumber'", TextView.class);
    target.layoutTopIcon = finder.findRequiredViewAsType(source, R.id.layout_top_icon, "field 'layoutTopIcon'", FrameLayout.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'", RoundButton.class);
    target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RoundButton.class);
    target.btnPk = finder.findRequiredViewAsType(source, R.id.btn_pk, "field 'btnPk'", RelativeLayout.class);
    target.pkStatus = finder.findRequiredViewAsType(source, R.id.pk_status, "field 'pkStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A holder unbound once cannot be unbound again without a new binding, because the second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgTopIcon = null;
    target.txtTopNumber = null;
    target.layoutTopIcon = null;
    target.rivHeadpho = null;
    target.nickname = null;
    target.tvLady = null;
    target.tvMan = null;
    target.btnPk = null;
    target.pkStatus = null;

    this.target = null;
  }
}
