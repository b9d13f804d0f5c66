package com.mm.michat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The photo preview pager under the name some screens use; it is
 * {@link com.mm.michat.common.widget.ninegrid.preview.HackyViewPager}.
 */
public class HackyViewPager extends com.mm.michat.common.widget.ninegrid.preview.HackyViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
