package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.chat.entity.GiftsListsInfo;

import butterknife.internal.Finder;
import unnamed.BaseViewHolder;
import unnamed.GivingGifViewBinder;
import unnamed.LiveDialogHelper;

/**
 * One gift cell of the live gift grid (item_live_gift_gridview): picture, name and price.
 */
public class GivingGifViewHolder extends BaseViewHolder<GiftsListsInfo.GiftBean> {

    public TextView tv_giftname;
    public TextView tv_giftprice;
    public ImageView iv_gift;
    public ImageView iv_mark;
    public RelativeLayout item_layout;

    public GivingGifViewHolder(View itemView) {
        super(itemView);
        new GivingGifViewBinder<>(this, Finder.VIEW, itemView);
    }

    @Override
    public void setData(GiftsListsInfo.GiftBean data) {
        if (data == null) {
            return;
        }
        tv_giftname.setText(data.name);
        tv_giftprice.setText(data.price);
        LiveDialogHelper.loadImage(data.url, iv_gift);
        iv_mark.setVisibility(View.GONE);
    }
}
