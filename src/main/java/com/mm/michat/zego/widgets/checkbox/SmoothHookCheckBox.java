package com.mm.michat.zego.widgets.checkbox;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.CheckBoxDrawer;
import unnamed.CheckCircleDrawer;

/**
 * Round check box with a hook of the pay and live dialogs.
 */
public class SmoothHookCheckBox extends SmoothCompoundButton {

    public SmoothHookCheckBox(Context context) {
        this(context, null);
    }

    public SmoothHookCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CheckBoxDrawer createDrawer(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (24 * density + 0.5f);
        return new CheckCircleDrawer(context, size, size);
    }
}
