/*
 * Round image view that darkens while pressed: it is its own touch listener, applies a grey
 * multiply filter on ACTION_DOWN and clears it on ACTION_UP or ACTION_CANCEL.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.mm.michat.home.ui.widget.RoundImageView;

public class NewColorFilterImageView extends RoundImageView implements OnTouchListener {

    public NewColorFilterImageView(Context context) {
        this(context,null);
    }

    public NewColorFilterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewColorFilterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setColorFilter(0);
                break;
        }
        // Returning false leaves the event unconsumed, so click listeners still receive the tap.
        return false;
    }
}
