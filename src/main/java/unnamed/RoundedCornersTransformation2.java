package unnamed;

import android.content.Context;

/**
 * The app's other name for RoundCornerTransform (radius in dp).
 */
public class RoundedCornersTransformation2 extends RoundCornerTransform {

    public RoundedCornersTransformation2(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
