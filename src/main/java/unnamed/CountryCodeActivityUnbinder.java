/*
 * Binds a city ListView, a letter index view and their container layout into CountryCodeActivity.
 * No click listeners are installed, so unbind() only nulls the three fields.
 */
package unnamed;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.CountryCodeActivity;
import com.mm.michat.personal.ui.widget.MyLetterListView;

public class CountryCodeActivityUnbinder<T extends CountryCodeActivity> implements Unbinder {
  protected T target;

  public CountryCodeActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The field mCityLit is filled from the city_list id, and the lookup throws if that view is
    // absent or not a ListView.
    target.mCityLit = finder.findRequiredViewAsType(source, R.id.city_list, "field 'mCityLit'", ListView.class);
    target.letterListView = finder.findRequiredViewAsType(source, R.id.cityLetterListView, "field 'letterListView'", MyLetterListView.class);
    target.cityLayout = finder.findRequiredViewAsType(source, R.id.city_layout, "field 'cityLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind() may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCityLit = null;
    target.letterListView = null;
    target.cityLayout = null;

    this.target = null;
  }
}
