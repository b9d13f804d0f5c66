package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.zego.model.MountShopEntity;

import butterknife.internal.Finder;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseViewHolder;
import unnamed.LiveDialogHelper;
import unnamed.MountsShopViewHolderBinding;
import unnamed.RoomMessageData;

/**
 * One mount of the mounts shop: picture, name, price and the buy button, whose tap asks the shop to buy it.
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
    public void setData(final MountShopEntity.ProductsBean data) {
        if (data == null) {
            return;
        }
        LiveDialogHelper.loadImage(data.getUrl(), iv_img);
        tv_name.setText(data.getName());
        tv_price.setText(data.getMoney());
        tv_buy.setText(data.getHint());
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MountsShopActivity opens BuyMountsActivity once the mount's effect is on disk
                EventBus.getDefault().post(new RoomMessageData(RoomMessageData.BUY_MOUNTS, data.getSvga_url(), data.getProductid()));
            }
        });
    }
}
