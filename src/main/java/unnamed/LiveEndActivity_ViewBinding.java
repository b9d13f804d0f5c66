package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.ui.*;

/** Binds the views of LiveEndActivity that it marks with @BindView and its @OnClick handlers. */
public class LiveEndActivity_ViewBinding<T extends LiveEndActivity> implements Unbinder {
  protected T target;
  private View viewtxt_follow;
  private View viewtxt_live_list;
  private View viewtxt_main_page;

  public LiveEndActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.ivHeadbg = finder.findRequiredViewAsType(source, R.id.iv_headbg, "field 'ivHeadbg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.txt_main_page, "field 'txtMainPage' and method 'onViewClicked'");
    target.txtMainPage = finder.castView(view, R.id.txt_main_page, "field 'txtMainPage'", TextView.class);
    viewtxt_main_page = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtWatchNum = finder.findRequiredViewAsType(source, R.id.txt_watch_num, "field 'txtWatchNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.txt_follow, "field 'txtFollow' and method 'onViewClicked'");
    target.txtFollow = finder.castView(view, R.id.txt_follow, "field 'txtFollow'", TextView.class);
    viewtxt_follow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_live_list, "field 'txtLiveList' and method 'onViewClicked'");
    target.txtLiveList = finder.castView(view, R.id.txt_live_list, "field 'txtLiveList'", TextView.class);
    viewtxt_live_list = view;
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

    target.ivHeadbg = null;
    target.txtMainPage = null;
    target.rivHeadpho = null;
    target.txtNickname = null;
    target.txtWatchNum = null;
    target.txtFollow = null;
    target.txtLiveList = null;

    viewtxt_follow.setOnClickListener(null);
    viewtxt_follow = null;
    viewtxt_live_list.setOnClickListener(null);
    viewtxt_live_list = null;
    viewtxt_main_page.setOnClickListener(null);
    viewtxt_main_page = null;

    this.target = null;
  }
}
