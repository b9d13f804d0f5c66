package unnamed;

/** ARGB colour interpolation (see ColorUtils). */
public class ArgbEvaluator {

    public static int evaluate(float fraction, int startColor, int endColor) {
        return ColorUtils.evaluate(fraction, startColor, endColor);
    }
}
