package com.mm.michat.trtc.callvideo.videolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The video tiles of a call, one per user: the first user added fills the view, later ones are
 * small tiles stacked down the top right corner.
 */
public class TRTCVideoLayoutManager extends FrameLayout {

    /** The tile of one user: the TXCloudVideoView the user's picture is drawn in. */
    public static class TRTCVideoLayout extends FrameLayout {
        private final TXCloudVideoView videoView;

        public TRTCVideoLayout(Context context) {
            super(context);
            videoView = new TXCloudVideoView(context);
            addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public TXCloudVideoView getVideoView() {
            return videoView;
        }
    }

    private final List<String> userIds = new ArrayList<>();
    private final List<TRTCVideoLayout> layouts = new ArrayList<>();

    public TRTCVideoLayoutManager(Context context) {
        super(context);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TRTCVideoLayout findLayoutByUserId(String userId) {
        int index = userId == null ? -1 : userIds.indexOf(userId);
        return index < 0 ? null : layouts.get(index);
    }

    /** The tile of the user, made when missing. */
    public TRTCVideoLayout addUserLayout(String userId) {
        TRTCVideoLayout layout = findLayoutByUserId(userId);
        if (layout != null || userId == null) {
            return layout;
        }
        layout = new TRTCVideoLayout(getContext());
        userIds.add(userId);
        layouts.add(layout);
        addView(layout);
        arrange();
        return layout;
    }

    public void removeUserLayout(String userId) {
        int index = userId == null ? -1 : userIds.indexOf(userId);
        if (index < 0) {
            return;
        }
        removeView(layouts.remove(index));
        userIds.remove(index);
        arrange();
    }

    private void arrange() {
        float density = getResources().getDisplayMetrics().density;
        int w = (int) (100 * density);
        int h = (int) (150 * density);
        int margin = (int) (10 * density);
        for (int i = 0; i < layouts.size(); i++) {
            LayoutParams lp;
            if (i == 0) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            } else {
                lp = new LayoutParams(w, h, Gravity.TOP | Gravity.END);
                lp.topMargin = margin + (i - 1) * (h + margin);
                lp.rightMargin = margin;
            }
            layouts.get(i).setLayoutParams(lp);
            if (i > 0) {
                layouts.get(i).bringToFront();
            }
        }
    }
}
