package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.zego.model.MountShopEntity;

import butterknife.internal.Finder;
import unnamed.BaseViewHolder;
import unnamed.LiveDialogHelper;
import unnamed.MountsShopViewHolderBinding;

/**
 * One mount of the mounts shop: picture, name, price and the buy button text.
 */
public class MountsShopViewHolder extends BaseViewHolder<MountShopEntity.ProductsBean> {

    public ImageView iv_img;
    public TextView tv_name;
    public TextView tv_price;
    public TextView tv_buy;

    public MountsShopViewHolder(View itemView) {
        super(itemView);
        new MountsShopViewHolderBinding<>(this, Finder.VIEW, itemView);
    }

    @Override
    public void setData(MountShopEntity.ProductsBean data) {
        if (data == null) {
            return;
        }
        LiveDialogHelper.loadImage(data.getUrl(), iv_img);
        tv_name.setText(data.getName());
        tv_price.setText(data.getMoney());
        tv_buy.setText(data.getHint());
    }
}
