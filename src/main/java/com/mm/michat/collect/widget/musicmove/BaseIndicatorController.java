/*
 * Base for a canvas-drawn loading indicator that a host View drives. The view binds itself through
 * bindView, calls draw from its own drawing pass, calls initAnimators once to build the subclass's
 * animators, and later switches them with applyAnimStatus. The view is held only weakly, so
 * getWidth, getHeight and postInvalidate give 0 or do nothing when it was never bound or has been
 * collected. applyAnimStatus does nothing until initAnimators has run.
 */
package com.mm.michat.collect.widget.musicmove;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseIndicatorController {

    /**
     * Equals LineScalePulseOutWave (4). SLoadingIndicatorView builds the same indicator for every
     * type.
     */
    public static final int DEFAULT_INDICATOR_TYPE = SLoadingIndicatorView.LineScalePulseOutWave;
    /**
     * Null until bindView; being weak, it does not keep the view from being garbage collected.
     */
    private WeakReference<View> viewRef;
    /**
     * Built by initAnimators from the subclass; stays null before that, which makes
     * applyAnimStatus a no-op.
     */
    private List<Animator> animators;

    /**
     * Bind View
     */
    public void bindView(View view){
        this.viewRef = new WeakReference<>(view);
    }
    /**
     * You should do drawing here.
     */
    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * You should create and return animators from here.
     */
    public abstract List<Animator> createAnimators();

    /**
     * Get View
     */
    public View getView(){
        return viewRef != null ? viewRef.get() : null;
    }

    /**
     * Get View width
     */
    public int getWidth(){
        return getView() != null ? getView().getWidth() : 0;
    }

    /**
     * Get View height
     */
    public int getHeight(){
        return getView() != null ? getView().getHeight() : 0;
    }

    public void postInvalidate(){
        if (getView() != null) getView().postInvalidate();
    }

    public void initAnimators() {
        animators = createAnimators();
    }

    public void applyAnimStatus(AnimStatus status){
        if (animators==null)
            return;
        // START only starts stopped animators, and END and CANCEL only touch running ones, so
        // sending the same status twice is harmless. The size is read once, so the list must not
        // change during the loop.
        for (int i = 0, size = animators.size(); i < size; i++) {
            final Animator animator = animators.get(i);
            final boolean running = animator.isRunning();
            switch (status){
                case START:
                    if (!running) {
                        animator.start();
                    }
                   break;
                case END:
                    if (running) {
                        animator.end();
                    }
                    break;
                case CANCEL:
                    if (running) {
                        animator.cancel();
                    }
                break;
            }
        }

    }


    /**
     * Animation status
     */
    public enum AnimStatus{
        START, END, CANCEL
    }


}
