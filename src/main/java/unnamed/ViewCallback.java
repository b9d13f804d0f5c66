/*
 * A listener contract for an image view: load state, readiness, visibility changes, a
 * status-and-uri result, and animation frames.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public interface ViewCallback {
    boolean isLoaded();

    void onImageReady(ImageView imageView);

    void onVisibilityChanged(boolean visible);

    void onResult(int status, String uri);

    void onAnimate(ValueAnimator valueAnimator);

}
