package com.mm.framework.easyrecyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh layout of EasyRecyclerView: the support library's SwipeRefreshLayout, whose
 * listener type its screens implement under this name.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told when the user pulls to refresh. */
    public interface OnRefreshListener extends android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    }
}
