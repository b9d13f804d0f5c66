/*
 * Builds a media thumbnail from the inflated layout: a play icon over either a plain or a rounded
 * content image, with Glide loading the picture. setContentImage(PicturesBean) sizes both this
 * view and the plain image from the picture's aspect ratio against the static baseWidth. baseWidth
 * is shared by all instances and set only by the first bounded measure, so sizes computed before
 * any instance has measured come out as 0. showRoundImage and showContentImage switch which
 * content view is shown.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mm.michat.R;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.personal.model.TrendsModel;


public class VideoImage extends RelativeLayout {
    //自定义控件一个动态尺寸控制功能的imageview
    ImageView playImage;
    ImageView contentImage;
    RoundImageView contentRoundImage;
    TrendsModel.PicturesBean picture;
    /**
     * Static, so the first instance measured with an exact or at-most width fixes the base width
     * for every later instance. It stays 0 until then, and sizes derived from it are 0 too.
     */
    public static int baseWidth = 0;
    public static int defaultHeight = 180;

    public VideoImage(Context context) {
        super(context);
        initView(context);
    }

    public VideoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (baseWidth == 0) {
            int width = getSpecSize(widthMeasureSpec);
            if (width > 0) {
                baseWidth = width;
                // Integer division runs before the multiply. A width of 1080 gives 360 * 2 = 720,
                // and 1000 gives 333 * 2 = 666.
                defaultHeight = baseWidth / 3 * 2;
            }
        }
         // The base width is captured before normal measuring and does not change how this view
         // itself is measured.
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView(Context context) {
        // The view is attached to this layout, so the findViewById calls below search the inflated
        // children. A missing id leaves its field null, and the size and visibility setters then
        // skip that view.
        LayoutInflater.from(context).inflate(R.layout.view_customvideoimage, this, true);
        playImage = (ImageView) findViewById(R.id.play);
        contentImage = (ImageView) findViewById(R.id.content);
        contentRoundImage = (RoundImageView) findViewById(R.id.content_round);
    }

    public void setPlayImageSize(int size) {
        if (playImage != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            playImage.setLayoutParams(params);
        }
    }

    public void setContentImageSize(int width, int height) {
        if (contentImage != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            contentImage.setLayoutParams(params);
        }
    }
    public void setContentRoundSize(int width, int height) {
        if (contentRoundImage != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            contentRoundImage.setLayoutParams(params);
        }
    }
    /**
     * This overload sets the rounded image's corner radius, not its size.
     */
    public void setContentRoundSize(int radis) {
        if (contentRoundImage != null) {
            contentRoundImage.setBorderRadius(radis);
        }
    }

    public void showRoundImage() {
        if (contentRoundImage != null) {
            contentRoundImage.setVisibility(View.VISIBLE);
        }
        if (contentImage != null) {
            contentImage.setVisibility(View.GONE);
        }
    }

    public void showContentImage() {
        if (contentImage != null) {
            contentImage.setVisibility(View.VISIBLE);
        }
        if (contentRoundImage != null) {
            contentRoundImage.setVisibility(View.GONE);
        }
    }

    public void setContentImage(TrendsModel.PicturesBean pictures) {
        this.picture = pictures;
        RelativeLayout.LayoutParams params;
        int imageRealWidth;
        int imageRealHight;
        // A zero dimension would make the ratio below divide by zero, so a square half the base
        // width is used instead. A base width of 1080 gives 540 x 540.
        if (pictures.width == 0 || pictures.height == 0) {
            imageRealWidth = baseWidth / 2;
            imageRealHight = baseWidth / 2;
            //默认正方形显示
            params = new RelativeLayout.LayoutParams(imageRealWidth, imageRealHight);
        } else {
            float k1 = ((float) pictures.width / pictures.height);
            // Wide pictures get two thirds of the base width, with the height taken from the
            // ratio. With base 1080, a 1600 x 900 picture gives k1 ≈ 1.778, a width of 720 and a
            // height of 405.
            if (k1 > 1.3) {
                imageRealWidth = baseWidth / 3 * 2;
                imageRealHight = (int) (imageRealWidth / k1);
                params = new RelativeLayout.LayoutParams(imageRealWidth, imageRealHight);
            } else if (k1 < 0.8 ) {
                imageRealWidth = baseWidth / 3;
                imageRealHight = (int) (imageRealWidth / k1);
                params = new RelativeLayout.LayoutParams(imageRealWidth, imageRealHight);
            } else {
                imageRealWidth = baseWidth / 2;
                imageRealHight = baseWidth / 2;
                //默认正方形显示
                params = new RelativeLayout.LayoutParams(imageRealWidth, imageRealHight);
            }
        }

        this.setLayoutParams(params);

        // The plain image gets the same box as the whole view, so the container wraps it exactly.
        RelativeLayout.LayoutParams contentParam = new RelativeLayout.LayoutParams(imageRealWidth, imageRealHight);
        contentImage.setLayoutParams(contentParam);

        // centerCrop fills the computed box and crops whatever overflows it. The placeholder shows
        // until the load finishes, and dontAnimate skips the transition.
        Glide.with(contentImage.getContext()).load(pictures.url)
                .centerCrop().priority(Priority.HIGH)
                .dontAnimate().placeholder(R.drawable.default_img)
                .into(contentImage);
    }

    /**
     * Loads without resizing, so the image keeps whatever layout size it already has.
     */
    public void setContentImage(String url) {
        Glide.with(contentImage.getContext()).load(url)
                .centerCrop().priority(Priority.HIGH)
                .dontAnimate().placeholder(R.drawable.default_img)
                .into(contentImage);
    }

    public void setContentRoundImage(String url) {
        Glide.with(contentRoundImage.getContext()).load(url)
                .centerCrop().priority(Priority.HIGH)
                .dontAnimate().placeholder(R.drawable.default_img)
                .into(contentRoundImage);
    }

    /**
     * One listener serves all three views, so a tap on the play icon or on either content image
     * reaches it.
     */
    public void setPlayimageListener(View.OnClickListener listener) {
        playImage.setOnClickListener(listener);
        contentImage.setOnClickListener(listener);
        contentRoundImage.setOnClickListener(listener);
    }

    /**
     * EXACTLY and AT_MOST return the spec size. UNSPECIFIED gives 0, so baseWidth waits for a
     * measurement with a bounded width.
     */
    private int getSpecSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int defaultSize = 0;
        // Any other mode, such as UNSPECIFIED, matches no case and leaves 0.
        switch (mode) {
            case MeasureSpec.AT_MOST:
                defaultSize = size;
                break;
            case MeasureSpec.EXACTLY:
                defaultSize = size;
                break;
        }
        return defaultSize;
    }

}
