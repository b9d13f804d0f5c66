package com.mm.michat.zego.widgets.checkbox;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import unnamed.CheckBoxDrawer;

/**
 * A check box drawn by a CheckBoxDrawer: a tap toggles it (unless its layout makes it not
 * clickable), and the change from unchecked to checked is animated (the drawer draws the state between them from a progress of 0..1).
 */
public abstract class SmoothCompoundButton extends View implements Checkable {

    private static final long ANIMATION_DURATION = 200;

    protected final CheckBoxDrawer mDrawer;
    private boolean mChecked;
    private float mProgress;
    private ValueAnimator mAnimator;
    private final RectF mBounds = new RectF();

    public SmoothCompoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDrawer = createDrawer(context);
        // a box of a pay row says clickable="false": the row takes the tap
        setClickable(attrs == null || attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "clickable", true));
    }

    /**
     * The drawer of this kind of button.
     */
    protected abstract CheckBoxDrawer createDrawer(Context context);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize(mDrawer.getDefaultWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(mDrawer.getDefaultHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float contentW = w - getPaddingLeft() - getPaddingRight();
        float contentH = h - getPaddingTop() - getPaddingBottom();
        float size = Math.min(contentW, contentH);
        float left = getPaddingLeft() + (contentW - size) / 2;
        float top = getPaddingTop() + (contentH - size) / 2;
        mBounds.set(left, top, left + size, top + size);
        mDrawer.setWidth(w);
        mDrawer.setHeight(h);
        mDrawer.setBounds(mBounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mDrawer.draw(canvas, mProgress, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mDrawer.attachToView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
            mProgress = mChecked ? 1f : 0f;
        }
        mDrawer.detachFromView(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        mDrawer.updateDrawableState(this);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return mDrawer.verifyDrawable(who) || super.verifyDrawable(who);
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        mDrawer.jumpDrawablesToCurrentState();
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        mDrawer.drawableHotspotChanged(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && mDrawer.onButtonTouch(event, this)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /**
     * Sets the state, animating the change when animate is true.
     */
    public void setChecked(boolean checked, boolean animate) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mChecked = checked;
        float target = checked ? 1f : 0f;
        if (animate && isAttachedToWindow()) {
            mAnimator = ValueAnimator.ofFloat(mProgress, target);
            mAnimator.setDuration(ANIMATION_DURATION);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        } else {
            mProgress = target;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked, true);
    }
}
