/*
 * Maps bar positions to the fixed view ids of the title bar's slots: two on the left, one in the
 * center, three on the right. idFor finds a free slot by probing the bar for each id in turn, so
 * it only sees views already attached. leftIdFor and rightIdFor map an explicit order to a slot
 * for lookup and removal.
 */
package unnamed;

import com.mm.framework.R;
import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.framework.titlebar.barHelper.BarPosition;

public class TitleBarIds {
    public static int idFor(TitleBarView titlebar, BarPosition position) {
        int id = -1;
        switch (position) {
            case Left:
                id = firstFreeLeftId(titlebar);
                break;
            case Center:
                id = centerId();
                break;
            case Right:
                id = firstFreeRightId(titlebar);
                break;
        }
        return id;
    }

    /**
     * Returns the first id not found on the bar. With slots 1 and 2 taken it returns slot 3, and
     * with all three taken it returns -1. A gap is reused, so after slot 1 is removed the next
     * right item takes slot 1 again.
     */
    private static int firstFreeRightId(TitleBarView titlebar) {
        if (titlebar.findViewById(R.id.titlebar_right_1) == null) {
            return R.id.titlebar_right_1;
        } else if (titlebar.findViewById(R.id.titlebar_right_2) == null) {
            return R.id.titlebar_right_2;
        } else if (titlebar.findViewById(R.id.titlebar_right_3) == null) {
            return R.id.titlebar_right_3;
        } else {
            return -1;
        }
    }

    /**
     * Same probing for the two left slots. Returns -1 when both are filled.
     */
    private static int firstFreeLeftId(TitleBarView titlebar) {
        if (titlebar.findViewById(R.id.titlebar_left_1) == null)
            return R.id.titlebar_left_1;
        else if (titlebar.findViewById(R.id.titlebar_left_2) == null)
            return R.id.titlebar_left_2;
        else return -1;
    }

    public static int leftIdFor(BarOrder num) {
        switch (num) {
            case First:
                return R.id.titlebar_left_1;
            case Second:
                return R.id.titlebar_left_2;
            // Orders other than First and Second fall back to the first left slot.
            default:
                return R.id.titlebar_left_1;
        }
    }

    public static int rightIdFor(BarOrder num) {
        switch (num) {
            case First:
                return R.id.titlebar_right_1;
            case Second:
                return R.id.titlebar_right_2;
            case Third:
                return R.id.titlebar_right_3;
            default:
                return R.id.titlebar_right_1;
        }
    }

    /**
     * There is a single center slot, so its id is returned whether or not it is occupied. A center
     * item therefore never gets -1.
     */
    public static int centerId() {
        return R.id.titlebar_center;
    }
}
