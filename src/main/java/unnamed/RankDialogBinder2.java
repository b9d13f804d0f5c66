package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.*;

/** Binds the views of RankDialogFragment that it marks with @BindView and its @OnClick handlers. */
public class RankDialogBinder2<T extends RankDialogFragment> implements Unbinder {
  protected T target;
  private View viewrb_user_rush_rank;

  public RankDialogBinder2(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.txt_devote = finder.findRequiredViewAsType(source, R.id.txt_devote, "field 'txt_devote'", TextView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.rb_man = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RoundButton.class);
    target.rb_lady = finder.findRequiredViewAsType(source, R.id.rb_lady, "field 'rb_lady'", RoundButton.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_user_disparity_value = finder.findRequiredViewAsType(source, R.id.tv_user_disparity_value, "field 'tv_user_disparity_value'", TextView.class);
    target.tv_user_disparity_text = finder.findRequiredViewAsType(source, R.id.tv_user_disparity_text, "field 'tv_user_disparity_text'", TextView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.ll_rush_rank = finder.findRequiredViewAsType(source, R.id.ll_rush_rank, "field 'll_rush_rank'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rb_user_rush_rank, "field 'rb_user_rush_rank' and method 'onViewClick'");
    target.rb_user_rush_rank = finder.castView(view, R.id.rb_user_rush_rank, "field 'rb_user_rush_rank'", RoundButton.class);
    viewrb_user_rush_rank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_devote = null;
    target.recycler_view = null;
    target.tv_title = null;
    target.cir_head = null;
    target.rb_man = null;
    target.rb_lady = null;
    target.nickname = null;
    target.tv_value = null;
    target.tv_user_disparity_value = null;
    target.tv_user_disparity_text = null;
    target.tv_ranking = null;
    target.iv_ranking = null;
    target.ll_rush_rank = null;
    target.rb_user_rush_rank = null;

    viewrb_user_rush_rank.setOnClickListener(null);
    viewrb_user_rush_rank = null;

    this.target = null;
  }
}
