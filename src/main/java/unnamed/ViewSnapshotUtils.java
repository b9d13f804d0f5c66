/*
 * Builds an ImageView copy of a view, positioned in another parent's coordinates, and offers
 * helpers to combine animators and interpolate matrices. createSnapshot computes the view's bounds
 * in parent space with a matrix. drawSnapshot then reuses that same matrix to render the view into
 * a bitmap whose pixel count is capped by MAX_PIXELS.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewSnapshotUtils {

    private static final int MAX_PIXELS = 1024 * 1024; // 4Megs

    ViewSnapshotUtils() {
    }

    public static View createSnapshot(ViewGroup parent, View view, View scrollableView) {
        Matrix matrix = new Matrix();
        // Subtracting the scroll offset accounts for content scrolled inside scrollableView before
        // the matrix maps through global and then parent-local space via MatrixUtils.
        final int deltaX = scrollableView.getScrollX();
        final int deltaY = scrollableView.getScrollY();
        matrix.setTranslate(-deltaX, -deltaY);
        MatrixUtils.transformToGlobal(view, matrix);
        MatrixUtils.transformToLocal(parent, matrix);
        final RectF bounds = new RectF(0, 0, view.getWidth(), view.getHeight());
        matrix.mapRect(bounds);
        int l = Math.round(bounds.left);
        int t = Math.round(bounds.top);
        int r = Math.round(bounds.right);
        int b = Math.round(bounds.bottom);
        ImageView imageView = new ImageView(view.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap snapshot = drawSnapshot(view, matrix, bounds);
        if (snapshot != null) {
            imageView.setImageBitmap(snapshot);
        }
        imageView.measure(
                View.MeasureSpec.makeMeasureSpec(r - l, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(b - t, View.MeasureSpec.EXACTLY));
        // The ImageView is measured and laid out at the mapped rectangle but is not added to
        // parent; the caller must attach it.
        imageView.layout(l, t, r, b);
        return imageView;
    }

    /**
     * @param dstRect 最后在目标中的位置
     */
    private static Bitmap drawSnapshot(View view, Matrix matrix, RectF dstRect) {
        int width = Math.round(dstRect.width());
        int height = Math.round(dstRect.height());
        final Bitmap bitmap;
        if (0 < width && 0 < height) {
            // Caps the pixel count. For example, 2048 by 1024 is 2,097,152 pixels, which gives
            // scale 0.5 and a 1024 by 512 bitmap; sizes at or under 1,048,576 pixels keep scale 1.
            float scale = Math.min(1.0f, MAX_PIXELS / ((float) (width * height)));
            // Mutates the caller's matrix: the translate moves the mapped rectangle's corner to
            // the bitmap origin, and the scale shrinks drawing to the bitmap size. The ImageView's
            // CENTER_CROP later scales it back up to fill the rectangle.
            matrix.postTranslate(-dstRect.left, -dstRect.top);
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap((int) (width * scale), (int) (height * scale), Bitmap.Config.ARGB_8888);
        } else {
            // A view with zero size gives null, leaving the ImageView without an image.
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.concat(matrix);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * If either animator is null, the other is returned unchanged; if both are null, the result is
     * null.
     */
    public static Animator mergeAnimators(Animator first, Animator second) {
        if (first == null) {
            return second;
        } else if (second == null) {
            return first;
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(first, second);
            return animatorSet;
        }
    }

    /**
     * The arrays and the returned Matrix are reused on every call, so callers must copy the result
     * to keep it, and one evaluator should not be shared across threads.
     */
    public static class MatrixEvaluator implements TypeEvaluator {
        final float[] values = new float[9];
        final float[] targetValues = new float[9];
        final Matrix mTempMatrix = new Matrix();

        @Override
        public Object evaluate(float fraction, Object start, Object end) {
            return interpolate(fraction, (Matrix) start, (Matrix) end);
        }

        /**
         * Linearly interpolates each of the nine matrix values; for example, fraction 0.25 between
         * 0 and 8 gives 2.
         */
        public Matrix interpolate(float fraction, Matrix start, Matrix end) {
            start.getValues(values);
            end.getValues(targetValues);
            for (int i = 0; i < 9; i++) {
                float diff = targetValues[i] - values[i];
                targetValues[i] = values[i] + diff * fraction;
            }
            mTempMatrix.setValues(targetValues);
            return mTempMatrix;
        }
    }
}
