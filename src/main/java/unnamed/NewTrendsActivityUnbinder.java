package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.personal.ui.activity.*;

/** Binds the views of NewTrendsActivity that it marks with @BindView and its @OnClick handlers. */
public class NewTrendsActivityUnbinder<T extends NewTrendsActivity> implements Unbinder {
  protected T target;
  private View viewarb_addtrends;
  private View viewiv_topback;

  public NewTrendsActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    view = finder.findRequiredView(source, R.id.arb_addtrends, "field 'arbAddtrends' and method 'onViewClicked'");
    target.arbAddtrends = finder.castView(view, R.id.arb_addtrends, "field 'arbAddtrends'", AlxUrlRoundButton.class);
    viewarb_addtrends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    viewiv_topback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", AppCompatTextView.class);
    target.view_top = finder.findRequiredViewAsType(source, R.id.view_top, "field 'view_top'", View.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.arbAddtrends = null;
    target.easyrecyclerview = null;
    target.ivTopback = null;
    target.rlTitlebar = null;
    target.tvCentertitle = null;
    target.view_top = null;

    viewarb_addtrends.setOnClickListener(null);
    viewarb_addtrends = null;
    viewiv_topback.setOnClickListener(null);
    viewiv_topback = null;

    this.target = null;
  }
}
