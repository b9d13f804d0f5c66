package unnamed;

import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide's SimpleTarget under the app's name.
 */
public abstract class BitmapTarget<Z> extends SimpleTarget<Z> {

    public BitmapTarget() {
        super();
    }

    public BitmapTarget(int width, int height) {
        super(width, height);
    }
}
