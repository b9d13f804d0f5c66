/*
 * Binds the content EditText, the max-length TextView and the commit RoundButton of an
 * AddGreetingActivity, and unbind nulls those three fields; no clicks are wired here.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.AddGreetingActivity;

public class AddGreetingActivityBinder<T extends AddGreetingActivity> implements Unbinder {
  protected T target;

  public AddGreetingActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id throws during construction, before any later field is set.
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_maxLength, "field 'tvMaxLength'", TextView.class);
    target.rvCommit = finder.findRequiredViewAsType(source, R.id.rv_commit, "field 'rvCommit'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once: when target is already null, a second call throws rather than
    // touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.tvMaxLength = null;
    target.rvCommit = null;

    this.target = null;
  }
}
