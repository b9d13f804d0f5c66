package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.zego.model.LiveGuardDetailEntity;

import butterknife.internal.Finder;
import unnamed.BaseViewHolder;
import unnamed.GuardOnLineViewBinder;
import unnamed.LiveDialogHelper;

/**
 * One online guard of the live room's guard list: head in its guard frame, name and guard time.
 */
public class GuardPeopleOnLineViewHolder extends BaseViewHolder<LiveGuardDetailEntity.DataBean.OnlineBean> {

    public CircleImageView cir_head;
    public ImageView iv_guard_bg;
    public TextView tv_user_name;
    public TextView tv_guard_time;

    public GuardPeopleOnLineViewHolder(View itemView) {
        super(itemView);
        new GuardOnLineViewBinder<>(this, Finder.VIEW, itemView);
    }

    @Override
    public void setData(LiveGuardDetailEntity.DataBean.OnlineBean data) {
        if (data == null) {
            return;
        }
        LiveDialogHelper.loadImageWithError(data.getHeadpho(), cir_head, data.getSex());
        LiveDialogHelper.loadImage(data.getGuard_bg(), iv_guard_bg);
        tv_user_name.setText(data.getName());
        tv_guard_time.setText(data.getValidity());
    }
}
