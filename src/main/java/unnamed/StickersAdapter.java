/*
 * Binds sticker rows for a BaseRecyclerAdapter; convert clears each row's sticker text and shows
 * nothing item-specific.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveStickersEntity;

import java.util.List;

public class StickersAdapter extends BaseRecyclerAdapter<LiveStickersEntity, BaseViewHolderHelper> {
    public StickersAdapter(int layoutResId, @Nullable List<LiveStickersEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolderHelper helper, LiveStickersEntity entity) {
        RelativeLayout rl = (RelativeLayout) helper.getView(R.id.rl_stickers_bg);
        // Clearing on every bind leaves no text from a previous item on a recycled row.
        helper.setText(R.id.tv_stickers, "");

    }
}
