/*
 * A RecyclerView that settles drag ownership with its parent before handing each event to the
 * normal RecyclerView handling. On a down event it asks the parent not to intercept and stores the
 * raw position; on each move it compares horizontal and vertical distance since the previous event
 * and lets the parent intercept only when the vertical distance is larger, so equal movement stays
 * with this view.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HorizontalRecyclerView extends RecyclerView {

    /**
     * 记录上一次触摸屏幕时的坐标
     */
    int lastRawX = 0;
    int lastRawY = 0;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Raw screen coordinates keep the deltas free of this view's own position and scroll.
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();

        int distanceOffsetX = 0, distanceOffsetY = 0;

        switch (ev.getAction()) {

            /**
             * 手指按下屏幕
             */
            case MotionEvent.ACTION_DOWN:
                // Blocking the parent from the first event means it cannot claim the gesture
                // before any movement is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            /**
             * 手势移动
             */
            case MotionEvent.ACTION_MOVE:
                //计算水平和垂直方向移动的大小
                distanceOffsetX += Math.abs((rawX - lastRawX));
                // Movement is measured from the previous event. The stored coordinates are reset
                // on a down event, so the first move is compared with the position where the
                // current gesture started.
                distanceOffsetY += Math.abs((rawY - lastRawY));

                //如果水平移动大于等于垂直移动禁用父View的事件拦截
                if (distanceOffsetX >= distanceOffsetY) {
                    //告诉父View不要拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    //请求父View拦截事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                //将当前的坐标赋值给lastRawX,lastRawY
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            default:
                break;
        }

        // The event is always passed on, so the request only changes whether the parent may
        // intercept.
        return super.dispatchTouchEvent(ev);
    }

}
