/*
 * Looks up eight views of one row from source and stores them in the view holder's fields. Each
 * lookup is required, so a missing id fails in the constructor rather than at first use. unbind
 * nulls every field and then the holder reference, and a second call throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.SingleDogTeamDialog;

public class LiveOnlineMemberBinder<T extends SingleDogTeamDialog.LiveOnlineMemberViewHolder> implements Unbinder {
  protected T target;

  public LiveOnlineMemberBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tv_count_down = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.rb_invite = finder.findRequiredViewAsType(source, R.id.rb_invite, "field 'rb_invite'", RoundButton.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    // view_sex is kept as a plain View, with no type cast, unlike the other lookups.
    target.view_sex = finder.findRequiredView(source, R.id.view_sex, "field 'view_sex'");
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    // This id comes from cn.smssdk.gui.R, while the others come from com.mm.michat.R.
    target.tv_name = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_info = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.ll_invite = finder.findRequiredViewAsType(source, R.id.ll_invite, "field 'll_invite'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_count_down = null;
    target.rb_invite = null;
    target.cir_head = null;
    target.view_sex = null;
    target.iv_sex = null;
    target.tv_name = null;
    target.tv_info = null;
    target.ll_invite = null;

    // Clearing the reference last is what makes a second unbind throw.
    this.target = null;
  }
}
