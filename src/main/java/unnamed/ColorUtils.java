package unnamed;

/** Colour blending of the pager titles. */
public class ColorUtils {

    /** The ARGB colour at fraction (0..1) of the way from startColor to endColor. */
    public static int evaluate(float fraction, int startColor, int endColor) {
        int a1 = (startColor >> 24) & 0xff, r1 = (startColor >> 16) & 0xff, g1 = (startColor >> 8) & 0xff, b1 = startColor & 0xff;
        int a2 = (endColor >> 24) & 0xff, r2 = (endColor >> 16) & 0xff, g2 = (endColor >> 8) & 0xff, b2 = endColor & 0xff;
        return ((a1 + (int) (fraction * (a2 - a1))) << 24)
                | ((r1 + (int) (fraction * (r2 - r1))) << 16)
                | ((g1 + (int) (fraction * (g2 - g1))) << 8)
                | (b1 + (int) (fraction * (b2 - b1)));
    }
}
