package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.widget.EditText;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.ui.*;

/** Binds the views of FansMedalActivity that it marks with @BindView. */
public class FansMedalActivity_ViewBinding<T extends FansMedalActivity> implements Unbinder {
  protected T target;

  public FansMedalActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.et_fans_name = finder.findRequiredViewAsType(source, R.id.et_fans_name, "field 'et_fans_name'", EditText.class);
    target.rb_sure = finder.findRequiredViewAsType(source, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_fans_name = null;
    target.rb_sure = null;
    target.recycler_view = null;


    this.target = null;
  }
}
