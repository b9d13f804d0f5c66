/*
 * Custom view that draws an animated bouncing-bar indicator and ties its animators to the view
 * lifecycle. Construction reads type and color from styled attributes, builds a filled
 * anti-aliased paint and creates one BouncingDotsView controller bound to this view. The first
 * layout builds the animators. After that, attach, detach, visibility and window visibility
 * changes start, end or cancel them through applyAnimStatus, which does nothing before that first
 * layout. The pause flag is shared with the controller by copying it in on each draw, so a change
 * shows only after the next redraw.
 */
package com.mm.michat.collect.widget.musicmove;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.mm.michat.R;

import unnamed.BaseDotsView;
import unnamed.BouncingDotsView;

public class SLoadingIndicatorView extends View{
    public static final int DefaultScale=0;
    public static final int LineScale = 1;
    public static final int LineScalePulseOut = 2;
    public static final int LineScalePulseOutThree=3;
    public static final int LineScalePulseOutWave=4;
    /** Default size in dp */
    public static final int DEFAULT_SIZE = 45;
    int indicatorType;

    BaseIndicatorController indicator;

    Paint mPaint;
    int mIndicatorColor;
    private static final String TAG = SLoadingIndicatorView.class.getSimpleName();


    public SLoadingIndicatorView(Context context) {
        super(context);
        init(null, 0);
    }
    /**
     * The flag is set before init, so the controller receives it in its constructor. The field's
     * default of true has already been applied by then, because field initializers run right after
     * super.
     */
    public SLoadingIndicatorView(Context context,boolean isPause) {
        super(context);
        this.mIsPause=isPause;
        init(null, 0);
    }

    public SLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    @TargetApi(21)
    public SLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr){
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SLoadingIndicatorView);
        // Reads positions 0 and 1 of the styleable array. A missing type falls back to
        // DEFAULT_INDICATOR_TYPE (4), and a missing color falls back to white.
        indicatorType=typedArray.getInt(0,BaseIndicatorController.DEFAULT_INDICATOR_TYPE);
        mIndicatorColor = typedArray.getColor(1,
                getResources().getColor(R.color.white));
        // The array must be recycled only after both reads.
        typedArray.recycle();

        // init paint
        mPaint = new Paint();
        mPaint.setColor(mIndicatorColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        initIndicator();
    }

    /*
     * Init the indicator
     */
    private void initIndicator() {
        // Every type gets the bouncing bars, the one indicator this view has, as every later call
        // on indicator relies on it existing.
        if(indicator==null){
            BaseDotsView bouncingDotsView;
            int i;
            int[] bounces = new int[4];
            // With both specs UNSPECIFIED, onMeasure resolves each side to DEFAULT_SIZE in pixels.
            // For example, at density 2 the measured height is 90.
            this.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View
                    .MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int barHeight = this.getMeasuredHeight();
            // Fills the four bounce values in order as 100, 300, 100, 400 and logs each one; the
            // array goes to the controller's constructor.
            for (i = 0; i < 4; i++) {
                switch(i) {
                    case 0:
                        bounces[i]=100;
                        break;
                    case 1:
                        bounces[i]=300;
                        break;
                    case 2:
                        bounces[i]=100;
                        break;
                    case 3:
                        bounces[i]=400;
                        break;
                }
                Log.i(TAG, "applyIndicator: "+bounces[i]);
            }
            bouncingDotsView = new BouncingDotsView(bounces,mIsPause,getContext());
            indicator=bouncingDotsView;
            this.bringToFront();
        }

        // Runs on every call, so the view is rebound even when the controller already exists.
        indicator.bindView(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides start from the same 45 dp default, so the view is square unless the parent
        // imposes sizes.
        int width = resolveMeasuredSize(dp2px(DEFAULT_SIZE), widthMeasureSpec);
        int height = resolveMeasuredSize(dp2px(DEFAULT_SIZE), heightMeasureSpec);
        setMeasuredDimension(width,height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicator(canvas);
    }

    private boolean hasLaidOut;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Animators are built only on the first layout; later layouts reuse them.
        if (!hasLaidOut){
            hasLaidOut = true;
            startInitAnimators();
        }

    }

    private boolean visibilityOverridden;

    @Override
    public void setVisibility(int visibility) {
        // Acts only on a real change. GONE and INVISIBLE end the animators, and VISIBLE starts
        // them. Both do nothing before the first layout, because no animators exist yet.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (visibility == GONE || visibility == INVISIBLE) {
                indicator.applyAnimStatus(BaseIndicatorController.AnimStatus.END);
            } else {
                indicator.applyAnimStatus(BaseIndicatorController.AnimStatus.START);
            }
        }
    }

    //开始动画
    public void startAnimation(){
        // Clears the pause flag without requesting a redraw; the controller sees the new value on
        // the next draw.
        mIsPause=false;
        indicator.applyAnimStatus(BaseIndicatorController.AnimStatus.START);
    }

    //结束动画
    public void pauseAnimation(){
        mIsPause=true;
        indicator.applyAnimStatus(BaseIndicatorController.AnimStatus.END);
    }

    public BaseIndicatorController getController(){
        return indicator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if the animators were built by an earlier layout.
        if(hasLaidOut){
            indicator.applyAnimStatus(BaseIndicatorController.AnimStatus.START);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        indicator.applyAnimStatus(BaseIndicatorController.AnimStatus.END);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Window GONE cancels the animators, leaving them at their current values. Every other
        // visibility resumes them, and resume itself waits for the first layout.
        if(visibility== View.GONE){
            cancelAnimation();
        }else{
            resumeAnimation();
        }
    }

    public void cancelAnimation(){
        if(indicator!=null){
            indicator.applyAnimStatus(BaseIndicatorController.AnimStatus.CANCEL);
        }
    }

    public void resumeAnimation(){
        if(hasLaidOut && indicator!=null){
            indicator.applyAnimStatus(BaseIndicatorController.AnimStatus.START);
        }
    }

    //绘制
    private boolean mIsPause = true;

    /**
     * The pause flag is copied into the indicator on every draw. The cast requires a BaseDotsView,
     * which the indicator of every type is.
     */
    void drawIndicator(Canvas canvas) {
        BaseDotsView view= (BaseDotsView) indicator;
        view.mIsPause=mIsPause;
        indicator.draw(canvas, mPaint);
    }

    private boolean shouldShow = true;

    public void setVisibility(int visibility, boolean shouldShow) {
        // Records both flags, then goes through the one-argument setVisibility so the animators
        // follow the change.
        visibilityOverridden = true;
        this.shouldShow = shouldShow;
        setVisibility(visibility);
    }

    private int resolveMeasuredSize(int size, int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec), specSize = MeasureSpec.getSize(measureSpec);
        // EXACTLY takes the parent's size, and AT_MOST caps the default. For example, a default of
        // 90 with AT_MOST 60 gives 60. UNSPECIFIED keeps the default.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(size, specSize);
        } else
            result = size;
        return result;

    }

    void startInitAnimators(){
            indicator.initAnimators();
    }

    private int dp2px(int dpValue) {
        // The cast truncates; for example, 45 dp at density 1.5 is 67.5, which becomes 67 px.
        return (int) (getContext().getResources().getDisplayMetrics().density * dpValue);
    }

    public void setIsPause(boolean isPause){
        // postInvalidate may be called from any thread; the redraw copies the new flag into the
        // controller.
        this.mIsPause=isPause;
        postInvalidate();
    }
}
