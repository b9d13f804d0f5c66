package unnamed;

import android.support.transition.Transition;
import android.support.transition.TransitionValues;
import android.view.ViewGroup;

/**
 * Abstract helper for transitions: a works out a long value for a transition between start and end
 * cz values.
 */
public abstract class cx {

    public cx() {
    }

    public abstract long a(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues);

    public abstract String[] getPropagationProperties();

    public abstract void captureValues(TransitionValues transitionValues);
}
