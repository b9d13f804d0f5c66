/*
 * Lays children out left to right and wraps them into rows, pulling each later child in a row back
 * by horizontalSpacing so neighbours overlap, with verticalSpacing between rows. Both spacings
 * come from styled attributes in the constructor. onMeasure runs the wrapping logic to get the
 * content size, and onLayout repeats a similar walk to position children. The layout-params
 * overrides make every child carry MarginLayoutParams, which both passes cast to.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.R;

public class PileLayout extends ViewGroup {
    protected float horizontalSpacing;
    protected float verticalSpacing;

    public PileLayout(Context context) {
        this(context, null, 0);
    }

    public PileLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PileLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.PileLayout);
        // Index 1 is read as the vertical gap, default 4dp, and index 0 as the horizontal overlap,
        // default 10dp.
        this.verticalSpacing = array.getDimension(1, dpToPx(4));
        this.horizontalSpacing = array.getDimension(0, dpToPx(10));
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int count = getChildCount();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxChildRight = 0;
        // Finished row heights plus verticalSpacing between rows.
        int totalHeight = 0;
        int i = 0;
        int j = 0;
        // i counts visible children in the current row, lineWidth and lineHeight describe that
        // row, and the row is added to the totals when the next child wraps or the last child is
        // reached.
        while (j < count) {
            View child = getChildAt(j);
            // A GONE last child still closes the open row, so its height and width are counted.
            if (child.getVisibility() == View.GONE) {
                if (j == count - 1) {
                    totalHeight += lineHeight;
                    maxChildRight = Math.max(maxChildRight, lineWidth);
                }
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidth = (child.getMeasuredWidth() + lp.leftMargin) + lp.rightMargin;
                int childHeight = (child.getMeasuredHeight() + lp.topMargin) + lp.bottomMargin;
                int childRight = lineWidth + childWidth;
                // The overlap is subtracted only when the child is not first in its row. With 100
                // px of room, 40 px children and a 10 px spacing, the widths run 40, 70, 100; a
                // fourth child reaches 130, so it wraps.
                if (((float) childRight) - (i > 0 ? this.horizontalSpacing : 0.0f) > ((float) ((widthSize - getPaddingLeft()) - getPaddingRight()))) {
                    maxChildRight = Math.max(maxChildRight, lineWidth);
                    // On a wrap, the finished row and one vertical gap are added, and the child's
                    // own width and height start the new row.
                    totalHeight = (int) (((float) totalHeight) + (((float) lineHeight) + this.verticalSpacing));
                    i = 0;
                } else {
                    // When the child fits, the row grows by the child minus the overlap, and its
                    // height becomes the tallest in the row.
                    childWidth = i > 0 ? (int) (((float) childRight) - this.horizontalSpacing) : childRight;
                    childHeight = Math.max(lineHeight, childHeight);
                }
                // The last child adds its row's width and height, which no later wrap will record.
                if (j == count - 1) {
                    maxChildRight = Math.max(childWidth, maxChildRight);
                    totalHeight += childHeight;
                }
                i++;
                lineWidth = childWidth;
                lineHeight = childHeight;
            }
            j++;
        }
        // Only in MeasureSpec.EXACTLY mode is the parent's size taken as is.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : (maxChildRight + getPaddingLeft()) + getPaddingRight(), heightMode == MeasureSpec.EXACTLY ? heightSize : (totalHeight + getPaddingTop()) + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft;
        int childTop;
        int containerWidth = r - l;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int count = getChildCount();
        int maxChildHeight = 0;
        int i = 0;
        int left = paddingLeft;
        int top = paddingTop;
        for (int j = 0; j < count; j++) {
            View child = getChildAt(j);
            if (child.getVisibility() != View.GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // childTop is reused here as the child's right edge plus right padding; wrapping
                // happens when this passes the container width.
                childTop = ((lp.leftMargin + child.getMeasuredWidth()) + lp.rightMargin + left) + getPaddingRight();
                if (childTop > containerWidth) {
                    left = getPaddingLeft();
                    // The next row starts below the tallest child of the finished row plus
                    // verticalSpacing.
                    top = (int) (((float) top) + (((float) maxChildHeight) + this.verticalSpacing));
                    i = 0;
                    maxChildHeight = 0;
                }
                child.layout(lp.leftMargin + left, lp.topMargin + top, (lp.leftMargin + left) + child.getMeasuredWidth(), (lp.topMargin + top) + child.getMeasuredHeight());
                left += (lp.leftMargin + child.getMeasuredWidth()) + lp.rightMargin;
                // childLeft is reused as the child's full height with margins, for tracking the
                // row's tallest child.
                childLeft = (lp.topMargin + child.getMeasuredHeight()) + lp.bottomMargin;
                if (i != count - 1) {
                    // Moving left back by horizontalSpacing makes the next child overlap this one.
                    left = (int) (((float) left) - this.horizontalSpacing);
                }
                childTop = i + 1;
                maxChildHeight = Math.max(maxChildHeight, childLeft);
                i = childTop;
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams layout) {
        return new MarginLayoutParams(layout);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes the framework convert them, which keeps the
        // MarginLayoutParams casts in both passes valid.
        return p instanceof MarginLayoutParams;
    }

    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
