/*
 * Butter Knife binding for a place row holder in MyLocationActivity. The constructor fills the
 * name, address and selection-mark fields from source, and unbind nulls them and clears target.
 * With no click handlers, unbind does nothing else. A second call throws IllegalStateException.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.MyLocationActivity;

public class PlaceInfoViewHolderBinding<T extends MyLocationActivity.PlaceInfoViewHolder> implements Unbinder {
  protected T target;

  public PlaceInfoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.placeName = finder.findRequiredViewAsType(source, R.id.place_name, "field 'placeName'", AppCompatTextView.class);
    target.placeAdress = finder.findRequiredViewAsType(source, R.id.place_adress, "field 'placeAdress'", AppCompatTextView.class);
    target.placeSelect = finder.findRequiredViewAsType(source, R.id.place_select, "field 'placeSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.placeName = null;
    target.placeAdress = null;
    target.placeSelect = null;

    this.target = null;
  }
}
