package com.mm.michat.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * The loading dots of a live-room seat. show() brings them up after a short delay, so a load that
 * ends at once shows nothing; hide() or setPostedShow(false) drops a show that is still waiting.
 */
public class AvLoadingView extends AVLoadingIndicatorView {

    private static final int SHOW_DELAY = 500;

    private boolean postedShow;

    private final Runnable delayedShow = new Runnable() {
        @Override
        public void run() {
            postedShow = false;
            AvLoadingView.super.show();
        }
    };

    public AvLoadingView(Context context) {
        super(context);
    }

    public AvLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void show() {
        if (postedShow) {
            return;
        }
        postedShow = true;
        postDelayed(delayedShow, SHOW_DELAY);
    }

    @Override
    public void hide() {
        setPostedShow(false);
        super.hide();
    }

    /** With false, a show that is still waiting is dropped. */
    public void setPostedShow(boolean posted) {
        if (!posted) {
            removeCallbacks(delayedShow);
        }
        postedShow = posted;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(delayedShow);
        postedShow = false;
        super.onDetachedFromWindow();
    }
}
