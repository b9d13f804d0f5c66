package unnamed;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A smooth scroller that brings the target row to the start, the end or just into view (the snap
 * preference), at a speed scaled by the speed factor (above 1 is slower).
 */
public class AdjustLinearSmoothScroller extends LinearSmoothScroller {

    @IntDef({SNAP_TO_START, SNAP_TO_END, SNAP_TO_ANY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SnapPreference {
    }

    private static float speedFactor = 1.0f;

    private final int snapPreference;

    public AdjustLinearSmoothScroller(Context context, @SnapPreference int snapPreference) {
        super(context);
        this.snapPreference = snapPreference;
    }

    /** Scales the time of every scroller made after this call. */
    public static void setSpeedFactor(float factor) {
        speedFactor = factor > 0 ? factor : 1.0f;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return snapPreference;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return snapPreference;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics) * speedFactor;
    }
}
