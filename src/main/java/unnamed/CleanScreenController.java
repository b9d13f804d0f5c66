/*
 * Links a side container's drag gestures to a set of views: each position change from the
 * container becomes the same translation on every registered view. The container's clear-start and
 * clear-end events are passed on to an optional listener. The constructor has to set up the
 * container before it configures the clear side or registers callbacks, because both of those
 * calls go to the container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mm.michat.zego.widgets.cleanscreen.View.Constants;
import com.mm.michat.zego.widgets.cleanscreen.View.ScreenSideView;

import java.util.LinkedList;

public class CleanScreenController {
    private LinkedList<View> views;
    private ClearEventListener clearListener;
    private SideViewContainer sideView;
    @Deprecated
    public CleanScreenController(Context context) {
        // Passing null makes initView build its own container, which requires the context to be an
        // Activity.
        this(context, null);
    }
    public CleanScreenController(Context context, SideViewContainer sideView) {
        // The order matters: initView sets sideView, setupClearSide creates the view list and sets
        // the side, and setupCallbacks uses both.
        initView(context, sideView);
        setupClearSide();
        setupCallbacks();
    }

    private void initView(Context context, SideViewContainer sideView) {
        if (sideView == null) {
            // The new container fills the Activity's decor view, so it covers the whole window.
            ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            ViewGroup.LayoutParams matchLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            this.sideView = new ScreenSideView(context);
            decorView.addView((View) this.sideView, matchLp);
        }else {
            this.sideView = sideView;
            // transparent clickable layer placed under the other children
            View interceptView = new View(context);
            // Placed at index 0 so it lies under the container's other children and catches
            // touches that reach no other child.
            interceptView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            interceptView.setClickable(true);

            sideView.addView(interceptView, 0);
        }
    }

    private void setupClearSide() {
        views = new LinkedList<>();
        // Right is the default side; setClearSide can change it later.
        setClearSide(Constants.Orientation.RIGHT);
    }

    private void setupCallbacks() {
        sideView.setIPositionCallBack(new PositionCallback() {
            @Override
            public void onPositionChanged(int xOffset, int yOffset) {
                // Every registered view moves by the same offsets, so views added later follow the
                // next position change.
                for (int i = 0; i < views.size(); i++) {
                    views.get(i).setTranslationX(xOffset);
                    views.get(i).setTranslationY(yOffset);
                }
            }
        });

        sideView.setIClearEvent(new ClearEventListener() {
            @Override
            public void onClearStart() {
                // The listener is read when each event fires, so it can be set, or replaced, after
                // construction.
                if (clearListener != null)
                    clearListener.onClearStart();
            }

            @Override
            public void onClearEnd() {
                if (clearListener != null)
                    clearListener.onClearEnd();
            }
        });
    }

    public void setIClearEvent(ClearEventListener l){
        clearListener = l;
    }

    public void setClearSide(Constants.Orientation side){
        sideView.setClearSide(side);
    }

    /**
     * A view that is already registered is not added again, so it is never translated twice.
     */
    public void addViews(@NonNull View... addViews) {
        for (View v : addViews) {
            if (!views.contains(v)) {
                views.add(v);
            }
        }
    }

    public void removeViews(@NonNull View... addViews) {
        for (View v : addViews) {
            if (views.contains(v)) {
                views.remove(v);
            }
        }
    }

    public void clearViews() {
        views.clear();
    }

    /**
     * The null check covers a call made before setupClearSide has created the list.
     */
    public boolean hasViews() {
        return views != null && views.size() > 0;
    }
}
