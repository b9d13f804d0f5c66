package com.mm.michat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded image view under the name some screens use; it is
 * {@link com.mm.michat.liveroom.view.OvalImageView}.
 */
public class OvalImageView extends com.mm.michat.liveroom.view.OvalImageView {

    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OvalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
