package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Tile positions of the audio-call screen, by number of users: square tiles in a grid centred in
 * the view (one large tile; two side by side; three and four in two rows; up to nine in three rows).
 * Position 0 is the own user's.
 */
public class AudioLayoutParamsHelper {
    private AudioLayoutParamsHelper() {
    }

    public static ArrayList<RelativeLayout.LayoutParams> getOneUserParams(Context context, int width, int height) {
        return grid(width, height, 1, 1, 1, width * 2 / 3);
    }

    public static ArrayList<RelativeLayout.LayoutParams> getTwoUserParams(Context context, int width, int height) {
        return grid(width, height, 2, 1, 2, width / 2);
    }

    public static ArrayList<RelativeLayout.LayoutParams> getThreeUserParams(Context context, int width, int height) {
        return grid(width, height, 2, 2, 3, width / 2);
    }

    public static ArrayList<RelativeLayout.LayoutParams> getFourUserParams(Context context, int width, int height) {
        return grid(width, height, 2, 2, 4, width / 2);
    }

    public static ArrayList<RelativeLayout.LayoutParams> getMultiUserParams(Context context, int width, int height) {
        return grid(width, height, 3, 3, 9, width / 3);
    }

    /** {@code count} tiles of side {@code size}, row by row, each row centred, the block centred. */
    private static ArrayList<RelativeLayout.LayoutParams> grid(int width, int height, int columns, int rows, int count, int size) {
        ArrayList<RelativeLayout.LayoutParams> list = new ArrayList<>();
        int top = Math.max(0, (height - rows * size) / 2);
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            int inRow = Math.min(columns, count - row * columns);
            int left = Math.max(0, (width - inRow * size) / 2) + (i % columns) * size;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
            lp.leftMargin = left;
            lp.topMargin = top + row * size;
            list.add(lp);
        }
        return list;
    }
}
