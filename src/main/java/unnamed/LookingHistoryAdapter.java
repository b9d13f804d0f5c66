package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.zego.model.MineMedalEntity;

import java.util.List;

/** The anchors the user watched: one row per anchor with head, name and medal. */
public class LookingHistoryAdapter extends BaseRecyclerAdapter<MineMedalEntity.DataBean.WatchmanBean, BaseViewHolderHelper> {

    public LookingHistoryAdapter(int layoutResId, List<MineMedalEntity.DataBean.WatchmanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolderHelper helper, MineMedalEntity.DataBean.WatchmanBean item) {
        helper.setText(R.id.tv_name, item.getLive_nickname());
        helper.setText(R.id.tv_title, item.getMedal_name());
        View head = helper.getView(R.id.iv_head);
        if (head instanceof ImageView) {
            Glide.with(head.getContext()).load(item.getLive_headpho()).into((ImageView) head);
        }
    }
}
