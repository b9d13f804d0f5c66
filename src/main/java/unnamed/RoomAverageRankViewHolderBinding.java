/*
 * Wires the nine views of one room-average ranking row (avatar, age block with sex icon, rank icon
 * and text, nickname, value and rank up/down icon) into a RoomAverageRankViewHolder through
 * ButterKnife's Finder. unbind nulls every field and then the target, so a binding can be released
 * only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.RoomAverageRankViewHolder;

public class RoomAverageRankViewHolderBinding<T extends RoomAverageRankViewHolder> implements Unbinder {
  protected T target;

  /**
   * Runs all lookups against the same source, so every id must exist in the inflated row layout.
   * The first missing or mistyped view throws, naming the field from its description string.
   */
  public RoomAverageRankViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The avatar must be a CircleImageView, and ll_age must be a LinearLayout; a plain view with
    // these ids would fail the typed lookup.
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    // The field name ivRankupdown differs from the id iv_rankupdown; the description string quotes
    // the field name, not the id.
    target.ivRankupdown = finder.findRequiredViewAsType(source, R.id.iv_rankupdown, "field 'ivRankupdown'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a second call, since the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirheadpho = null;
    target.ll_age = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.iv_ranking = null;
    target.tv_ranking = null;
    target.nickname = null;
    target.tv_value = null;
    target.ivRankupdown = null;

    this.target = null;
  }
}
