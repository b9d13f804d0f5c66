package unnamed;

import android.content.Context;

/**
 * Sizes of the pager indicators.
 */
public class IndicatorHelper {

    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The height of an indicator bar of dp density-independent pixels.
     */
    public static int getBarHeight(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
