/*
 * Interpolates each edge of a Rect linearly between two rects for property animations. It can
 * write into one caller-supplied rect instead of allocating a new one each frame.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;
import android.support.annotation.RequiresApi;

@RequiresApi(14)
public class RectEvaluator implements TypeEvaluator<Rect> {

    private Rect reusedRect;

    public RectEvaluator()
    {

    }

    /**
     * @param re 传入一个缓存，避免动画执行过程中频繁GC
     */
    public RectEvaluator(Rect re)
    {
        reusedRect=re;
    }

    @Override
    public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
        final int startLeft = startValue.left;
        final int endLeft = endValue.left;

        final int startTop = startValue.top;
        final int endTop = endValue.top;

        final int startRight=startValue.right;
        final int endRight=endValue.right;

        final int startBottom=startValue.bottom;
        final int endBottom=endValue.bottom;

        // Each edge moves by its delta times fraction, truncated toward zero: left 0 to 100 at
        // 0.25 gives 25, and 10 to 0 at 0.25 gives 10 + (int)(-2.5) = 8.
        int left = startLeft + (int) ((endLeft - startLeft) * fraction);
        int top = startTop + (int) ((endTop - startTop) * fraction);
        int right = startRight + (int) ((endRight - startRight) * fraction);
        int bottom = startBottom + (int) ((endBottom - startBottom) * fraction);

        // With a reused rect every frame returns the same object, so a caller that keeps a result
        // must copy it before the next evaluate.
        if (reusedRect == null) {
            return new Rect(left, top, right, bottom);
        } else {
            reusedRect.set(left, top, right, bottom);
            return reusedRect;
        }
    }
}
