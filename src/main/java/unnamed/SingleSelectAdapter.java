package unnamed;

import com.mm.michat.R;
import com.mm.michat.collect.bean.NewVipListBean;

import java.util.List;

/**
 * The VIP price choices: one row per price (name, money, validity, mark), the chosen row shown
 * selected. The screen moves the choice with setSelectedPosition on a tap.
 */
public class SingleSelectAdapter extends BaseRecyclerAdapter<NewVipListBean.DataDTO.PricesDTO, BaseViewHolderHelper> {

    private int selectedPosition;

    public SingleSelectAdapter(int layoutResId, List<NewVipListBean.DataDTO.PricesDTO> data, int selectedPosition) {
        super(layoutResId, data);
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolderHelper helper, NewVipListBean.DataDTO.PricesDTO item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_money, item.getMoney());
        helper.setText(R.id.tv_desc, item.getValidity());
        helper.setText(R.id.tv_mark, item.getMark());
        helper.itemView.setSelected(helper.getAdapterPosition() - getHeaderLayoutCount() == selectedPosition);
    }
}
