package unnamed;

import android.content.Context;
import android.graphics.ColorMatrix;

/**
 * Shifts the brightness of the bitmap by {@code brightness} (-1..1; -0.2 darkens by a fifth).
 */
public class BrightnessTransform extends ColorMatrixTransform {

    private final float brightness;

    public BrightnessTransform(Context context, float brightness) {
        super(context);
        this.brightness = brightness;
    }

    @Override
    protected ColorMatrix matrix() {
        float shift = brightness * 255f;
        return new ColorMatrix(new float[]{
                1, 0, 0, 0, shift,
                0, 1, 0, 0, shift,
                0, 0, 1, 0, shift,
                0, 0, 0, 1, 0});
    }

    @Override
    public String getId() {
        return getClass().getName() + "(brightness=" + brightness + ")";
    }
}
