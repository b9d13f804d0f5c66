package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveListInfo;

import java.util.List;

/**
 * The live rooms listed in the room's right-hand drawer: cover, title, anchor and viewer count.
 * The pk status badge is hidden (the drawer list carries no pk state).
 */
public class LiveDrawerListAdapter extends BaseRecyclerAdapter<LiveListInfo, BaseViewHolderHelper> {

    public LiveDrawerListAdapter(int layoutResId, @Nullable List<LiveListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolderHelper helper, LiveListInfo item) {
        LiveDialogHelper.loadImage(item.cover_img, helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.title) ? item.anchor : item.title);
        helper.setText(R.id.tv_anchor, item.anchor);
        helper.setText(R.id.tv_num, item.look_num);
        helper.getView(R.id.layout_pk_status).setVisibility(View.GONE);
    }
}
