package com.mm.michat.common.widget.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical marquee: one item at a time, the next sliding up into view every three seconds. The
 * items are texts (setNotices / addNotices, each shown as one line) or ready views (setItems).
 * getData gives the item views in order; stop() halts the turning.
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private final List<View> items = new ArrayList<>();
    private int textColor = Color.WHITE;
    private float textSizeSp = 13;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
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

    /** Shows these texts in place of the items, and starts turning. */
    public void setNotices(List<? extends CharSequence> notices) {
        List<View> views = new ArrayList<>();
        if (notices != null) {
            for (CharSequence notice : notices) {
                views.add(makeTextView(notice));
            }
        }
        setItems(views, true);
    }

    /** Adds these texts after the items, and starts turning. */
    public void addNotices(List<? extends CharSequence> notices) {
        if (notices == null) {
            return;
        }
        for (CharSequence notice : notices) {
            View view = makeTextView(notice);
            items.add(view);
            addView(view);
        }
        start();
    }

    private TextView makeTextView(CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(textColor);
        textView.setTextSize(textSizeSp);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        return textView;
    }

    /** Shows these views as the items; turns them when start is true. */
    public void setItems(List<? extends View> views, boolean start) {
        stopFlipping();
        removeAllViews();
        items.clear();
        if (views != null) {
            for (View view : views) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                items.add(view);
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        if (start) {
            start();
        }
    }

    /** The item views, in order. */
    public List<View> getData() {
        return items;
    }

    public void start() {
        if (getChildCount() > 1 && !isFlipping()) {
            startFlipping();
        }
    }

    public void stop() {
        stopFlipping();
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float sizeSp) {
        textSizeSp = sizeSp;
    }
}
