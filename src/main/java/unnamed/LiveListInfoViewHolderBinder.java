/*
 * Fills fourteen view fields of the live list item holder from views found under source by id, and
 * unbind clears the same fields in the same order. The constructor and unbind share only the
 * target reference. unbind nulls it last, so a second call finds null and throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.fragment.LiveListFragment;

public class LiveListInfoViewHolderBinder<T extends LiveListFragment.LiveListInfoViewHolder> implements Unbinder {
  protected T target;

  public LiveListInfoViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in declaration order. A missing or wrongly typed view throws at that line, the
    // fields before it stay bound, and the later fields keep whatever they held.
    target.iv_rob_envelopes = finder.findRequiredViewAsType(source, R.id.iv_rob_envelopes, "field 'iv_rob_envelopes'", ImageView.class);
    target.iv_pk = finder.findRequiredViewAsType(source, R.id.iv_pk, "field 'iv_pk'", ImageView.class);
    // From here the field names differ from the layout ids, for example imgHead is bound to
    // img_head. The quoted string names the field, not the id, so error messages point at the
    // holder's field.
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    // Both the women and men RoundButtons are required lookups, so the item layout must contain
    // both ids.
    target.txtAgeSexWomen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_women, "field 'txtAgeSexWomen'", RoundButton.class);
    target.txtAgeSexMen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_men, "field 'txtAgeSexMen'", RoundButton.class);
    target.txtLiveNumber = finder.findRequiredViewAsType(source, R.id.txt_live_number, "field 'txtLiveNumber'", TextView.class);
    target.txtLocationCity = finder.findRequiredViewAsType(source, R.id.txt_location_city, "field 'txtLocationCity'", TextView.class);
    target.layoutLocation = finder.findRequiredViewAsType(source, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
    target.layoutTop = finder.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.imgCover = finder.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.txtLiveTitle = finder.findRequiredViewAsType(source, R.id.txt_live_title, "field 'txtLiveTitle'", TextView.class);
    target.txtLiving = finder.findRequiredViewAsType(source, R.id.txt_living, "field 'txtLiving'", TextView.class);
    target.txtLiveType = finder.findRequiredViewAsType(source, R.id.txt_live_type, "field 'txtLiveType'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field drops the holder's references to the item views once the bindings
    // are released.
    target.iv_rob_envelopes = null;
    target.iv_pk = null;
    target.imgHead = null;
    target.txtNickname = null;
    target.txtAgeSexWomen = null;
    target.txtAgeSexMen = null;
    target.txtLiveNumber = null;
    target.txtLocationCity = null;
    target.layoutLocation = null;
    target.layoutTop = null;
    target.imgCover = null;
    target.txtLiveTitle = null;
    target.txtLiving = null;
    target.txtLiveType = null;

    this.target = null;
  }
}
