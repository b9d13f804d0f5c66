/*
 * Shows a row of four coloured VIP icons inflated from a layout. loadVipImages fetches an image
 * into each icon whose URL is non-empty, and showVipInfo makes visible each icon whose bean field
 * is non-empty, with the yellow field driving the gold icon. The two calls are independent:
 * loading never changes visibility, and showVipInfo only ever sets VISIBLE, never hiding an icon.
 * An icon whose field is empty therefore keeps its earlier visibility.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.michat.R;
import com.mm.michat.zego.model.LiveCheckUserInfoEntity;

import unnamed.ImageHelper;

public class VipImageLineView extends LinearLayout {

    private ImageView purpleImage;
    private ImageView redImage;
    private ImageView goldImage;
    private ImageView blueImage;
    /**
     * Kept from the constructor for ImageHelper.load. It is the same object that getContext()
     * returns, because it is passed to super.
     */
    private Context context;

    public VipImageLineView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public VipImageLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public VipImageLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VipImageLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        //从xml中加载布局
        LayoutInflater.from(getContext()).inflate(R.layout.view_vipcarmen_image, this);

        // Inflating with a non-null root attaches the layout here, so these lookups find the four
        // icons among this view's children.
        blueImage = (ImageView) findViewById(R.id.iv_bluecarmen);
        goldImage = (ImageView) findViewById(R.id.iv_goldcarmen);
        purpleImage = (ImageView) findViewById(R.id.iv_purplecarmen);
        redImage = (ImageView) findViewById(R.id.iv_redcarmen);
    }

    /**
     * 加载各颜色的贵族图标，地址为空的跳过
     */
    public void loadVipImages(String blueUrl, String goldUrl, String purpleUrl, String redUrl) {

        // Each URL is checked on its own, so null or empty ones leave that icon untouched.
        if (!TextUtils.isEmpty(blueUrl)) {
            ImageHelper.load(context, blueUrl, blueImage);
        }
        if (!TextUtils.isEmpty(goldUrl)) {
            ImageHelper.load(context, goldUrl, goldImage);
        }
        if (!TextUtils.isEmpty(purpleUrl)) {
            ImageHelper.load(context, purpleUrl, purpleImage);
        }
        if (!TextUtils.isEmpty(redUrl)) {
            ImageHelper.load(context, redUrl, redImage);
        }
    }

    /**
     * 加载贵族信息,需要判空
     */
    public void showVipInfo(LiveCheckUserInfoEntity.DataBean.VipInfoBean vipInfoBean) {
        // Any exception, from a getter or from a missing icon, is only printed. Icons handled
        // before the failure stay visible.
        try {
            if (vipInfoBean != null) {
                // Visibility is only ever raised here. To hide an icon for an empty field, a
                // caller must set it elsewhere.
                if (!TextUtils.isEmpty(vipInfoBean.getBlue())){
                    blueImage.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(vipInfoBean.getYellow())){
                    goldImage.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(vipInfoBean.getPurple())){
                    purpleImage.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(vipInfoBean.getRed())){
                    redImage.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
