package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.zego.model.FansMedalEntity;

import butterknife.internal.Finder;
import unnamed.BaseViewHolder;
import unnamed.FansMedalViewBinder;

/**
 * One fans-medal style: the medal image with the fans name written on it.
 */
public class FansMedalViewHolder extends BaseViewHolder<FansMedalEntity> {

    public ImageView iv_fans_medal;
    public TextView tv_fans_name;

    public FansMedalViewHolder(View itemView) {
        super(itemView);
        new FansMedalViewBinder<>(this, Finder.VIEW, itemView);
    }

    @Override
    public void setData(FansMedalEntity data) {
        if (data == null) {
            return;
        }
        iv_fans_medal.setImageResource(data.getFans_medal());
        tv_fans_name.setText(data.getFans_name());
    }
}
