/*
 * Horizontal RecyclerView that decides, for each touch gesture, whether its parent may intercept.
 * It claims the gesture on press. On each move it gives the gesture back only when the list is
 * already at an edge and the finger has dragged more than 50 pixels outward from there, so a
 * scrolling parent can take over.
 */
package com.mm.michat.chat.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 消息礼物横向滚动
 */
public class GiftMsgRecycleView extends RecyclerView {

    public GiftMsgRecycleView(Context context) {
        this(context, null);
    }

    public GiftMsgRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftMsgRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 上次按下时的X坐标
     */
    private float lastTouchX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Edge state is sampled on every event. canScrollHorizontally(-1) is false when the list
        // already shows its leftmost content.
        boolean mLeftMoveable = canScrollHorizontally(-1);
        boolean mRightMoveable = canScrollHorizontally(1);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // Set only on press, so move distances are measured from where the finger went
                // down, not from the previous move.
                lastTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentMoveX = ev.getX();
                /*
                 * 大于左 触发父容器 拦截
                 * 小于左 不触发父容器 拦截
                 * 大于右 触发父容器 拦截
                 * 小于右 不触发父容器 拦截
                 */
                if (!mLeftMoveable) {//不可左滚
                    // Example: at the left edge, a press at x=100 and a move to x=160 give 60,
                    // which is over 50, so the parent may intercept the rightward drag. A move to
                    // x=140 keeps it blocked.
                    if (currentMoveX - lastTouchX > 50) {
                        //不禁止父容器拦截事件
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    // Reached only when the list can scroll left. At the right edge, a leftward
                    // drag of more than 50 pixels frees the parent.
                    if (!mRightMoveable) {//不可右滚
                        if (lastTouchX - currentMoveX > 50) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }

                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
