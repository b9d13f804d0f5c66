/*
 * Shows one video cover as a square tile whose side comes from a measured width shared by every
 * instance: a gray backing square, a rounded cover image that Glide loads from the stored URL, and
 * a centred play button on top. onMeasure captures the first usable width into the static
 * measuredWidth, then calls setContentImage so imageSize can be derived. setContentImage stores
 * the URL and rebuilds the children through initView. Until a width is known, only an empty
 * placeholder child is added. Taps on the cover are passed to the registered OnItemClickListener.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mm.michat.R;
import com.mm.michat.home.ui.widget.RoundImageView;

import unnamed.ScreenUtil;
import unnamed.StringUtils;

public class NewVideoImage extends RelativeLayout {
    /**
     * Spacing is 3dp in pixels; it is the gap counted twice in the side formula.
     */
    private int spacing = ScreenUtil.dp2px(getContext(), 3);

    private OnItemClickListener listener;
    public interface OnItemClickListener {
        void onItemClick(View view);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public NewVideoImage(Context context) {
        super(context);
    }

    public NewVideoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String videoUrl;
    /**
     * Tile side in pixels; it stays 0 until setContentImage runs while measuredWidth is positive.
     */
    int imageSize;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureSize gives a nonzero width only for an EXACTLY spec, so a wrap-content pass
        // leaves measuredWidth at 0 and the next pass tries again.
        if (measuredWidth == 0) {
            int w = measureSize(widthMeasureSpec);
            if (w > 0) {
                measuredWidth = w;
                if (!StringUtils.isEmpty(videoUrl)) {
                    // measuredWidth固定以后才能设置url
                    setContentImage(videoUrl);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Covers a URL set before any width was known, when imageSize was left at 0.
            if (imageSize == 0 && !StringUtils.isEmpty(videoUrl)) {
                setContentImage(videoUrl);
            }
            // Side is two thirds of the width minus two gaps, plus the two gaps back; with a width
            // of 300 px and spacing of 9 px that is (300 - 18) / 3 * 2 + 18 = 206, using integer
            // division.
            super.onMeasure((measuredWidth - spacing * 2) / 3 * 2 + spacing * 2, (measuredWidth - spacing * 2) / 3 * 2
                    + spacing * 2);
        }
    }

    /**
     * Static, so the first view to measure fixes the width for all later instances in the process.
     */
    public static int measuredWidth;

    public void setContentImage(final String url) throws IllegalArgumentException {
        if (StringUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is null...");
        }

        videoUrl = url;
        if (measuredWidth > 0) {
            imageSize = (measuredWidth - spacing * 2) / 3 * 2 + spacing * 2;
        }
        initView();
    }

    private void initView() {
        removeAllViews();

        if (measuredWidth == 0) {
            // The empty child stands in until onMeasure knows the width and calls setContentImage
            // again.
            addView(new View(getContext()));
            return;
        }

        if (StringUtils.isEmpty(videoUrl)) {
            return;
        }

        // Order sets drawing order: the play button ends up over the cover, and the cover over the
        // gray square.
        addView(createBackgroundView());
        addView(createCoverView());
        addView(createPlayButton());
    }

    private View createBackgroundView() {
        ImageView backgroundView = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(imageSize - ScreenUtil.dp2px(getContext(), 20), imageSize - ScreenUtil.dp2px(getContext(), 20));
        // -1 is RelativeLayout.TRUE for the centring rule.
        lp.addRule(CENTER_IN_PARENT, -1);
        // The square is 20dp smaller than the tile and centred, so about 10dp of the cover extends
        // beyond it on each side.
        lp.setMargins(ScreenUtil.dp2px(getContext(), 10), ScreenUtil.dp2px(getContext(), 10), ScreenUtil.dp2px(getContext(), 10),ScreenUtil.dp2px(getContext(), 10));
        backgroundView.setBackgroundResource(R.color.background_gray1);
        backgroundView.setLayoutParams(lp);
        return backgroundView;
    }

    RoundImageView coverImage;
    private View createCoverView() {
        coverImage = new RoundImageView(getContext(), null);
        LayoutParams lp = new LayoutParams(imageSize, imageSize);

        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverImage.setType(1);
        coverImage.setBorderRadius(4);
        coverImage.setLayoutParams(lp);
        coverImage.setId(generateViewId());
        coverImage.setOnClickListener(new CoverClickListener());

        // The same placeholder is shown while loading and when the load fails.
        Glide.with(coverImage.getContext())
                .load(videoUrl)
                .centerCrop()
                .priority(Priority.HIGH)
                .dontAnimate()
                .placeholder(R.drawable.shanlian_placeholder)
                .error(R.drawable.shanlian_placeholder)
                .into(coverImage);
        return coverImage;
    }

    private class CoverClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
           if(listener != null){
               listener.onItemClick(v);
           }
        }

    }

    ImageView playButton;
    private View createPlayButton() {
        playButton = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT, -1);
        playButton.setBackgroundResource(R.drawable.btn_playvideo);
        playButton.setLayoutParams(lp);
        playButton.setId(generateViewId());
        return playButton;
    }
    /**
     * Returns 0 for UNSPECIFIED, and also for AT_MOST, because min(0, size) is 0.
     */
    private int measureSize(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }
    
}
