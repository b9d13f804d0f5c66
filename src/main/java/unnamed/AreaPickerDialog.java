package unnamed;

import android.app.Activity;

/**
 * The address picker as the profile screens name it, with their listener name.
 */
public class AreaPickerDialog extends AddressPicker {

    public interface AreaSelectListener extends OnAddressPickListener {
    }

    public AreaPickerDialog(Activity activity) {
        super(activity);
    }

    public void setOnAreaSelectListener(AreaSelectListener listener) {
        setOnAddressPickListener(listener);
    }
}
