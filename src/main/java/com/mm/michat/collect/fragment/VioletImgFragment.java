/*
 * Shows one image entry from a marriage detail VIP record. newInstance stores the ImageDTO as a
 * parcelable argument, and initView reads it back to load the picture into the rounded image view
 * and fill in the title and description. initData and lazyLoad are empty, so all content comes
 * from the argument set at creation.
 */
package com.mm.michat.collect.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.collect.bean.MarriageDetailInfoBean;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.ui.widget.RoundImageView;

import unnamed.ImageLoader2;

public class VioletImgFragment extends MichatBaseFragment {

    @BindView(R.id.iv_img)
    public RoundImageView iv_img;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_desc)
    public TextView tv_desc;

    public static VioletImgFragment newInstance(MarriageDetailInfoBean.VipInfoDTO.ImageDTO data) {
        Bundle bundle = new Bundle();
        VioletImgFragment fragment = new VioletImgFragment();
        bundle.putParcelable("image", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_violet_img;
    }

    @Override
    protected void initView() {
        // If the argument or the image is missing, a call here throws, and the catch leaves the
        // remaining views unset.
        try {
            MarriageDetailInfoBean.VipInfoDTO.ImageDTO imageDTO = getArguments().getParcelable("image");
            ImageLoader2.load(imageDTO.getImg(), iv_img);
            tv_title.setText(imageDTO.getItem_name());
            tv_desc.setText(imageDTO.getDetail());
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {

    }
}
