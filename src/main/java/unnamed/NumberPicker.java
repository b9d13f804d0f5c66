package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/**
 * One wheel of whole numbers from start to end by step, with an optional unit label; submit
 * hands the chosen index and number to the listener.
 */
public class NumberPicker extends PickerBase {
    private final List<Integer> numbers = new ArrayList<>();
    private String label = "";
    private int selectedIndex;
    private Integer selectedValue;
    private WheelView wheel;
    private OnNumberSelectedListener onNumberSelectedListener;

    public interface OnNumberSelectedListener {
        void onNumberSelected(int index, Number item);
    }

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int start, int end, int step) {
        numbers.clear();
        if (step <= 0) {
            step = 1;
        }
        for (int i = Math.min(start, end); i <= Math.max(start, end); i += step) {
            numbers.add(i);
        }
        if (selectedValue != null) {
            setValue(selectedValue);
        }
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    /** Selects the given number; one outside the range selects the nearest end. */
    public void setValue(Integer value) {
        selectedValue = value;
        if (numbers.isEmpty() || value == null) {
            return;
        }
        int index = numbers.indexOf(value);
        if (index < 0) {
            index = value < numbers.get(0) ? 0 : numbers.size() - 1;
        }
        selectedIndex = index;
    }

    public void setDefaultValue(int value) {
        setValue(value);
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener listener) {
        onNumberSelectedListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createWheelRow();
        wheel = createWheel(numbers, selectedIndex);
        row.addView(wheel);
        if (label.length() > 0) {
            row.addView(createLabel(label));
        }
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onNumberSelectedListener != null && !numbers.isEmpty()) {
            int index = wheel.getSelectedIndex();
            onNumberSelectedListener.onNumberSelected(index, numbers.get(index));
        }
    }
}
