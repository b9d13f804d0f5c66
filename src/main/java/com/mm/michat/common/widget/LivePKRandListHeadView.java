/*
 * Header view for a PK ranking list: it inflates its own layout, and bindData fills the avatar,
 * text and backgrounds. The IsCP flag picks blue backgrounds when true and red ones when false for
 * both the image container and the text, and also decides whether an avatar click reports 1 or 0
 * through the callback given to setCallBack. Errors while binding are printed, not thrown.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;

import unnamed.ValueCallback2;

public class LivePKRandListHeadView extends LinearLayout {

    private Context context;
    private CircleImageView headImage;
    private LinearLayout imageContainer;
    private TextView contentText;
    /**
     * Set by setCallBack; while it is null, avatar clicks are ignored.
     */
    private ValueCallback2  callback;
    public LivePKRandListHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LivePKRandListHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LivePKRandListHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LivePKRandListHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView(){
        LayoutInflater.from(context).inflate(R.layout.view_live_pk_ranklist_headview, this);
        imageContainer = (LinearLayout) findViewById(R.id.ll_image);
        headImage = (CircleImageView) findViewById(R.id.iv_image);
        contentText = (TextView) findViewById(R.id.tv_text);


    }

    public void bindData(boolean showImage,String imageUrl, String text, boolean IsCP){

        try {
            // When showImage is false the avatar keeps whatever it showed before.
            if (showImage) {
                // The default head drawable shows while loading and on a failed load.
                Glide.with(context).load(imageUrl).skipMemoryCache(false).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop().error(R.drawable.head_default).placeholder(R.drawable.head_default).dontAnimate().into(headImage);
            }
            setDrawable(imageContainer,true,IsCP);
            setText(text);
            setDrawable(contentText,false,IsCP);
            // A new listener is set on each bind and captures that bind's IsCP, so the latest bind
            // decides the value sent.
            headImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback!=null){
                        if(IsCP)
                            callback.onValue(1,null);
                        else
                            callback.onValue(0,null);
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void setText(String text){
        try {

            if (!TextUtils.isEmpty(text)) {
                contentText.setText(text);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * isHead picks the container backgrounds over the text backgrounds, and IsCP picks blue over
     * red, giving four cases.
     */
    public void setDrawable(View v, boolean isHead, boolean IsCP){

        try {
            if(isHead){
                if(IsCP){
                    v.setBackground(context.getResources().getDrawable(R.drawable.live_pk_rank_list_blue_bg));
                }else{
                    v.setBackground(context.getResources().getDrawable(R.drawable.live_pk_rank_list_red_bg));
                }
            }else {
                if(IsCP){
                    v.setBackground(context.getResources().getDrawable(R.drawable.bg_ranklist_index_blue));
                }else{
                    v.setBackground(context.getResources().getDrawable(R.drawable.bg_ranklist_index_red));
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setCallBack(ValueCallback2 callback){
        this.callback =callback;
    }
}
