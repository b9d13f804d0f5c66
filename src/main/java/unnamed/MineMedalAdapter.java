package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.zego.model.MineMedalEntity;

import java.util.List;

/**
 * The fan medals of the user: one row per anchor with the anchor's head and name, the medal name
 * and fan value, and a wear / take-off switch (ll_state, a child click) that shows whether the
 * medal is worn.
 */
public class MineMedalAdapter extends BaseRecyclerAdapter<MineMedalEntity.DataBean.WatchmanBean, BaseViewHolderHelper> {

    public MineMedalAdapter(int layoutResId, List<MineMedalEntity.DataBean.WatchmanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolderHelper helper, MineMedalEntity.DataBean.WatchmanBean item) {
        helper.setText(R.id.tv_name, item.getLive_nickname());
        helper.setText(R.id.tv_title, item.getMedal_name());
        helper.setText(R.id.tv_money, item.getFan_value() + "/" + item.getMax_value());
        View head = helper.getView(R.id.iv_head);
        if (head instanceof ImageView) {
            Glide.with(head.getContext()).load(item.getLive_headpho()).into((ImageView) head);
        }
        View state = helper.getView(R.id.ll_state);
        if (state != null) {
            state.setSelected("1".equals(item.getWear_medal()));
        }
        helper.addOnClickListener(R.id.ll_state);
    }
}
