/*
 * Recycler adapter for the price options of a mount product. Each row shows the validity and money
 * of one PricesBean and registers its rb_buy button for click handling.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.mm.michat.R;
import com.mm.michat.zego.model.MountShopEntity;

import java.util.List;

public class MountPriceAdapter extends BaseRecyclerAdapter<MountShopEntity.ProductsBean.PricesBean, BaseViewHolderHelper> {

    public MountPriceAdapter(int layoutResId, @Nullable List<MountShopEntity.ProductsBean.PricesBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolderHelper helper, MountShopEntity.ProductsBean.PricesBean item) {
        helper.addOnClickListener(R.id.rb_buy);
        // Validity gets the suffix 天 (days), so a validity of 30 shows as 30天.
        helper.setText(R.id.tv_time,item.getValidity()+"天");
        helper.setText(R.id.tv_price,item.getMoney());
    }
}
