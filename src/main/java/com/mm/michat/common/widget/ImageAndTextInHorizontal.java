/*
 * Inflates a layout holding an image and a text view into this LinearLayout and offers setters for
 * them. setImageAndText loads a URL through Glide, center-cropped and without animation; both
 * setters skip empty input, leaving the image or text already shown, and print any exception
 * instead of throwing it.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;


public class ImageAndTextInHorizontal extends LinearLayout {

    /**
     * Context kept for Glide loads.
     */
    private Context context;
    private ImageView imageView;
    private TextView tv_name;
    public ImageAndTextInHorizontal(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ImageAndTextInHorizontal(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ImageAndTextInHorizontal(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ImageAndTextInHorizontal(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView(){
        // Passing this as root attaches the inflated views directly to this layout, so the finds
        // below search its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_image_textview_horizontal, this);
        imageView = (ImageView) findViewById(R.id.iv_image);
        tv_name = (TextView) findViewById(R.id.tv_name);
    }

    public void setImageAndText(String url, String text){
        try {
            if (!TextUtils.isEmpty(url)) {
                // Uses the memory cache, caches the transformed result on disk and asks for high
                // priority; the image is cropped to fill the view.
                Glide.with(context).load(url).skipMemoryCache(false).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop().dontAnimate().into(imageView);
            }
            if (!TextUtils.isEmpty(text)) {
                tv_name.setText(text);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Leaves the current text alone when text is null or empty.
     */
    public void setText(String text){
        try {

            if (!TextUtils.isEmpty(text)) {
                tv_name.setText(text);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
