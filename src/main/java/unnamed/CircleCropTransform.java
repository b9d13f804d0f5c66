package unnamed;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Glide's centre crop under another of the app's names; used before RoundedCornerTransformation.
 */
public class CircleCropTransform extends CenterCrop {

    public CircleCropTransform(Context context) {
        super(context);
    }
}
