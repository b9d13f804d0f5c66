// Stand-in for Tencent iLive's com.tencent.ilivesdk.view.AVRootView: a layout holding one plain AVVideoView per
// rendered user (no media); index 0 is the large view, the others are the small ones.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AVRootView extends FrameLayout {
    public static final int MAX_VIEW = 10;

    private final List<AVVideoView> views = new ArrayList<>();
    private boolean localFullScreen;
    private boolean autoOrientation = true;
    private onSubViewCreatedListener subCreatedListener;

    public AVRootView(Context context) {
        super(context);
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface onSubViewCreatedListener {
        void onSubViewCreated();
    }

    public void setSubCreatedListener(onSubViewCreatedListener l) {
        subCreatedListener = l;
        if (l != null && !views.isEmpty()) l.onSubViewCreated();
    }

    /** Creates the video views once; called when the room manager takes this view. */
    public void initViews() {
        if (!views.isEmpty()) return;
        for (int i = 0; i < MAX_VIEW; i++) {
            AVVideoView v = new AVVideoView(getContext());
            v.setVisibility(GONE);
            views.add(v);
            addView(v, i == 0 ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        if (subCreatedListener != null) subCreatedListener.onSubViewCreated();
    }

    public AVVideoView getViewByIndex(int index) {
        initViews();
        return index >= 0 && index < views.size() ? views.get(index) : null;
    }

    /** Index of the view showing the user's stream, or -1. */
    public int findUserViewIndex(String id, int srcType) {
        for (int i = 0; i < views.size(); i++) {
            AVVideoView v = views.get(i);
            if (v.getIdentifier().equals(id) && v.getVideoSrcType() == srcType) return i;
        }
        return -1;
    }

    /** Gives a user's stream a view: the large one when {@code bigView} or when no other is free. */
    public int renderVideoView(boolean bigView, String id, int srcType, boolean autoRender) {
        initViews();
        int idx = findUserViewIndex(id, srcType);
        if (idx < 0) {
            idx = bigView ? 0 : firstFree(1);
            if (idx < 0) idx = 0;
            AVVideoView v = views.get(idx);
            v.setIdentifier(id);
            v.setVideoSrcType(srcType);
        }
        views.get(idx).setVisibility(VISIBLE);
        return idx;
    }

    private int firstFree(int from) {
        for (int i = from; i < views.size(); i++) {
            if (views.get(i).getIdentifier().isEmpty()) return i;
        }
        return -1;
    }

    public boolean swapVideoView(int a, int b) {
        initViews();
        if (a < 0 || b < 0 || a >= views.size() || b >= views.size()) return false;
        AVVideoView va = views.get(a), vb = views.get(b);
        String id = va.getIdentifier();
        int type = va.getVideoSrcType();
        int visA = va.getVisibility();
        va.setIdentifier(vb.getIdentifier());
        va.setVideoSrcType(vb.getVideoSrcType());
        va.setVisibility(vb.getVisibility());
        vb.setIdentifier(id);
        vb.setVideoSrcType(type);
        vb.setVisibility(visA);
        return true;
    }

    /** Frees every view; with {@code keepLocal} the local user's view stays. */
    public void clearUserView(boolean keepLocal) {
        String me = com.tencent.ilivesdk.core.ILiveLoginManager.getInstance().getMyUserId();
        for (AVVideoView v : views) {
            if (keepLocal && !v.getIdentifier().isEmpty() && v.getIdentifier().equals(me)) continue;
            v.setIdentifier("");
            v.setVisibility(GONE);
        }
    }

    public void layoutVideo(boolean virtical) {
        requestLayout();
    }

    public void setLocalFullScreen(boolean full) {
        localFullScreen = full;
    }

    public void setAutoOrientation(boolean auto) {
        autoOrientation = auto;
    }
}
