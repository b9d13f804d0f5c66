package unnamed;

import android.view.View;

/**
 * View helpers of the gift animations.
 */
public class ViewUtils {

    /**
     * Measures the view at its wanted size, so getMeasuredWidth/Height are known before it is laid
     * out (the animations place views by them).
     */
    public static void prepareForMeasure(View view) {
        if (view == null) {
            return;
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
