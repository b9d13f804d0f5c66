package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Two or three linked wheels (e.g. industry and job) whose items come from a WorkDataSource;
 * each wheel follows the choice of the one before it. Submit hands the chosen texts to the
 * listener, with "" for a third level that is not shown.
 */
public class WorkPickerDialog extends PickerBase {
    private final WorkDataSource dataSource;
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;
    private WheelView firstWheel;
    private WheelView secondWheel;
    private WheelView thirdWheel;
    private WorkSelectListener listener;

    public interface WorkDataSource {
        List<String> getFirstItems();

        List<String> getSecondItems(int firstIndex);

        List<String> getThirdItems(int firstIndex, int secondIndex);

        /** true when only the first two wheels are shown. */
        boolean isOnlyTwoLevels();
    }

    public interface WorkSelectListener {
        void onWorkPicked(String first, String second, String third);
    }

    public WorkPickerDialog(Activity activity, WorkDataSource dataSource) {
        super(activity);
        this.dataSource = dataSource;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        setSelectedIndex(firstIndex, secondIndex, 0);
    }

    public void setSelectedIndex(int firstIndex, int secondIndex, int thirdIndex) {
        this.firstIndex = Math.max(0, firstIndex);
        this.secondIndex = Math.max(0, secondIndex);
        this.thirdIndex = Math.max(0, thirdIndex);
    }

    public void setSelectedPosition(int firstIndex, int secondIndex) {
        setSelectedIndex(firstIndex, secondIndex);
    }

    public void setOnWorkPickListener(WorkSelectListener listener) {
        this.listener = listener;
    }

    public void setOnWorkSelectListener(WorkSelectListener listener) {
        setOnWorkPickListener(listener);
    }

    private static List<String> orEmpty(List<String> list) {
        return list == null ? new ArrayList<String>() : list;
    }

    private List<String> first() {
        return orEmpty(dataSource.getFirstItems());
    }

    private List<String> second(int first) {
        return first().isEmpty() ? new ArrayList<String>() : orEmpty(dataSource.getSecondItems(first));
    }

    private List<String> third(int first, int second) {
        if (dataSource.isOnlyTwoLevels() || second(first).isEmpty()) {
            return new ArrayList<>();
        }
        return orEmpty(dataSource.getThirdItems(first, second));
    }

    @Override
    protected View makeCenterView() {
        List<String> firstItems = first();
        firstIndex = Math.min(firstIndex, Math.max(0, firstItems.size() - 1));
        List<String> secondItems = second(firstIndex);
        secondIndex = Math.min(secondIndex, Math.max(0, secondItems.size() - 1));
        LinearLayout row = createWheelRow();
        firstWheel = createWheel(firstItems, firstIndex);
        secondWheel = createWheel(secondItems, secondIndex);
        thirdWheel = createWheel(third(firstIndex, secondIndex), thirdIndex);
        firstWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                secondWheel.setItems(second(index));
                secondWheel.setSelectedIndex(0);
                thirdWheel.setItems(third(index, 0));
                thirdWheel.setSelectedIndex(0);
            }
        });
        secondWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                thirdWheel.setItems(third(firstWheel.getSelectedIndex(), index));
                thirdWheel.setSelectedIndex(0);
            }
        });
        row.addView(firstWheel);
        row.addView(secondWheel);
        if (!dataSource.isOnlyTwoLevels()) {
            row.addView(thirdWheel);
        }
        return row;
    }

    @Override
    protected void onSubmit() {
        if (listener == null) {
            return;
        }
        int first = firstWheel.getSelectedIndex();
        int second = secondWheel.getSelectedIndex();
        List<String> firstItems = first();
        List<String> secondItems = second(first);
        List<String> thirdItems = third(first, second);
        listener.onWorkPicked(firstItems.isEmpty() ? "" : firstItems.get(first),
                secondItems.isEmpty() ? "" : secondItems.get(second),
                thirdItems.isEmpty() ? "" : thirdItems.get(thirdWheel.getSelectedIndex()));
    }
}
