/*
 * Connects a live-list view holder to its fourteen views. The constructor finds each view in
 * source by id through the Finder, casts it to the stated class and writes it into the holder's
 * field. unbind nulls the same fields and then drops the holder. Several holder fields are named
 * differently from their ids, for example imgHead for img_head, so the mapping is set only by
 * these assignments.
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
import com.mm.michat.liveroom.fragment.LiveFollowListFragment;

public class LiveListInfoBinder<T extends LiveFollowListFragment.LiveListInfoViewHolder> implements Unbinder {
  protected T target;

  public LiveListInfoBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a view that is missing or of another class stops construction, and
    // the quoted field text appears in that error. The quoted text must follow the holder field's
    // name, not the id.
    target.iv_rob_envelopes = finder.findRequiredViewAsType(source, R.id.iv_rob_envelopes, "field 'iv_rob_envelopes'", ImageView.class);
    target.iv_pk = finder.findRequiredViewAsType(source, R.id.iv_pk, "field 'iv_pk'", ImageView.class);
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    // Both age views, txtAgeSexWomen and txtAgeSexMen, are bound together, so the layout must
    // contain both ids even if only one is shown at a time.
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

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind again after a successful unbind throws here, because target was cleared at
    // the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The list of fields cleared must stay in step with the assignments in the constructor; any
    // field left out keeps its view reference after unbind.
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

    // Clearing target both releases the holder and marks this binding as spent for the check
    // above.
    this.target = null;
  }
}
