/*
 * Wires a RankAverageFragment. Thirteen views are found by id and stored in its fields. One more
 * view is looked up only so its taps can be forwarded to the fragment's onViewClick. That
 * clickable view is held by this binder rather than the fragment, so unbind can remove its
 * listener. unbind then nulls every field and the target, which makes a second call throw.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.RankAverageFragment;

public class RankAverageFragmentBinder<T extends RankAverageFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener, since the fragment has no field for this
   * view.
   */
  private View rbUserRushRankView;

  public RankAverageFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.rb_lady = finder.findRequiredViewAsType(source, R.id.rb_lady, "field 'rb_lady'", RoundButton.class);
    target.rb_man = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RoundButton.class);
    target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.ll_rush_rank = finder.findRequiredViewAsType(source, R.id.ll_rush_rank, "field 'll_rush_rank'", LinearLayout.class);
    target.tv_user_disparity_text = finder.findRequiredViewAsType(source, R.id.tv_user_disparity_text, "field 'tv_user_disparity_text'", TextView.class);
    target.tv_user_disparity_value = finder.findRequiredViewAsType(source, R.id.tv_user_disparity_value, "field 'tv_user_disparity_value'", TextView.class);
    // This id comes from another library's R class rather than the app's own.
    target.tv_title = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.txt_devote = finder.findRequiredViewAsType(source, R.id.txt_devote, "field 'txt_devote'", TextView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    View view;
    // findRequiredView returns a plain View with no cast, since only its click is bound. The
    // description string names the method for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.rb_user_rush_rank, "method 'onViewClick'");
    rbUserRushRankView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks, on any view bound this way,
    // until a runnable it posts to the main thread re-enables them. As a result, a fast double tap
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures target, so the fragment stays reachable from the view until unbind
        // removes this listener.
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_ranking = null;
    target.tv_ranking = null;
    target.cir_head = null;
    target.nickname = null;
    target.rb_lady = null;
    target.rb_man = null;
    target.tv_value = null;
    target.ll_rush_rank = null;
    target.tv_user_disparity_text = null;
    target.tv_user_disparity_value = null;
    target.tv_title = null;
    target.txt_devote = null;
    target.recycler_view = null;

    // Removing the listener drops the anonymous class together with its reference to the fragment.
    // The field can only be nulled after this call.
    rbUserRushRankView.setOnClickListener(null);
    rbUserRushRankView = null;

    this.target = null;
  }
}
