package unnamed;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Glide's centre crop under the app's name; callers put it before a corner transform
 * (RoundCornerTransform) or load it into a view that draws the circle itself.
 */
public class CircleTransform extends CenterCrop {

    public CircleTransform(Context context) {
        super(context);
    }
}
