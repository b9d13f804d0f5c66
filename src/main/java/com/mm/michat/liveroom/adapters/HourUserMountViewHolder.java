/*
 * Binds one row of the mount rewards for the hourly ranking: the mount logo, its name with a
 * one-day suffix, and an icon showing whether it is checked.
 */
package com.mm.michat.liveroom.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;

import unnamed.BaseViewHolder;

public class HourUserMountViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_mount)
    public ImageView iv_mount;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.iv_isselected)
    public ImageView iv_isselected;

    @Override
    public void setData(Object data) {
        // The cast requires a MountsBean; any other object throws ClassCastException.
        bindData((LiveOnlineMemberEntityReqParam.HourRankReward.MountsBean) data);
    }

    /**
     * Inflates item_dialog_hour_host_mount through the base class and assigns the annotated fields
     * by direct lookup.
     */
    public HourUserMountViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_dialog_hour_host_mount);
        iv_mount = (ImageView) findView(R.id.iv_mount);
        tv_name = (TextView) findView(R.id.tv_name);
        iv_isselected = (ImageView) findView(R.id.iv_isselected);
    }


    public void bindData(LiveOnlineMemberEntityReqParam.HourRankReward.MountsBean data) {
        // When the logo URL fails to load, shanlian_default is shown instead.
        Glide.with(iv_mount.getContext())
                .load(data.getLogo_url()).asBitmap()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.shanlian_default)
                .into(iv_mount);
        tv_name.setText(data.getName() + " x1天");
        // Only an is_checked value of 1 shows the selected icon. Both branches set an image, so a
        // recycled row never keeps the previous item's state.
        if (data.getIs_checked() == 1) {
            iv_isselected.setImageResource(R.drawable.mount_s);
        } else {
            iv_isselected.setImageResource(R.drawable.allcheckbox_n);
        }

    }

}
