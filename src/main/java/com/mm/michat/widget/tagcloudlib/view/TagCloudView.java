package com.mm.michat.widget.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.widget.tagcloudlib.TagsAdapter;

/**
 * A slowly turning ball of tags: the adapter's views are spread evenly over a sphere, and each is
 * drawn smaller and fainter the further back it is. The adapter is told every tag's depth scale
 * as the ball turns.
 */
public class TagCloudView extends ViewGroup {

    /** Degrees the ball turns per frame. */
    private static final float SPEED = 0.3f;

    private TagsAdapter adapter;
    private float[][] points = new float[0][];
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            rotate(SPEED, SPEED / 2f);
            postOnAnimationDelayed(this, 16);
        }
    };

    public TagCloudView(Context context) {
        super(context);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagsAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        points = new float[count][];
        for (int i = 0; i < count; i++) {
            // evenly spread points (golden spiral) on the unit sphere
            double y = count == 1 ? 0 : 1 - 2.0 * i / (count - 1);
            double r = Math.sqrt(Math.max(0, 1 - y * y));
            double phi = i * Math.PI * (3 - Math.sqrt(5));
            points[i] = new float[]{(float) (Math.cos(phi) * r), (float) y, (float) (Math.sin(phi) * r)};
            addView(adapter.getView(getContext(), i, this));
        }
        requestLayout();
    }

    private void rotate(float degX, float degY) {
        double ax = Math.toRadians(degX);
        double ay = Math.toRadians(degY);
        float sinX = (float) Math.sin(ax);
        float cosX = (float) Math.cos(ax);
        float sinY = (float) Math.sin(ay);
        float cosY = (float) Math.cos(ay);
        for (float[] p : points) {
            float x = p[0] * cosX + p[2] * sinX;
            float z = -p[0] * sinX + p[2] * cosX;
            float y = p[1] * cosY - z * sinY;
            z = p[1] * sinY + z * cosY;
            p[0] = x;
            p[1] = y;
            p[2] = z;
        }
        placeChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int size = (int) (300 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
        placeChildren();
    }

    /** Moves, scales and fades every tag to its place on the ball. */
    private void placeChildren() {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.7f;
        for (int i = 0; i < getChildCount() && i < points.length; i++) {
            View child = getChildAt(i);
            float[] p = points[i];
            float depth = (p[2] + 1f) / 2f; // 0 at the back, 1 at the front
            float visual = 0.4f + 0.6f * depth;
            child.setTranslationX(cx + p[0] * radius - child.getMeasuredWidth() / 2f);
            child.setTranslationY(cy + p[1] * radius - child.getMeasuredHeight() / 2f);
            child.setScaleX(visual);
            child.setScaleY(visual);
            child.setAlpha(0.3f + 0.7f * depth);
            child.setTranslationZ(depth);
            if (adapter != null) {
                adapter.onScale(child, i, 2f * depth);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turn);
        postOnAnimation(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        removeCallbacks(turn);
        if (visibility == VISIBLE && isAttachedToWindow()) {
            postOnAnimation(turn);
        }
    }
}
