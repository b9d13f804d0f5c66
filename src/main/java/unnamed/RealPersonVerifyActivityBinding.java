package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.*;

/** Binds the views of RealPersonVerifyActivity that it marks with @BindView and its @OnClick handlers. */
public class RealPersonVerifyActivityBinding<T extends RealPersonVerifyActivity> implements Unbinder {
  protected T target;
  private View viewrb_commit;

  public RealPersonVerifyActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", ImageView.class);
    target.ivVerifypho = finder.findRequiredViewAsType(source, R.id.iv_verifypho, "field 'ivVerifypho'", ImageView.class);
    target.ivVerifystatus = finder.findRequiredViewAsType(source, R.id.iv_verifystatus, "field 'ivVerifystatus'", ImageView.class);
    target.tvVerifystatus = finder.findRequiredViewAsType(source, R.id.tv_verifystatus, "field 'tvVerifystatus'", TextView.class);
    target.tvVerifystatushint = finder.findRequiredViewAsType(source, R.id.tv_verifystatushint, "field 'tvVerifystatushint'", TextView.class);
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
    viewrb_commit = view;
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

    target.ivHeadpho = null;
    target.ivVerifypho = null;
    target.ivVerifystatus = null;
    target.tvVerifystatus = null;
    target.tvVerifystatushint = null;
    target.rbCommit = null;

    viewrb_commit.setOnClickListener(null);
    viewrb_commit = null;

    this.target = null;
  }
}
