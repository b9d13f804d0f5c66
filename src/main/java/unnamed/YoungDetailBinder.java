package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.*;

/** Binds the views of YoungDetailActivity that it marks with @BindView and its @OnClick handlers. */
public class YoungDetailBinder<T extends YoungDetailActivity> implements Unbinder {
  protected T target;
  private View viewiv_topback;
  private View viewtv_forgetpassword;
  private View viewtv_commit;

  public YoungDetailBinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.ivAdolescent = finder.findRequiredViewAsType(source, R.id.iv_adolescent, "field 'ivAdolescent'", ImageView.class);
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
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    target.rvContent = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", EasyRecyclerView.class);
    target.rlStatuspage = finder.findRequiredViewAsType(source, R.id.rl_statuspage, "field 'rlStatuspage'", RelativeLayout.class);
    target.tvAdolescenttitle = finder.findRequiredViewAsType(source, R.id.tv_adolescenttitle, "field 'tvAdolescenttitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewtv_commit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgetpassword, "field 'tvForgetpassword' and method 'onViewClicked'");
    target.tvForgetpassword = finder.castView(view, R.id.tv_forgetpassword, "field 'tvForgetpassword'", TextView.class);
    viewtv_forgetpassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.ivAdolescent = null;
    target.ivTopback = null;
    target.rlTitlebar = null;
    target.tvCentertitle = null;
    target.rvContent = null;
    target.rlStatuspage = null;
    target.tvAdolescenttitle = null;
    target.tvCommit = null;
    target.tvForgetpassword = null;

    viewiv_topback.setOnClickListener(null);
    viewiv_topback = null;
    viewtv_forgetpassword.setOnClickListener(null);
    viewtv_forgetpassword = null;
    viewtv_commit.setOnClickListener(null);
    viewtv_commit = null;

    this.target = null;
  }
}
