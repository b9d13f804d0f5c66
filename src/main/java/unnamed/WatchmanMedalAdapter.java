/*
 * Declares a watchman medal list adapter whose convert is empty, so every row shows its layout
 * exactly as inflated.
 */
package unnamed;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.mm.michat.zego.model.MineMedalEntity;

import java.util.List;

public class WatchmanMedalAdapter extends BaseRecyclerAdapter<MineMedalEntity.DataBean.WatchmanBean, BaseViewHolderHelper> {
    private final int grayColor = Color.parseColor("#999999");
    private final int orangeColor = Color.parseColor("#FF7A20");

    public WatchmanMedalAdapter(int layoutResId, @Nullable List<MineMedalEntity.DataBean.WatchmanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolderHelper holder, MineMedalEntity.DataBean.WatchmanBean entity) {
    }

}
