/*
 * Scales and shifts ViewPager pages so the centred page shows at maxScale while its neighbours
 * shrink to minScale and slide toward it. The padding ratio and the page width are measured on the
 * first calls and cached in fields, so every later page reuses the first page's width.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

public class OverlapPageTransformer implements ViewPager.PageTransformer {

    private float translationBase = 0;     // 缩放时，左右移动的距离
    private int pageOffset;  // 切换动画后的额外偏移
    private float pageWidth=0;
    private float paddingRatio=0;      // 左边距占内容宽度的比例
    private float maxScale=1;  // 中央放大比例
    private float minScale=0.9f; // 两边缩放的比例
    private ViewPager viewPager;  // 获取边距

    public OverlapPageTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(View page, float position) {
        // Measured once: with paddingLeft 40 and a content width of 400 the ratio is 0.1, and
        // subtracting it from each position makes the page placed just after the left padding
        // count as position 0.
        if (paddingRatio == 0) { // 边距
            float padding = viewPager.getPaddingLeft();  // 获取左边界的距离
            float screenWidth = viewPager.getMeasuredWidth();  // 控件ViewPage 的测量的宽度
            float width = screenWidth - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
            paddingRatio = padding / width;
        }

        // 去掉 ViewPager 左边距的影响
        position = position - paddingRatio;
        if (pageWidth == 0) {
            pageWidth = page.getWidth();
            // With maxScale 1 and minScale 0.9, translationBase is a twentieth of the page width,
            // e.g. 20 px for a 400 px page.
            translationBase = pageWidth * (2 - maxScale - minScale) / 2;
        }
        if (position <= -1) {
            page.setTranslationX(translationBase + pageOffset);
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        } else if (position <= 1) {
            // The scale grows linearly toward the centre: at position 0.5 it is 0.9 + 0.1 × 0.5 =
            // 0.95; pageOffset is blended in only beyond ±0.5.
            float scale = (maxScale - minScale) * Math.abs(1 - Math.abs(position));
            float translation = -translationBase * position;
            if (position <= -0.5) {
                page.setTranslationX(translation + pageOffset * Math.abs(Math.abs(position) - 0.5f) /0.5f);
            } else if (position <= 0) {
                page.setTranslationX(translation);
            } else if (position >= 0.5) {
                page.setTranslationX(translation - pageOffset * Math.abs(Math.abs(position) - 0.5f) /0.5f);
            } else {
                page.setTranslationX(translation);
            }
            page.setScaleX(minScale + scale);
            page.setScaleY(minScale + scale);
        } else {
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setTranslationX(-translationBase - pageOffset);
        }
    }
}
