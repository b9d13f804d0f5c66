/*
 * Animates four dots, each with its own ValueAnimator that scales from 1 down to 0.3 and back over
 * 900 ms and repeats forever. The animators are staggered by start delays. Each update writes the
 * value into the inherited scaleYFloats slot for that dot and asks for a redraw. createAnimators
 * starts every animator, then hands the full list to an optional listener before returning it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BouncingDotsView extends BaseDotsView {

	public AnimatorsListener listener;

	public BouncingDotsView(int[] colors) {
		super(colors, null);
	}

	public BouncingDotsView(int[] colors, boolean isPause, Context context) {
		super(colors, context);
		mIsPause = isPause;
	}

	@Override
	public List<Animator> createAnimators() {
		List<Animator> animators = new ArrayList<>();
		// The start delay of each dot.
		long[] path = {500L, 100L, 200L, 300L};
		for (int i = 0; i < 4; i++) {
			ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f, 0.3f, 1f);

			scaleAnim.setDuration(900);
			scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
			scaleAnim.setStartDelay(path[i]);

			// setup update listeners
			final int index = i;
			scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					scaleYFloats[index] = (float) animation.getAnimatedValue();

					// postInvalidate is used rather than invalidate, so the redraw request can be
					// made from any thread.
					postInvalidate();
				}
			});

			scaleAnim.start();
			animators.add(scaleAnim);
		}

		// The listener sees animators that are already running, because each one was started
		// inside the loop.
		if (null != listener) {
			listener.onAnimatorsCreated(animators);
		}

		return animators;
	}

	public void setListener(AnimatorsListener listener) {
		this.listener = listener;
	}

	public interface AnimatorsListener {
		void onAnimatorsCreated(List<Animator> animatorList);
	}
}
