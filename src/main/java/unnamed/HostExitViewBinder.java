package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.ui.*;

/** Binds the views of HostExitActivity that it marks with @BindView and its @OnClick handlers. */
public class HostExitViewBinder<T extends HostExitActivity> implements Unbinder {
  protected T target;
  private View viewbtn_ok;

  public HostExitViewBinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'", RoundButton.class);
    viewbtn_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivHeadbg = finder.findRequiredViewAsType(source, R.id.iv_headbg, "field 'ivHeadbg'", ImageView.class);
    target.layout_bottom = finder.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
    target.layout_center = finder.findRequiredViewAsType(source, R.id.layout_center, "field 'layout_center'", LinearLayout.class);
    target.ll_cancel = finder.findRequiredViewAsType(source, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    target.ll_sure = finder.findRequiredViewAsType(source, R.id.ll_sure, "field 'll_sure'", RelativeLayout.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.tv_cancel_time = finder.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tv_cancel_time'", TextView.class);
    target.txtLiveDuration = finder.findRequiredViewAsType(source, R.id.txt_live_duration, "field 'txtLiveDuration'", TextView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtRecvTotal = finder.findRequiredViewAsType(source, R.id.txt_recv_total, "field 'txtRecvTotal'", TextView.class);
    target.txtWatchNum = finder.findRequiredViewAsType(source, R.id.txt_watch_num, "field 'txtWatchNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnOk = null;
    target.ivHeadbg = null;
    target.layout_bottom = null;
    target.layout_center = null;
    target.ll_cancel = null;
    target.ll_sure = null;
    target.rivHeadpho = null;
    target.tv_cancel_time = null;
    target.txtLiveDuration = null;
    target.txtNickname = null;
    target.txtRecvTotal = null;
    target.txtWatchNum = null;

    viewbtn_ok.setOnClickListener(null);
    viewbtn_ok = null;

    this.target = null;
  }
}
