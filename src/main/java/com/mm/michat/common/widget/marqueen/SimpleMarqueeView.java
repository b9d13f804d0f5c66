package com.mm.michat.common.widget.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import unnamed.ViewCreator;

/**
 * A one-line marquee of short texts: shows the views of its factory one at a time, each sliding
 * up out of view as the next comes in, every three seconds while flipping (startFlipping /
 * stopFlipping). setTextSize sets the size of every text shown.
 */
public class SimpleMarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private ViewCreator<? extends View, ?> factory;
    private float textSizeSp = -1;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** Shows the factory's views, and the new ones whenever its data is set again. */
    public void setMarqueeFactory(ViewCreator<? extends View, ?> factory) {
        this.factory = factory;
        factory.setOnChanged(new Runnable() {
            @Override
            public void run() {
                refreshViews();
            }
        });
        refreshViews();
    }

    private void refreshViews() {
        boolean flipping = isFlipping();
        stopFlipping();
        removeAllViews();
        if (factory == null) {
            return;
        }
        for (View view : factory.getViews()) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            applyTextSize(view);
            addView(view);
        }
        if (flipping) {
            startFlipping();
        }
    }

    @Override
    public void startFlipping() {
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }

    /** The size, in sp, of the texts shown. */
    public void setTextSize(float sizeSp) {
        textSizeSp = sizeSp;
        for (int i = 0; i < getChildCount(); i++) {
            applyTextSize(getChildAt(i));
        }
    }

    private void applyTextSize(View view) {
        if (textSizeSp > 0 && view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        }
    }
}
