package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded-corner or circular image view of the home and profile screens:
 * com.mm.framework.widget.RoundImageView under the name these screens and their layouts use.
 */
public class RoundImageView extends com.mm.framework.widget.RoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
