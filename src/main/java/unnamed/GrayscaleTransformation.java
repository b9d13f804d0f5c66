package unnamed;

import android.content.Context;
import android.graphics.ColorMatrix;

/**
 * Turns the bitmap grey.
 */
public class GrayscaleTransformation extends ColorMatrixTransform {

    public GrayscaleTransformation(Context context) {
        super(context);
    }

    @Override
    protected ColorMatrix matrix() {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0f);
        return m;
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
