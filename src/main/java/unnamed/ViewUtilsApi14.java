/*
 * Implements view helpers on plain View properties: a transition alpha kept apart from a base
 * alpha saved in a view tag, matrix conversion between a view's and its root's coordinates by
 * walking parents, and applying a matrix by splitting it into translation, rotation and scale.
 * saveNonTransitionAlpha stores the base once, the alpha setter and getter scale against it, and
 * clearNonTransitionAlpha drops it for visible views.
 */
package unnamed;

import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.transition.R;
import android.view.View;
import android.view.ViewParent;

@RequiresApi(14)
class ViewUtilsApi14 implements ViewUtilsImpl {
    /**
     * Nine-value buffer for setAnimationMatrix, allocated on first use and reused afterwards.
     */
    private float[] mMatrixValues;

    @Override
    public DrawableCollection getOverlay(@NonNull View view) {
        return ViewOverlayUtils.forView(view);
    }

    @Override
    public ItemViewHolder getWindowId(@NonNull View view) {
        return new WindowIdApi14(view.getWindowToken());
    }

    @Override
    public void setTransitionAlpha(@NonNull View view, float alpha) {
        Float current = (Float) view.getTag(R.id.save_non_transition_alpha);
        if (current != null) {
            // Example: with 0.8 saved, a transition alpha of 0.5 sets the view's alpha to 0.4;
            // with no tag, 0.5 is set directly.
            view.setAlpha(current * alpha);
        } else {
            view.setAlpha(alpha);
        }
    }

    @Override
    public float getTransitionAlpha(@NonNull View view) {
        Float saved = (Float) view.getTag(R.id.save_non_transition_alpha);
        if (saved != null) {
            // Undoes the scaling in setTransitionAlpha: alpha 0.4 with 0.8 saved reads back 0.5.
            return view.getAlpha() / saved;
        } else {
            return view.getAlpha();
        }
    }

    @Override
    public void saveNonTransitionAlpha(@NonNull View view) {
        // Saves only when no value is stored, so a second call cannot replace the base alpha with
        // one already scaled by a transition.
        if (view.getTag(R.id.save_non_transition_alpha) == null) {
            // Save the current alpha as tag data
            view.setTag(R.id.save_non_transition_alpha, view.getAlpha());
        }
    }

    @Override
    public void clearNonTransitionAlpha(@NonNull View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setTag(R.id.save_non_transition_alpha, null);
        }
    }

    @Override
    public void transformMatrixToGlobal(@NonNull View view, @NonNull Matrix matrix) {
        final ViewParent parent = view.getParent();
        // Recurses to the topmost View ancestor first and subtracts each parent's scroll; e.g. a
        // child at left 10, top 20 under an unscrolled root at (0, 0), all matrices identity,
        // gives a translation by (10, 20).
        if (parent instanceof View) {
            final View vp = (View) parent;
            transformMatrixToGlobal(vp, matrix);
            matrix.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }

        matrix.preTranslate(view.getLeft(), view.getTop());

        final Matrix vm = view.getMatrix();
        if (!vm.isIdentity()) {
            matrix.preConcat(vm);
        }
    }

    @Override
    public void transformMatrixToLocal(@NonNull View view, @NonNull Matrix matrix) {
        final ViewParent parent = view.getParent();
        if (parent instanceof View) {
            final View vp = (View) parent;
            // Mirror of transformMatrixToGlobal: post-operations in the reverse direction; a view
            // matrix that cannot be inverted is skipped.
            transformMatrixToLocal(vp, matrix);
            matrix.postTranslate(vp.getScrollX(), vp.getScrollY());
        }

        matrix.postTranslate(-view.getLeft(), -view.getTop());

        final Matrix vm = view.getMatrix();
        if (!vm.isIdentity()) {
            Matrix inverted = new Matrix();
            if (vm.invert(inverted)) {
                matrix.postConcat(inverted);
            }
        }
    }

    @Override
    public void setAnimationMatrix(@NonNull View view, Matrix matrix) {
        // A null or identity matrix resets all transforms with the pivot at the view's center.
        if (matrix == null || matrix.isIdentity()) {
            view.setPivotX(view.getWidth() / 2);
            view.setPivotY(view.getHeight() / 2);
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setScaleX(1);
            view.setScaleY(1);
            view.setRotation(0);
        } else {
            float[] values = mMatrixValues;
            if (values == null) {
                values = mMatrixValues = new float[9];
            }
            matrix.getValues(values);
            // Reads rotation from the skew term: a 30-degree rotation at scale 1 gives sin 0.5,
            // cos 0.866, rotation 30 and scales 1; a plain scale of 2 gives sin 0, cos 1 and scale
            // 2.
            float sin = values[Matrix.MSKEW_Y];
            float cos = (float) Math.sqrt(1 - sin * sin) * (values[Matrix.MSCALE_X] < 0 ? -1 : 1);
            float rotation = (float) Math.toDegrees(Math.atan2(sin, cos));
            float scaleX = values[Matrix.MSCALE_X] / cos;
            float scaleY = values[Matrix.MSCALE_Y] / cos;
            float translationX = values[Matrix.MTRANS_X];
            float translationY = values[Matrix.MTRANS_Y];
            view.setPivotX(0);
            view.setPivotY(0);
            view.setTranslationX(translationX);
            view.setTranslationY(translationY);
            view.setRotation(rotation);
            view.setScaleX(scaleX);
            view.setScaleY(scaleY);
        }
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
