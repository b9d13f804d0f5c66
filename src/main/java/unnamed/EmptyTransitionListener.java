/*
 * A do-nothing Transition.TransitionListener whose five callbacks all have empty bodies, so a
 * subclass overrides only the transition events it cares about and inherits silence for the rest.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.transition.Transition;

public class EmptyTransitionListener implements Transition.TransitionListener {
  @Override
  public void onTransitionStart(@NonNull Transition transition) {

  }

  @Override
  public void onTransitionEnd(@NonNull Transition transition) {

  }

  @Override
  public void onTransitionCancel(@NonNull Transition transition) {

  }

  @Override
  public void onTransitionPause(@NonNull Transition transition) {

  }

  @Override
  public void onTransitionResume(@NonNull Transition transition) {

  }
}
