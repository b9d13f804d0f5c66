package com.mm.michat.zego.widgets.cleanscreen.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.ClearEventListener;
import unnamed.PositionCallback;
import unnamed.SideViewContainer;

/**
 * A transparent full-screen layer put over the window when the clear-screen controller has no
 * root view of its own: it takes the horizontal clear swipes (see RelativeRootView) and reports
 * the offset and the clear / restore events.
 */
public class ScreenSideView extends FrameLayout implements SideViewContainer {

    private final RelativeRootView.ClearSwipe swipe;

    public ScreenSideView(Context context) {
        this(context, null);
    }

    public ScreenSideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new RelativeRootView.ClearSwipe(this);
    }

    @Override
    public void setClearSide(Constants.Orientation clearSide) {
        swipe.setClearSide(clearSide);
    }

    @Override
    public void setIPositionCallBack(PositionCallback positionCallback) {
        swipe.positionCallback = positionCallback;
    }

    @Override
    public void setIClearEvent(ClearEventListener clearListener) {
        swipe.clearListener = clearListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipe.onIntercept(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipe.onTouch(ev) || super.onTouchEvent(ev);
    }
}
