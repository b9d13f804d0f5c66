package unnamed;

import android.app.Activity;

/**
 * The linked two/three-wheel picker (WorkPickerDialog) as the blind-date profile screens name it,
 * with their data and listener names.
 */
public class LinkedOptionPicker extends WorkPickerDialog {

    public interface DataProvider extends WorkDataSource {
    }

    public interface OnLinkedSelectedListener {
        void onLinkedSelected(String first, String second, String third);
    }

    public LinkedOptionPicker(Activity activity, DataProvider provider) {
        super(activity, provider);
    }

    public void setSelectedOptions(int firstIndex, int secondIndex) {
        setSelectedIndex(firstIndex, secondIndex);
    }

    public void setOnLinkedSelectedListener(final OnLinkedSelectedListener listener) {
        setOnWorkPickListener(listener == null ? null : new WorkSelectListener() {
            @Override
            public void onWorkPicked(String first, String second, String third) {
                listener.onLinkedSelected(first, second, third);
            }
        });
    }
}
