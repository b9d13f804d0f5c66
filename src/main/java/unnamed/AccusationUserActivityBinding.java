/*
 * Binds the accusation screen's views into fields of the target activity and routes clicks on the
 * back icon and the right-hand title text to its onViewClicked. The constructor looks up each view
 * by id through the Finder, and it must run before those fields are used. unbind reverses the
 * binding: it nulls the fields, detaches both listeners and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package unnamed;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.AccusationUserActivity;

public class AccusationUserActivityBinding<T extends AccusationUserActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View ivTopbackView;

  private View tvRightView;

  public AccusationUserActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.spinnerMode = finder.findRequiredViewAsType(source, R.id.spinner_mode, "field 'spinnerMode'", AppCompatSpinner.class);
    target.etMemo = finder.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
    target.ivAccusationpho = finder.findRequiredViewAsType(source, R.id.iv_accusationpho, "field 'ivAccusationpho'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    // findRequiredView throws when the id is absent and puts the quoted text in the message;
    // castView then checks the type, and the plain View is kept for the listener.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id comes from the cn.smssdk.gui R class, not the app's own R.
    view = finder.findRequiredView(source, cn.smssdk.gui.R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, cn.smssdk.gui.R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinnerMode = null;
    target.etMemo = null;
    target.ivAccusationpho = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvRight = null;

    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
