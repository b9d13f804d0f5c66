/*
 * Base for view attribute holders. The constructor keeps the context, the attribute set and the
 * context's Resources. The final helpers then resolve dimension, color and drawable resource ids
 * through these for subclasses.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

/**
 * 提供View层方面的支持
 */

public abstract class BaseViewAttrs {
        protected Context mContext;
        protected AttributeSet attributes;
        protected Resources resources;

        protected BaseViewAttrs(Context context, AttributeSet attrs) {
            this.mContext = context;
            attributes = attrs;
            // Resources are fetched once here, so every helper below reads from this same object.
            resources = context.getResources();
        }

        protected final int getDimensionSize(@DimenRes int id) {
            // The dimension is rounded to whole pixels, and a non-zero size never ends up below
            // one pixel.
            return resources.getDimensionPixelSize(id);
        }

        protected final int getColor(@ColorRes int id) {
            return ContextCompat.getColor(mContext, id);
        }

        /**
         * Goes through ContextCompat, unlike getDrawableDirect, which calls the Resources method
         * directly.
         */
        protected final Drawable getDrawable(@DrawableRes int id) {
            return ContextCompat.getDrawable(mContext, id);
        }

        protected final Drawable getDrawableDirect(@DrawableRes int id) {
            return resources.getDrawable(id);
        }
}
