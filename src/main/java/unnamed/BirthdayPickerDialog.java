package unnamed;

import android.app.Activity;

/**
 * The date picker as the profile screens name it, for the birthday, with their listener name.
 */
public class BirthdayPickerDialog extends DatePicker {

    public interface BirthdaySelectListener extends DateSelectListener {
    }

    public BirthdayPickerDialog(Activity activity) {
        super(activity);
    }

    public void setOnDatePickListener(BirthdaySelectListener listener) {
        setOnDateSelectListener(listener);
    }
}
