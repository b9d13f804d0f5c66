package com.mm.michat.widget;

import android.content.Context;

import com.mm.michat.collect.utils.ScaleTransitionPagerTitleView2;

/**
 * The pager title that grows as its page comes in and shrinks as it leaves, under the name some
 * screens use; it is {@link ScaleTransitionPagerTitleView2}.
 */
public class ScaleTransitionPagerTitleView extends ScaleTransitionPagerTitleView2 {

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }
}
