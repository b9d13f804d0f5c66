package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Year, month and day wheels within a date range; the month and day wheels follow the chosen
 * year and month. Submit hands the date to the listener as "yyyy", "MM", "dd".
 */
public class DatePicker extends PickerBase {
    private int[] rangeStart = {1900, 1, 1};
    private int[] rangeEnd;
    private int[] selected;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private final List<Integer> years = new ArrayList<>();
    private final List<Integer> months = new ArrayList<>();
    private final List<Integer> days = new ArrayList<>();
    private DateSelectListener onDateSelectListener;

    public interface DateSelectListener {
        void onDateSelected(String year, String month, String day);
    }

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        rangeEnd = new int[]{today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
        selected = rangeEnd.clone();
    }

    /** One end of the range; the two ends may be given in either order. */
    public void setRangeStart(int year, int month, int day) {
        rangeStart = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = new int[]{year, month, day};
    }

    public void setStartDate(int year, int month, int day) {
        setRangeStart(year, month, day);
    }

    public void setEndDate(int year, int month, int day) {
        setRangeEnd(year, month, day);
    }

    public void setMinDate(int year, int month, int day) {
        setRangeStart(year, month, day);
    }

    public void setMaxDate(int year, int month, int day) {
        setRangeEnd(year, month, day);
    }

    public void setSelectedDate(int year, int month, int day) {
        selected = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month, int day) {
        setSelectedDate(year, month, day);
    }

    public void setOnDateSelectListener(DateSelectListener listener) {
        onDateSelectListener = listener;
    }

    private static int compare(int[] a, int[] b) {
        return (a[0] * 10000 + a[1] * 100 + a[2]) - (b[0] * 10000 + b[1] * 100 + b[2]);
    }

    private int[] min() {
        return compare(rangeStart, rangeEnd) <= 0 ? rangeStart : rangeEnd;
    }

    private int[] max() {
        return compare(rangeStart, rangeEnd) <= 0 ? rangeEnd : rangeStart;
    }

    private static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private void fillMonths(int year) {
        months.clear();
        int from = year == min()[0] ? min()[1] : 1;
        int to = year == max()[0] ? max()[1] : 12;
        for (int m = from; m <= to; m++) {
            months.add(m);
        }
    }

    private void fillDays(int year, int month) {
        days.clear();
        int from = (year == min()[0] && month == min()[1]) ? min()[2] : 1;
        int to = daysInMonth(year, month);
        if (year == max()[0] && month == max()[1]) {
            to = Math.min(to, max()[2]);
        }
        for (int d = from; d <= to; d++) {
            days.add(d);
        }
    }

    private List<String> labels(List<Integer> values, String unit) {
        List<String> list = new ArrayList<>();
        for (Integer v : values) {
            list.add(v + unit);
        }
        return list;
    }

    private int indexOf(List<Integer> values, int value) {
        int index = values.indexOf(value);
        if (index >= 0) {
            return index;
        }
        return values.isEmpty() || value < values.get(0) ? 0 : values.size() - 1;
    }

    private void refreshMonths() {
        int month = months.isEmpty() ? selected[1] : months.get(monthWheel.getSelectedIndex());
        fillMonths(years.get(yearWheel.getSelectedIndex()));
        monthWheel.setItems(labels(months, "月"));
        monthWheel.setSelectedIndex(indexOf(months, month));
        refreshDays();
    }

    private void refreshDays() {
        int day = days.isEmpty() ? selected[2] : days.get(dayWheel.getSelectedIndex());
        fillDays(years.get(yearWheel.getSelectedIndex()), months.get(monthWheel.getSelectedIndex()));
        dayWheel.setItems(labels(days, "日"));
        dayWheel.setSelectedIndex(indexOf(days, day));
    }

    @Override
    protected View makeCenterView() {
        if (compare(selected, min()) < 0) {
            selected = min().clone();
        } else if (compare(selected, max()) > 0) {
            selected = max().clone();
        }
        years.clear();
        for (int y = min()[0]; y <= max()[0]; y++) {
            years.add(y);
        }
        fillMonths(selected[0]);
        fillDays(selected[0], selected[1]);
        LinearLayout row = createWheelRow();
        yearWheel = createWheel(labels(years, "年"), indexOf(years, selected[0]));
        monthWheel = createWheel(labels(months, "月"), indexOf(months, selected[1]));
        dayWheel = createWheel(labels(days, "日"), indexOf(days, selected[2]));
        yearWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                refreshMonths();
            }
        });
        monthWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                refreshDays();
            }
        });
        row.addView(yearWheel);
        row.addView(monthWheel);
        row.addView(dayWheel);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onDateSelectListener != null && !days.isEmpty()) {
            int year = years.get(yearWheel.getSelectedIndex());
            int month = months.get(monthWheel.getSelectedIndex());
            int day = days.get(dayWheel.getSelectedIndex());
            onDateSelectListener.onDateSelected(String.valueOf(year), twoDigits(month), twoDigits(day));
        }
    }
}
