/*
 * Draws the animated icon of a check box into a rectangle and manages a press-highlight background
 * drawable for the view that hosts it. Subclasses supply drawIcon, and this class supplies the
 * shared Paint, the start and end colors, the disabled-state dimming and the color math. A host
 * view is expected to call attachToView, then setBounds before any draw, forward its drawable
 * state, hotspot, verifyDrawable and jumpDrawablesToCurrentState calls here, and call
 * detachFromView when done. The background is a ripple on Lollipop and later, and a
 * pressed/focused oval state list on older releases.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.mm.michat.zego.widgets.checkbox.SmoothCompoundButton;

public abstract class CheckBoxDrawer {
    /**
     * Chooses the kind of background built, whether its bounds are enlarged in setBounds, and
     * whether hotspots are forwarded.
     */
    protected static final boolean lollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    protected final Context mContext;
    protected int mWidth;
    protected int mHeight;
    protected final float density;
    protected final Drawable background;

    protected final RectF rect;
    protected final Paint mPaint;

    protected ColorFilter disabledFilter;
    protected int startColor;
    protected int endColor;

    public CheckBoxDrawer(Context context, int width, int height){
        this.mContext = context;
        mWidth = width;
        mHeight = height;
        density = context.getResources().getDisplayMetrics().density;
        rect = new RectF();
        background = createBackground();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Both colors start out equal, so blendColor gives the same color at every progress until
        // a subclass or caller changes one of them.
        endColor = Color.parseColor("#BB9F6F");
        startColor = Color.parseColor("#BB9F6F");
    }

    /**
     * The default size is 32 dp in each direction, e.g. 64 px at density 2.
     */
    public int getDefaultWidth() {
        return dpToPx(32);
    }

    public int getDefaultHeight() {
        return dpToPx(32);
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
    /**
     * Subclasses that override this must call super, because it fills the rect that draw and the
     * subclasses measure from. Before Lollipop the oval background is grown by r on every side: a
     * 100 px wide rect gives r = (int)(100 * 0.41400003 / 2) = 20, so the background spans 140 px.
     */
    public void setBounds(RectF bounds) {
        rect.set(bounds);
        if (lollipopOrLater) {
            background.setBounds((int) rect.left, (int) rect.top,
                    (int) rect.right, (int) rect.bottom);
        } else {
            final int r = (int) (rect.width() * 0.41400003f / 2);
            background.setBounds((int) (rect.left - r), (int) (rect.top - r),
                    (int) (rect.right + r), (int) (rect.bottom + r));
        }
    }

    protected abstract void drawIcon(Canvas canvas, float progress,
                                     float l, float t, float size, View view);

    /**
     * The icon is painted first and the background on top of it, both within the bounds set by
     * setBounds.
     */
    public void draw(Canvas canvas, float progress, View view) {
        drawIcon(canvas, progress, rect.left, rect.top, rect.width(), view);
        background.draw(canvas);
    }

    /**
     * Subclasses call this on each draw, so enabling or disabling the view takes effect at the
     * next frame. The disabled filter is built once and then reused.
     */
    protected void updateColorFilter(View view) {
        if (view.isEnabled()) {
            mPaint.setColorFilter(null);
        } else {
            if (disabledFilter == null) {
                disabledFilter = createDisabledFilter();
            }
            mPaint.setColorFilter(disabledFilter);
        }
    }

    /**
     * The matrix keeps red, green and blue and multiplies alpha by 0.2, so an opaque pixel (alpha
     * 255) is drawn at alpha 51.
     */
    private static ColorFilter createDisabledFilter() {
        final ColorMatrix matrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 0.2f, 0});
        return new ColorMatrixColorFilter(matrix);
    }

    /**
     * Passing the view's state lets the background show its pressed or focused layer; invalidate
     * makes the view redraw with it.
     */
    public void updateDrawableState(View view) {
        int[] drawableState = view.getDrawableState();
        background.setState(drawableState);
        view.invalidate();
    }

    @SuppressLint("NewApi")
    public void drawableHotspotChanged(float x, float y) {
        if (lollipopOrLater) {
            background.setHotspot(x, y);
        }
    }

    /**
     * A host view's verifyDrawable should return true for this background, or the view won't
     * redraw when the background animates.
     */
    public boolean verifyDrawable(Drawable who) {
        return who == background;
    }

    public void jumpDrawablesToCurrentState() {
        background.jumpToCurrentState();
    }

    /**
     * The callback lets the background invalidate and schedule frames on the view. Clipping is
     * turned off on the parent so a background drawn outside the view's own bounds is not cut off.
     */
    public void attachToView(View view) {
        background.setCallback(view);
        final ViewParent parent;
        if ((parent = view.getParent()) != null && parent instanceof ViewGroup) {
            final ViewGroup parentView = (ViewGroup) parent;
            parentView.setClipToPadding(false);
            parentView.setClipChildren(false);
        }
    }

    /**
     * Undoes attachToView; unscheduling drops any frames the background still has pending on the
     * view.
     */
    public void detachFromView(View view) {
        background.setCallback(null);
        view.unscheduleDrawable(background);
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel, e.g. 32 dp at density
     * 1.5 gives 48.5, which becomes 48.
     */
    protected final int dpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }

    protected final float dpToFloat(float dp) {
        return dp * density;
    }

    /**
     * Both variants use ThemeColors.ColorAttrs.colorControlHighlight. The state list shows the
     * oval only while pressed or focused, and its zero fade durations make it switch at once.
     */
    @SuppressLint("NewApi")
    private final Drawable createBackground() {
        if (lollipopOrLater) {
            return new RippleDrawable(ColorStateList.valueOf(ThemeColors.ColorAttrs.colorControlHighlight),
                    null, null);
        }
        final StateListDrawable drawable = new StateListDrawable();
        final ShapeDrawable bg = new ShapeDrawable(new OvalShape());
        bg.getPaint().setColor(ThemeColors.ColorAttrs.colorControlHighlight);
        drawable.addState(new int[]{android.R.attr.state_pressed}, bg);
        drawable.addState(new int[]{android.R.attr.state_focused}, bg);
        drawable.setExitFadeDuration(0);
        drawable.setEnterFadeDuration(0);
        return drawable;
    }

    /**
     * Scales the color's existing alpha rather than replacing it: alpha 0.5 on 0xFF112233 gives
     * round(127.5) = 128, so the result is 0x80112233.
     */
    protected int applyAlpha (float alpha, int color) {
        final int alphaBits = Math.round(Color.alpha(color) * alpha);
        return (alphaBits << 24) | (color & 0x00FFFFFF);
    }

    /**
     * Each channel is interpolated linearly and truncated, so ratio 0 gives startColor and ratio 1
     * gives endColor. For example, ratio 0.5 from alpha 0 to alpha 255 gives 127.
     */
    protected int blendColor(float ratio, int startColor, int endColor) {
        final int startA = Color.alpha(startColor);
        final int startR = Color.red(startColor);
        final int startG = Color.green(startColor);
        final int startB = Color.blue(startColor);
        final int endA = Color.alpha(endColor);
        final int endR = Color.red(endColor);
        final int endG = Color.green(endColor);
        final int endB = Color.blue(endColor);
        return Color.argb((int) (startA + ratio * (endA - startA)),
                (int) (startR + ratio * (endR - startR)),
                (int) (startG + ratio * (endG - startG)),
                (int) (startB + ratio * (endB - startB)));
    }

    /**
     * The default hooks take no touch events, allow no dragging and report no checked hover;
     * subclasses can override them.
     */
    @SuppressWarnings("UnusedParameters")
    public boolean onButtonTouch(MotionEvent event, SmoothCompoundButton button) {
        return false;
    }

    public boolean isEnabledDrag() {
        return false;
    }

    public boolean isCheckedHover(){
        return false;
    }
}
