package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.webkit.WebView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.zego.ui.*;

/** Binds the views of MineMedalActivity that it marks with @BindView and its @OnClick handlers. */
public class MineMedalActivityUnbinder<T extends MineMedalActivity> implements Unbinder {
  protected T target;
  private View viewll_auto;
  private View viewrb_medal_list;

  public MineMedalActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    view = finder.findRequiredView(source, R.id.rb_medal_list, "field 'rb_medal_list' and method 'onViewClick'");
    target.rb_medal_list = finder.castView(view, R.id.rb_medal_list, "field 'rb_medal_list'", RoundButton.class);
    viewrb_medal_list = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.sb_auto = finder.findRequiredViewAsType(source, R.id.sb_auto, "field 'sb_auto'", SwitchButton.class);
    view = finder.findRequiredView(source, R.id.ll_auto, "method 'onViewClick'");
    viewll_auto = view;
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

    target.rb_medal_list = null;
    target.recycler_view = null;
    target.web_view = null;
    target.sb_auto = null;

    viewll_auto.setOnClickListener(null);
    viewll_auto = null;
    viewrb_medal_list.setOnClickListener(null);
    viewrb_medal_list = null;

    this.target = null;
  }
}
