package unnamed;

import android.content.Context;

/**
 * The app's other name for BlurTransform(context, radius, sampling): its callers load blurred
 * backgrounds with it.
 */
public class RoundedCornersTransform2 extends BlurTransform {

    public RoundedCornersTransform2(Context context, int radius, int sampling) {
        super(context, radius, sampling);
    }
}
