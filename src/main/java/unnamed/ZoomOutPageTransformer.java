/*
 * Shrinks the side pages vertically only, down to 0.9, leaving width, alpha and translation
 * untouched.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 只在纵向上缩放两侧页面
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setScaleY(MIN_SCALE);
        }else if (position <= 1) {
            // At position 0.05 the height scale is 0.95; from 0.1 outward the 0.9 floor applies.
            view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
        }else {
            view.setScaleY(MIN_SCALE);
        }
    }
}
