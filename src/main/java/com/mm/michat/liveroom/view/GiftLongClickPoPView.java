/*
 * A popup view that shows an image, a name and a line of text, with a pointer triangle on the left
 * or the right. Every constructor stores the context and calls initView, which inflates the layout
 * into this LinearLayout and caches its child views. Callers then fill the content with showGift,
 * pick the triangle side with setTriangle and shift the left triangle with setLocation.
 */
package com.mm.michat.liveroom.view;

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


public class GiftLongClickPoPView extends LinearLayout {

    private LinearLayout layoutTriangle;
    private ImageView triangle;
    private ImageView triangleRight;
    private ImageView image;
    private TextView text;
    private TextView tv_name;
    /**
     * Kept for inflation in initView and for Glide loads in showGift.
     */
    private Context context;




    public GiftLongClickPoPView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public GiftLongClickPoPView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public GiftLongClickPoPView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GiftLongClickPoPView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }




    private void initView(){
        // Inflating with this as the root attaches the layout's views as children, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_live_gift_longclick_popview, this);

        layoutTriangle = (LinearLayout) findViewById(R.id.layout_triangle);
        tv_name = (TextView) findViewById(R.id.tv_name);
        image = (ImageView) findViewById(R.id.iv_image);
        text = (TextView) findViewById(R.id.tv_text);
        triangle = (ImageView)findViewById(R.id.iv_triangle);
        triangleRight = (ImageView)findViewById(R.id.iv_triangle_right);
    }

    public void showGift(String img_url,  String name,  String text_info){
        try {
            // An empty URL leaves the image as it was. A failed load shows the fallback drawable.
            if (!TextUtils.isEmpty(img_url)) {
                Glide.with(context)
                        .load(img_url)
                        .skipMemoryCache(false)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .error(R.mipmap.recycleview_giftsenpty)
                        .dontAnimate()
                        .into(image);
            }
            // setText skips empty strings, so an empty name or text keeps the earlier value.
            setText(tv_name, name);
            setText(text, text_info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only gravity 3 or 4 changes the left margin, and other values re-apply the params unchanged.
     * The margin is location*gravity/5 with integer division, then plus 20 or minus 10. For
     * location 100, gravity 3 gives 300/5+20 = 80 px, and gravity 4 gives 400/5-10 = 70 px.
     */
    public void setLocation(int location, int gravity){
        if(triangle!=null){
            // The cast requires the triangle's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) triangle.getLayoutParams();
            if(gravity==3){
                layoutParams.leftMargin=(location*gravity/5)+20;
            }else if(gravity==4){
                layoutParams.leftMargin=(location*gravity/5)-10;
            }
            triangle.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shows exactly one of the two triangles. The null checks skip whichever triangle the layout
     * lacks.
     */
    public void setTriangle(boolean isRight){
        if(isRight){
            if(triangleRight!=null){
                triangleRight.setVisibility(VISIBLE);
            }
            if(triangle!=null){
                triangle.setVisibility(GONE);
            }
        }else{
            if(triangleRight!=null){
                triangleRight.setVisibility(GONE);
            }
            if(triangle!=null){
                triangle.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * A null or empty message leaves the view unchanged. Exceptions, such as from a null view, are
     * printed and swallowed.
     */
    public void setText(TextView view, String msg) {
        try {
            if (!TextUtils.isEmpty(msg)) {
                view.setText(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
