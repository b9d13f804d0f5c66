package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * Glide's GlideDrawableImageViewTarget under another of the app's names.
 */
public class ImageViewTarget extends GlideDrawableImageViewTarget {

    public ImageViewTarget(ImageView view) {
        super(view);
    }
}
