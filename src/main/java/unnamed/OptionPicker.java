package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/**
 * One wheel of text options; submit hands the chosen index and text to the listener.
 */
public class OptionPicker extends PickerBase {
    protected final List<String> items;
    protected int selectedIndex;
    private WheelView wheel;
    private OnOptionSelectedListener onOptionSelectedListener;

    public interface OnOptionSelectedListener {
        void onOptionSelected(int index, String item);
    }

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        onOptionSelectedListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createWheelRow();
        wheel = createWheel(items, selectedIndex);
        row.addView(wheel);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onOptionSelectedListener != null && !items.isEmpty()) {
            int index = wheel.getSelectedIndex();
            onOptionSelectedListener.onOptionSelected(index, items.get(index));
        }
    }
}
