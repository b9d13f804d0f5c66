package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.*;

/** Binds the views of MineMarriageEmptyActivity that it marks with @BindView. */
public class MineMarriageEmptyActivityUnbinder<T extends MineMarriageEmptyActivity> implements Unbinder {
  protected T target;

  public MineMarriageEmptyActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.rb_sure = finder.findRequiredViewAsType(source, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rb_sure = null;


    this.target = null;
  }
}
