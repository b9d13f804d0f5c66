package unnamed;

import android.app.Activity;

import java.util.List;

/**
 * The two-wheel picker for a time range (start and end slot), with its listener name.
 */
public class TimeRangePicker extends NumberPicker2 {

    public interface OnRangePickListener {
        void onRangePicked(int startIndex, int endIndex);
    }

    public TimeRangePicker(Activity activity, List<String> startItems, List<String> endItems) {
        super(activity, startItems, endItems);
    }

    /**
     * A range reads start 至 end: the second label stands between the wheels, after the start
     * wheel.
     */
    @Override
    public void setLabels(String firstLabel, String secondLabel) {
        super.setLabels(secondLabel, firstLabel);
    }

    public void setOnRangePickListener(final OnRangePickListener listener) {
        setOnRangeChangedListener(listener == null ? null : new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(int startIndex, int endIndex) {
                listener.onRangePicked(startIndex, endIndex);
            }
        });
    }
}
