package unnamed;

import android.animation.TypeEvaluator;

/**
 * A float evaluator that eases out past the end value and springs back onto it (the "back" ease
 * out, overshoot 1.70158). The duration (ms) is the time scale the ease is computed over.
 */
public class DurationEvaluator implements TypeEvaluator<Number> {

    private static final float OVERSHOOT = 1.70158f;

    private float duration;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public Number evaluate(float fraction, Number startValue, Number endValue) {
        float b = startValue.floatValue();
        float c = endValue.floatValue() - b;
        float d = duration > 0 ? duration : 1f;
        float t = d * fraction / d - 1f;
        return c * (t * t * ((OVERSHOOT + 1f) * t + OVERSHOOT) + 1f) + b;
    }
}
