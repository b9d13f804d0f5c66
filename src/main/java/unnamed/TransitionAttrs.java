/*
 * Holds arrays of framework attribute ids for reading transition XML, each paired with an index
 * interface whose constants give every attribute's position in its array for TypedArray lookups.
 * An index must match its array's order: moving an entry without changing its index reads the
 * wrong attribute. The class-level InlinedApi suppression covers attribute constants newer than
 * the minimum SDK.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.annotation.StyleableRes;

@SuppressLint("InlinedApi")
public class TransitionAttrs {

    /**
     * Order is fixed by TargetIndex: for example, targetName is read at position 4 and excludeName
     * at 5.
     */
    @StyleableRes
    static final int[] targetAttrs = new int[]{
            android.R.attr.targetClass,
            android.R.attr.targetId,
            android.R.attr.excludeId,
            android.R.attr.excludeClass,
            android.R.attr.targetName,
            android.R.attr.excludeName
    };
    /**
     * Read through TransitionManagerIndex: fromScene at 0, toScene at 1, transition at 2.
     */
    @StyleableRes
    static final int[] transitionManagerAttrs =
            new int[]{
                    android.R.attr.fromScene,
                    android.R.attr.toScene,
                    android.R.attr.transition
            };
    /**
     * Package-private, unlike most other index interfaces here, so only this package can use these
     * positions.
     */
    interface TargetIndex {
        @StyleableRes
        int targetClass = 0;
        @StyleableRes
        int targetId = 1;
        @StyleableRes int excludeId = 2;
        @StyleableRes int excludeClass = 3;
        @StyleableRes int targetName = 4;
        @StyleableRes int excludeName = 5;
    }
    public interface TransitionManagerIndex {
        @StyleableRes
        int fromScene = 0;
        @StyleableRes
        int toScene = 1;
        @StyleableRes
        int transition = 2;
    }

    /**
     * Paired with TransitionAttrIndex, so duration is slot 1 and matchOrder slot 3.
     */
    @StyleableRes
    public static final int[] transitionAttrs =
            {
                    android.R.attr.interpolator,
                    android.R.attr.duration,
                    android.R.attr.startDelay,
                    android.R.attr.matchOrder
            };
    @StyleableRes
    public static final int[] changeBoundsAttrs =
            {
                    android.R.attr.resizeClip
            };
    /**
     * Its single slot is read through VisibilityModeIndex.visibilityMode, a name that differs from
     * the attribute's.
     */
    @StyleableRes
    public static final int[] visibilityAttrs =
            {
                    android.R.attr.transitionVisibilityMode
            };
    @StyleableRes
    public static final int[] fadingModeAttrs =
            {
                    android.R.attr.fadingMode
            };
    /**
     * Paired with ReparentIndex: reparent at 0, reparentWithOverlay at 1.
     */
    @StyleableRes
    public static final int[] changeTransformAttrs = new int[]{
            android.R.attr.reparent,
            android.R.attr.reparentWithOverlay,
    };
    @StyleableRes
    public static final int[] slideAttrs =
            {
                    android.R.attr.slideEdge
            };
    @StyleableRes
    public static final int[] transitionSetAttrs =
            {
                    android.R.attr.transitionOrdering
            };
    /**
     * ArcMotionIndex gives the three angle slots 0 to 2 in this same order.
     */
    @StyleableRes
    public static final int[] arcMotionAttrs = new int[]{
            android.R.attr.minimumHorizontalAngle,
            android.R.attr.minimumVerticalAngle,
            android.R.attr.maximumAngle,
    };
    @StyleableRes
    public static final int[] patternPathMotionAttrs = new int[] {
            android.R.attr.patternPathData
    };

    /**
     * Package-private, so code outside the package can't instantiate it.
     */
    TransitionAttrs() {
    }

    public interface TransitionAttrIndex {
        @StyleableRes int interpolator = 0;
        @StyleableRes int duration = 1;
        @StyleableRes int startDelay = 2;
        @StyleableRes int matchOrder = 3;
    }

    public interface ResizeClipIndex {
        @StyleableRes int resizeClip = 0;
    }

    public interface VisibilityModeIndex {
        @StyleableRes int visibilityMode = 0;
    }

    public interface FadingModeIndex {
        @StyleableRes int fadingMode = 0;
    }

    public interface ReparentIndex {
        @StyleableRes int reparent = 0;
        @StyleableRes int reparentWithOverlay = 1;
    }

    public interface SlideEdgeIndex {
        @StyleableRes int slideEdge = 0;
    }

    public interface TransitionOrderingIndex {
        @StyleableRes int transitionOrdering = 0;
    }

    interface ArcMotionIndex {
        @StyleableRes int minimumHorizontalAngle = 0;
        @StyleableRes int minimumVerticalAngle = 1;
        @StyleableRes int maximumAngle = 2;
    }

    public interface PatternPathDataIndex {
        @StyleableRes int patternPathData = 0;
    }
}
