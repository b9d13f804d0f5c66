package unnamed;

import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.view.View;

/** View operations of the transitions, one implementation per API level. */
interface ViewUtilsImpl {

    DrawableCollection getOverlay(@NonNull View view);

    ItemViewHolder getWindowId(@NonNull View view);

    void setTransitionAlpha(@NonNull View view, float alpha);

    float getTransitionAlpha(@NonNull View view);

    void saveNonTransitionAlpha(@NonNull View view);

    void clearNonTransitionAlpha(@NonNull View view);

    void transformMatrixToLocal(@NonNull View view, @NonNull Matrix matrix);

    void transformMatrixToGlobal(@NonNull View view, @NonNull Matrix matrix);

    void setAnimationMatrix(@NonNull View view, Matrix matrix);

    void setLeftTopRightBottom(View view, int left, int top, int right, int bottom);
}
