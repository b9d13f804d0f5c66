/*
 * Finds four views in source and assigns them to fields of an OtherUserEvaluateActivity, with no
 * click listeners. unbind() nulls those fields and then the target. A missing id or a view of the
 * wrong class makes findRequiredViewAsType throw IllegalStateException during construction.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.ui.activity.OtherUserEvaluateActivity;

public class OtherUserEvaluateActivityBinding<T extends OtherUserEvaluateActivity> implements Unbinder {
  protected T target;

  public OtherUserEvaluateActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.otherevaluateinfo = finder.findRequiredViewAsType(source, R.id.otherevaluateinfo, "field 'otherevaluateinfo'", FlowLayout.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rlEvaluateinfo = finder.findRequiredViewAsType(source, R.id.rl_evaluateinfo, "field 'rlEvaluateinfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target doubles as the unbound flag, so calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.otherevaluateinfo = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.rlEvaluateinfo = null;

    this.target = null;
  }
}
