/*
 * Fills a place-list row holder's name, address and select-icon fields from the row view by id,
 * failing at construction if any is missing; unbind nulls them and clears target, so a second
 * unbind throws IllegalStateException.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.GetLocationDescActivity;

public class PlaceInfoViewBinder<T extends GetLocationDescActivity.PlaceInfoViewHolder> implements Unbinder {
  protected T target;

  public PlaceInfoViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType both looks up and casts, so a view of another type also fails here.
    target.placeName = finder.findRequiredViewAsType(source, R.id.place_name, "field 'placeName'", AppCompatTextView.class);
    target.placeAdress = finder.findRequiredViewAsType(source, R.id.place_adress, "field 'placeAdress'", AppCompatTextView.class);
    target.placeSelect = finder.findRequiredViewAsType(source, R.id.place_select, "field 'placeSelect'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.placeName = null;
    target.placeAdress = null;
    target.placeSelect = null;

    this.target = null;
  }
}
