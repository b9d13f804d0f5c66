/*
 * Wraps DrawerLayout so that mostly vertical drags are left to child views instead of being taken
 * by the drawer. Each gesture adds up the absolute horizontal and vertical travel between move
 * events. Once the vertical total leads, interception is refused for that event.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DrawerRecycleView extends DrawerLayout {

    /**
     * Running totals and the previous pointer position for the current gesture, all reset on
     * ACTION_DOWN.
     */
    private float totalDx;
    private float totalDy;
    private float lastX;
    private float lastY;

    public DrawerRecycleView(Context context) {
        super(context);
    }

    public DrawerRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDx = 0;
                totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();

                //累计本次手势的水平和竖直滑动距离
                totalDx += Math.abs(currentX - lastX);
                totalDy += Math.abs(currentY - lastY);

                lastX = currentX;
                lastY = currentY;
                //总共移动的还是竖直大，那么就执行recycleView的滑动
                if (totalDx < totalDy) {
                    // For example, with totalDx 10 and totalDy 30, the method returns false, so
                    // the child keeps the touch stream.
                    return false;
                }
                break;
        }

        // When horizontal travel is at least equal to vertical, DrawerLayout's own logic decides
        // whether to intercept.
        return super.onInterceptTouchEvent(ev);
    }
}
