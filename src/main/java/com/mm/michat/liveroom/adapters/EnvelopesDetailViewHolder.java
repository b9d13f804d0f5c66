package com.mm.michat.liveroom.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.zego.model.EnvelopesDetailEntity;

import butterknife.internal.Finder;
import unnamed.BaseViewHolder;
import unnamed.EnvelopesDetailViewBinder;
import unnamed.LiveDialogHelper;

/**
 * One receiver in a red envelope's detail list: head, name and the amount taken.
 */
public class EnvelopesDetailViewHolder extends BaseViewHolder<EnvelopesDetailEntity.DataBean.HongbaolistBean> {

    public CircleImageView cir_head;
    public TextView tv_name;
    public TextView tv_money;

    public EnvelopesDetailViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_envelopes_detail);
        new EnvelopesDetailViewBinder<>(this, Finder.VIEW, itemView);
    }

    @Override
    public void setData(EnvelopesDetailEntity.DataBean.HongbaolistBean data) {
        if (data == null) {
            return;
        }
        LiveDialogHelper.loadImageWithError(data.getMidleheadpho(), cir_head, data.getGender());
        tv_name.setText(data.getNickname());
        tv_money.setText(data.getPrice());
    }
}
