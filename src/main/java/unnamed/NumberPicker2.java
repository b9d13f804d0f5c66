package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Two wheels side by side (e.g. a lower and an upper age), each with an optional unit label;
 * submit hands both chosen indexes to the listener.
 */
public class NumberPicker2 extends PickerBase {
    private final List<String> firstItems;
    private final List<String> secondItems;
    private int firstIndex;
    private int secondIndex;
    private String firstLabel = "";
    private String secondLabel = "";
    private WheelView firstWheel;
    private WheelView secondWheel;
    private OnRangeChangedListener onRangeChangedListener;

    public interface OnRangeChangedListener {
        void onRangeChanged(int startIndex, int endIndex);
    }

    public interface OnNumberSelectedListener {
        void onRangeSelected(int startIndex, int endIndex);
    }

    public NumberPicker2(Activity activity, List<String> firstItems, List<String> secondItems) {
        super(activity);
        this.firstItems = firstItems;
        this.secondItems = secondItems;
    }

    public void setSelectedRange(int startIndex, int endIndex) {
        firstIndex = Math.max(0, Math.min(startIndex, firstItems.size() - 1));
        secondIndex = Math.max(0, Math.min(endIndex, secondItems.size() - 1));
    }

    public void setLabels(String firstLabel, String secondLabel) {
        this.firstLabel = firstLabel == null ? "" : firstLabel;
        this.secondLabel = secondLabel == null ? "" : secondLabel;
    }

    public void setLabel(String firstLabel, String secondLabel) {
        setLabels(firstLabel, secondLabel);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        onRangeChangedListener = listener;
    }

    public void setOnNumberSelectedListener(final OnNumberSelectedListener listener) {
        setOnRangeChangedListener(listener == null ? null : new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(int startIndex, int endIndex) {
                listener.onRangeSelected(startIndex, endIndex);
            }
        });
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createWheelRow();
        firstWheel = createWheel(firstItems, firstIndex);
        row.addView(firstWheel);
        if (firstLabel.length() > 0) {
            row.addView(createLabel(firstLabel));
        }
        secondWheel = createWheel(secondItems, secondIndex);
        row.addView(secondWheel);
        if (secondLabel.length() > 0) {
            row.addView(createLabel(secondLabel));
        }
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onRangeChangedListener != null && !firstItems.isEmpty() && !secondItems.isEmpty()) {
            onRangeChangedListener.onRangeChanged(firstWheel.getSelectedIndex(), secondWheel.getSelectedIndex());
        }
    }
}
