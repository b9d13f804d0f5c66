/*
 * Recycler adapter whose rows each show one ChooseGiftCountBean; the constructor hands the row
 * layout id and the initial list to the base class. convert copies gift_count and gift_mean into
 * the row's count and name text views.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.mm.michat.R;
import com.mm.michat.personal.model.SysParamBean;

import java.util.List;

/**
 * 礼物数量列表adapter
 */
public class GiftCountAdapter extends BaseRecyclerAdapter<SysParamBean.ChooseGiftCountBean, BaseViewHolderHelper> {


    public GiftCountAdapter(int layoutResId, @Nullable List<SysParamBean.ChooseGiftCountBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolderHelper helper, SysParamBean.ChooseGiftCountBean item) {
        helper.setText(R.id.tv_gift_count, item.gift_count);
        helper.setText(R.id.tv_gift_name, item.gift_mean);
    }

}
