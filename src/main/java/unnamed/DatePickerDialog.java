package unnamed;

import android.app.Activity;

/**
 * The date picker under the name the blind-date profile screen uses.
 */
public class DatePickerDialog extends DatePicker {

    public DatePickerDialog(Activity activity) {
        super(activity);
    }
}
