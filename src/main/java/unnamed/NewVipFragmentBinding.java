package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.*;

/** Binds the views of NewVipFragment that it marks with @BindView. */
public class NewVipFragmentBinding<T extends NewVipFragment> implements Unbinder {
  protected T target;

  public NewVipFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.recycler_view_privilege = finder.findRequiredViewAsType(source, R.id.recycler_view_privilege, "field 'recycler_view_privilege'", RecyclerView.class);
    target.recycler_view_money = finder.findRequiredViewAsType(source, R.id.recycler_view_money, "field 'recycler_view_money'", RecyclerView.class);
    target.rb_sure = finder.findRequiredViewAsType(source, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
    target.tv_recommend = finder.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view_privilege = null;
    target.recycler_view_money = null;
    target.rb_sure = null;
    target.tv_recommend = null;


    this.target = null;
  }
}
