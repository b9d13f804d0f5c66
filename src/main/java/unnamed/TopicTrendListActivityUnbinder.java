package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.*;

/** Binds the views of TopicTrendListActivity that it marks with @BindView and its @OnClick handlers. */
public class TopicTrendListActivityUnbinder<T extends TopicTrendListActivity> implements Unbinder {
  protected T target;
  private View viewiv_back_has_bg;
  private View viewll_join;
  private View viewiv_go_top;
  private View viewll_back;

  public TopicTrendListActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.rl_top = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_go_top, "field 'iv_go_top' and method 'onViewClick'");
    target.iv_go_top = finder.castView(view, R.id.iv_go_top, "field 'iv_go_top'", ImageView.class);
    viewiv_go_top = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.view_temp = finder.findRequiredViewAsType(source, R.id.view_temp, "field 'view_temp'", View.class);
    target.tv_topic_name_has_bg = finder.findRequiredViewAsType(source, R.id.tv_topic_name_has_bg, "field 'tv_topic_name_has_bg'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClick'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    viewll_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_join, "field 'll_join' and method 'onViewClick'");
    target.ll_join = finder.castView(view, R.id.ll_join, "field 'll_join'", LinearLayout.class);
    viewll_join = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_has_bg, "method 'onViewClick'");
    viewiv_back_has_bg = view;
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

    target.recyclerView = null;
    target.rl_top = null;
    target.iv_go_top = null;
    target.view_temp = null;
    target.tv_topic_name_has_bg = null;
    target.ll_back = null;
    target.ll_join = null;

    viewiv_back_has_bg.setOnClickListener(null);
    viewiv_back_has_bg = null;
    viewll_join.setOnClickListener(null);
    viewll_join = null;
    viewiv_go_top.setOnClickListener(null);
    viewiv_go_top = null;
    viewll_back.setOnClickListener(null);
    viewll_back = null;

    this.target = null;
  }
}
