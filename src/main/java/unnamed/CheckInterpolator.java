package unnamed;

import android.view.animation.Interpolator;

/**
 * The check drawers' easing: slow at both ends, fast in the middle, and exactly 0 and 1 at the
 * ends, which the drawers take as their unchecked and checked states.
 */
public class CheckInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        if (input <= 0f) {
            return 0f;
        }
        if (input >= 1f) {
            return 1f;
        }
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0) + 0.5f;
    }
}
