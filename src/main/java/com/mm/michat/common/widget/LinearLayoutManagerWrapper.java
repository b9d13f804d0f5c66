package com.mm.michat.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

/**
 * LinearLayoutManager of the app's lists. It survives the "Inconsistency detected" error that a
 * list throws when its data changed without the adapter being told: the layout pass is dropped
 * and logged instead of crashing the screen.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    private static final String TAG = "LinearLayoutManagerWrapper";

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }

    /** Whether the list scrolls vertically; subclasses override this or canScrollVertically. */
    public boolean dH() {
        return super.canScrollVertically();
    }

    @Override
    public boolean canScrollVertically() {
        return dH();
    }

    /** Lays the rows out from the end of the list (the newest row at the bottom). */
    public void aB(boolean stackFromEnd) {
        setStackFromEnd(stackFromEnd);
    }
}
