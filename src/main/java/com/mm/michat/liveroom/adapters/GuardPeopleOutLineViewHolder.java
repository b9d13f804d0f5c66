package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.zego.model.LiveGuardDetailEntity;

import butterknife.internal.Finder;
import unnamed.BaseViewHolder;
import unnamed.GuardOutLineViewBinder;
import unnamed.LiveDialogHelper;

/**
 * One offline guard of the live room's guard list: head in its guard frame, name and guard time.
 */
public class GuardPeopleOutLineViewHolder extends BaseViewHolder<LiveGuardDetailEntity.DataBean.OfflineBean> {

    public CircleImageView cir_head;
    public ImageView iv_guard_bg;
    public TextView tv_user_name;
    public TextView tv_guard_time;

    public GuardPeopleOutLineViewHolder(View itemView) {
        super(itemView);
        new GuardOutLineViewBinder<>(this, Finder.VIEW, itemView);
    }

    @Override
    public void setData(LiveGuardDetailEntity.DataBean.OfflineBean data) {
        if (data == null) {
            return;
        }
        LiveDialogHelper.loadImageWithError(data.getHeadpho(), cir_head, data.getSex());
        LiveDialogHelper.loadImage(data.getGuard_bg(), iv_guard_bg);
        tv_user_name.setText(data.getName());
        tv_guard_time.setText(data.getValidity());
    }
}
