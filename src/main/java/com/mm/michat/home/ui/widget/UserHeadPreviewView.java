package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * One page of the head photo preview pager: the photo fitted into the page.
 */
public class UserHeadPreviewView extends AppCompatImageView {

    public UserHeadPreviewView(Context context) {
        this(context, null);
    }

    public UserHeadPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
