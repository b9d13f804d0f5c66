package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * Glide's GlideDrawableImageViewTarget under the app's name.
 */
public class PhotoTarget extends GlideDrawableImageViewTarget {

    public PhotoTarget(ImageView view) {
        super(view);
    }
}
