package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.BlinddatePersonalTrendsFragment;

public class BlinddatePersonalTrendsBinding<T extends BlinddatePersonalTrendsFragment> implements Unbinder {
  protected T target;

  public BlinddatePersonalTrendsBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup fails fast with the quoted field name if the id is absent.
    target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrecyclerview = null;

    this.target = null;
  }
}
