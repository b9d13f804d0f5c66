package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.collect.bean.NewVipListBean;

import java.util.List;

/** The VIP privileges: one cell per privilege with its logo, name and detail. */
public class PrivilegeAdapter extends BaseRecyclerAdapter<NewVipListBean.DataDTO.ItemsDTO, BaseViewHolderHelper> {

    public PrivilegeAdapter(int layoutResId, List<NewVipListBean.DataDTO.ItemsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolderHelper helper, NewVipListBean.DataDTO.ItemsDTO item) {
        helper.setText(R.id.tv_name, item.getNew_item_name());
        helper.setText(R.id.tv_desc, item.getDetail());
        android.view.View icon = helper.getView(R.id.iv_img);
        if (icon instanceof ImageView && !TextUtils.isEmpty(item.getLogo_url())) {
            Glide.with(icon.getContext()).load(item.getLogo_url()).into((ImageView) icon);
        } else if (icon instanceof ImageView) {
            ((ImageView) icon).setImageDrawable(null);
        }
    }
}
