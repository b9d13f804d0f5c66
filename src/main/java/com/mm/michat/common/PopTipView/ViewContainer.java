package com.mm.michat.common.PopTipView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

/**
 * The root view of the in-app message pop-ups (poptip_view, pop_invite_love_view). It hands the
 * key events it gets (the back key while the pop-up has focus) to its key event handler, which
 * closes the pop-up.
 */
public class ViewContainer extends LinearLayout {

    private KeyEventListener keyEventHandler;

    public ViewContainer(Context context) {
        super(context);
    }

    public ViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyEventHandler(KeyEventListener handler) {
        this.keyEventHandler = handler;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyEventHandler != null) {
            keyEventHandler.onKeyEvent(event);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Told the key events of the pop-up. */
    public interface KeyEventListener {
        void onKeyEvent(KeyEvent event);
    }
}
