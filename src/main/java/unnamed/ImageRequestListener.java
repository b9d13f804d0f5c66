package unnamed;

import com.bumptech.glide.request.RequestListener;

/**
 * Glide's RequestListener under the app's name.
 */
public abstract class ImageRequestListener<T, R> implements RequestListener<T, R> {
}
