package com.mm.michat.chat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round avatar view of the chat and live screens: com.mm.framework.widget.CircleImageView under
 * the name these screens and their layouts use.
 */
public class CircleImageView extends com.mm.framework.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
