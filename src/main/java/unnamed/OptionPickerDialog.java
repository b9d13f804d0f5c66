package unnamed;

import android.app.Activity;

import java.util.List;

/**
 * The option picker as the profile screens name it, with their listener name.
 */
public class OptionPickerDialog extends OptionPicker {

    public interface OptionSelectListener extends OnOptionSelectedListener {
    }

    public OptionPickerDialog(Activity activity, String[] items) {
        super(activity, items);
    }

    public OptionPickerDialog(Activity activity, List<String> items) {
        super(activity, items);
    }

    public void setOnOptionSelectListener(OptionSelectListener listener) {
        setOnOptionSelectedListener(listener);
    }
}
