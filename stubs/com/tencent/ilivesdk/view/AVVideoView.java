// Stand-in for Tencent iLive's com.tencent.ilivesdk.view.AVVideoView: a plain view standing for one user's video
// (no media is drawn); it keeps its user, position and flags.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class AVVideoView extends View {
    private String identifier = "";
    private int videoSrcType;
    private int posLeft;
    private int posTop;
    private boolean mirror;
    private boolean dragable;
    private GestureDetector detector;

    public AVVideoView(Context context) {
        super(context);
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier == null ? "" : identifier;
    }

    public int getVideoSrcType() {
        return videoSrcType;
    }

    public void setVideoSrcType(int type) {
        this.videoSrcType = type;
    }

    public void setPosLeft(int left) {
        posLeft = left;
    }

    /** Applies the kept position to the view. */
    public void autoLayout() {
        setTranslationX(posLeft);
        setTranslationY(posTop);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    public void setGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        detector = listener == null ? null : new GestureDetector(getContext(), listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (detector != null && detector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
