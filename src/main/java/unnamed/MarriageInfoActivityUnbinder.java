package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.collect.activity.*;
import com.mm.michat.home.ui.widget.BlindObservableScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

/** Binds the views of MarriageInfoActivity that it marks with @BindView and its @OnClick handlers. */
public class MarriageInfoActivityUnbinder<T extends MarriageInfoActivity> implements Unbinder {
  protected T target;
  private View viewiv_back;
  private View viewiv_back_has_bg;
  private View viewiv_more;
  private View viewiv_more_has_bg;
  private View viewll_update;
  private View viewiv_head;

  public MarriageInfoActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onViewClick'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    viewiv_head = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvNickname'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.top_view = finder.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", View.class);
    target.iv_checking = finder.findRequiredViewAsType(source, R.id.iv_checking, "field 'iv_checking'", ImageView.class);
    target.recycle_view = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.view_temp = finder.findRequiredViewAsType(source, R.id.view_temp, "field 'view_temp'", View.class);
    target.flow_layout = finder.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", TagFlowLayout.class);
    view = finder.findRequiredView(source, R.id.ll_update, "field 'll_update' and method 'onViewClick'");
    target.ll_update = finder.castView(view, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    viewll_update = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_left = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tv_user_num = finder.findRequiredViewAsType(source, R.id.tv_user_num, "field 'tv_user_num'", TextView.class);
    target.ll_header = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.tv_info = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_introduce = finder.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_dream_label = finder.findRequiredViewAsType(source, R.id.tv_dream_label, "field 'tv_dream_label'", TextView.class);
    target.tv_dream = finder.findRequiredViewAsType(source, R.id.tv_dream, "field 'tv_dream'", TextView.class);
    target.ll_title = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.rl_base_top = finder.findRequiredViewAsType(source, R.id.rl_base_top, "field 'rl_base_top'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_back_has_bg, "field 'iv_back_has_bg' and method 'onViewClick'");
    target.iv_back_has_bg = finder.castView(view, R.id.iv_back_has_bg, "field 'iv_back_has_bg'", ImageView.class);
    viewiv_back_has_bg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.myScrollview = finder.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", BlindObservableScrollView.class);
    target.tv_hello = finder.findRequiredViewAsType(source, R.id.tv_hello, "field 'tv_hello'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewiv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more_has_bg, "field 'iv_more_has_bg' and method 'onViewClick'");
    target.iv_more_has_bg = finder.castView(view, R.id.iv_more_has_bg, "field 'iv_more_has_bg'", ImageView.class);
    viewiv_more_has_bg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClick'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewiv_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_sub_desc = finder.findRequiredViewAsType(source, R.id.tv_sub_desc, "field 'tv_sub_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_head = null;
    target.tvNickname = null;
    target.tv_name = null;
    target.top_view = null;
    target.iv_checking = null;
    target.recycle_view = null;
    target.view_temp = null;
    target.flow_layout = null;
    target.ll_update = null;
    target.iv_left = null;
    target.tv_user_num = null;
    target.ll_header = null;
    target.tv_info = null;
    target.tv_introduce = null;
    target.tv_dream_label = null;
    target.tv_dream = null;
    target.ll_title = null;
    target.rl_base_top = null;
    target.iv_back_has_bg = null;
    target.myScrollview = null;
    target.tv_hello = null;
    target.ivBack = null;
    target.iv_more_has_bg = null;
    target.ivMore = null;
    target.tv_sub_desc = null;

    viewiv_back.setOnClickListener(null);
    viewiv_back = null;
    viewiv_back_has_bg.setOnClickListener(null);
    viewiv_back_has_bg = null;
    viewiv_more.setOnClickListener(null);
    viewiv_more = null;
    viewiv_more_has_bg.setOnClickListener(null);
    viewiv_more_has_bg = null;
    viewll_update.setOnClickListener(null);
    viewll_update = null;
    viewiv_head.setOnClickListener(null);
    viewiv_head = null;

    this.target = null;
  }
}
