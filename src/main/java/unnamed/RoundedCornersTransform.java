package unnamed;

import android.content.Context;

/**
 * The app's other name for RoundCornerTransform (radius in dp).
 */
public class RoundedCornersTransform extends RoundCornerTransform {

    public RoundedCornersTransform(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
