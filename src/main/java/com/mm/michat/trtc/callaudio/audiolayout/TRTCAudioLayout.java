package com.mm.michat.trtc.callaudio.audiolayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The tile of one user in an audio call: a round head placeholder and, along the bottom, a bar
 * showing the user's current volume (0–100).
 */
public class TRTCAudioLayout extends FrameLayout {

    private final ProgressBar volumeBar;
    private int volume;

    public TRTCAudioLayout(Context context) {
        this(context, null);
    }

    public TRTCAudioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.parseColor("#33000000"));

        View head = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#9FC2F4"));
        head.setBackgroundDrawable(circle);
        int size = (int) (56 * density);
        addView(head, new LayoutParams(size, size, Gravity.CENTER));

        volumeBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        volumeBar.setMax(100);
        LayoutParams barLp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (4 * density), Gravity.BOTTOM);
        int margin = (int) (8 * density);
        barLp.setMargins(margin, 0, margin, margin);
        addView(volumeBar, barLp);
    }

    public void setAudioVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        volumeBar.setProgress(this.volume);
    }

    public int getAudioVolume() {
        return volume;
    }
}
