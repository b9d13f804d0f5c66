package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the input bars with function panels: it follows the soft keyboard (through
 * SoftKeyboardSizeWatchLayout) and remembers its height, so a panel can open in the keyboard's
 * room. Subclasses hear onSoftPop / onSoftClose and onSoftKeyboardHeightChanged.
 */
public abstract class AutoHeightLayout extends SoftKeyboardSizeWatchLayout {

    protected Context mContext;
    protected int mSoftKeyboardHeight;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Until the keyboard is first seen, panels take a common keyboard height.
        mSoftKeyboardHeight = (int) (260 * context.getResources().getDisplayMetrics().density + 0.5f);
        addKeyboardListener(new KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                onSoftPop(height);
            }

            @Override
            public void onKeyboardHidden() {
                onSoftClose();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        onSoftKeyboardHeightChanged(mSoftKeyboardHeight);
    }

    /**
     * The soft keyboard opened (or a panel was sized) with that height; a new height is passed on
     * to onSoftKeyboardHeightChanged.
     */
    public void onSoftPop(int height) {
        if (height > 0 && mSoftKeyboardHeight != height) {
            mSoftKeyboardHeight = height;
            onSoftKeyboardHeightChanged(mSoftKeyboardHeight);
        }
    }

    /**
     * The soft keyboard closed.
     */
    public void onSoftClose() {
    }

    public boolean isSoftKeyboardPop() {
        return isKeyboardShowing();
    }

    public abstract void onSoftKeyboardHeightChanged(int height);
}
