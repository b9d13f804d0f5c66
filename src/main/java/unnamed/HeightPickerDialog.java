package unnamed;

import android.app.Activity;

/**
 * The number picker as the profile screens name it (height, waist, call prices), with their
 * listener and setter names.
 */
public class HeightPickerDialog extends NumberPicker {

    public interface HeightSelectListener {
        void onNumberPicked(int index, Number item);
    }

    public HeightPickerDialog(Activity activity) {
        super(activity);
    }

    public void setRange(Integer start, Integer end, int step) {
        setRange(start.intValue(), end.intValue(), step);
    }

    public void setSelectedValue(Integer value) {
        setValue(value);
    }

    public void setSelectedItem(int value) {
        setValue(value);
    }

    public void setSelectedNumber(Integer value) {
        setValue(value);
    }

    public void setOnNumberPickListener(final HeightSelectListener listener) {
        setOnNumberSelectedListener(listener == null ? null : new OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int index, Number item) {
                listener.onNumberPicked(index, item);
            }
        });
    }

    public void setOnHeightSelectListener(HeightSelectListener listener) {
        setOnNumberPickListener(listener);
    }
}
