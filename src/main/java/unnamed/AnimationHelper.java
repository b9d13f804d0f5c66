package unnamed;

import android.view.View;

import com.bumptech.glide.request.animation.ViewPropertyAnimation;

/** Animations run on views, e.g. when Glide has put an image into its view. */
public class AnimationHelper {

    /** Fades a view in; as Glide's animator it runs on the view an image was loaded into. */
    public abstract static class FadeInListener implements ViewPropertyAnimation.Animator {

        public abstract void fadeIn(View view);

        @Override
        public void animate(View view) {
            fadeIn(view);
        }
    }
}
