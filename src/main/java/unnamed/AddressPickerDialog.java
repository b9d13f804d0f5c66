package unnamed;

import android.app.Activity;

/**
 * The address picker as the search screen names it, with its listener name.
 */
public class AddressPickerDialog extends AddressPicker {

    public interface AddressPickerListener extends OnAddressPickListener {
    }

    public AddressPickerDialog(Activity activity) {
        super(activity);
    }
}
