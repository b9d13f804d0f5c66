package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mm.michat.collect.widget.musicmove.BaseIndicatorController;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws four rounded bars whose heights follow scaleYFloats. The animators from createAnimators
 * write that array and request redraws.
 */
public class BaseDotsView extends BaseIndicatorController {

    public Context mContext;


    public boolean mIsPause;
    public int[] colorArray;
    public static final float SCALE = 1.0f;

    float[] scaleYFloats = new float[]{SCALE, SCALE, SCALE, SCALE};
    private RectF barRect = new RectF();


    public BaseDotsView(int[] colorArray, Context context) {
        this.colorArray = colorArray;
        this.mContext = context;

    }


    @Override
    public void draw(Canvas canvas, Paint paint) {

        // Bar width is a twelfth of the view width. For example, a width of 240 gives length 20.
        float length = getWidth() / 12;
        float top;
        if (mIsPause) {
            top = getHeight();
        } else {
            top = getHeight();
        }
        // When paused, each bar gets a fixed baseline offset in dp. Cases 0 and 2 add to the
        // running top, so with height h the bars sit at h+10dp, h+1dp, h+7dp and h+3dp.
        for (int i = 0; i < 4; i++) {
            if (mIsPause) {
                switch (i) {
                    case 0:
                        top = top + ScreenUtil.dp2px(mContext, 10);
                        break;

                    case 1:
                        top = getHeight() + ScreenUtil.dp2px(mContext, 1);
                        break;
                    case 2:
                        top = top + ScreenUtil.dp2px(mContext, 6);
                        break;
                    case 3:
                        top = getHeight() + ScreenUtil.dp2px(mContext, 3);
                        break;


                    default:
                        break;
                }
            }
            canvas.save();

            // Bar i starts at x = (3i + 2) * length. With length 20 that is 40, 100, 160 and 220.
            canvas.translate((i + 1) * 2 * length + i * length, top);

            double rand = Math.random();
            // The scale is applied after the translate, and the rect ends at y = 0. So a bar
            // shrinks toward its bottom edge.
            canvas.scale(SCALE, scaleYFloats[i]);
            // The first bar reaches 20 px higher than the others.
            int off = (i == 0) ? 20 : 0;
            // The right edge is 1dp, so each bar is length + 1dp wide.
            barRect.set(-length, -getHeight() - off, ScreenUtil.dp2px(mContext, 1), 0);
            canvas.drawRoundRect(barRect, 6, 6, paint);//圆角弧度
            canvas.restore();
        }
    }


    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        // The start delays stagger the bars so they don't move in step.
        final long[] delays = new long[]{100, 200, 400, 400};
        for (int i = 0; i < 4; i++) {
            final int index = i;
            // Each animator goes 1.0 → 0.4 → 1.0 in 1000 ms. A repeat count of -1
            // (ValueAnimator.INFINITE) makes it loop forever.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(SCALE, 0.4f, SCALE);
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleYFloats[index] = (Float) animation.getAnimatedValue();
                    // postInvalidate can be called from any thread.
                    postInvalidate();
                }
            });
            animators.add(scaleAnim);
        }
        return animators;
    }


}
