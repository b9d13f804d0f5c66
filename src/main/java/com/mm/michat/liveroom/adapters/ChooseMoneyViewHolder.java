package com.mm.michat.liveroom.adapters;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.zego.model.RedEnvelopesPriceEntity;

import butterknife.internal.Finder;
import unnamed.BaseViewHolder;
import unnamed.ChooseMoneyViewBinder;

/**
 * One amount in the send-red-envelope dialog's grid; the chosen one is shown selected.
 */
public class ChooseMoneyViewHolder extends BaseViewHolder<RedEnvelopesPriceEntity> {

    public LinearLayout ll_money;
    public TextView tv_money;
    public TextView tv_money_text;

    public ChooseMoneyViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_choose_money);
        new ChooseMoneyViewBinder<>(this, Finder.VIEW, itemView);
    }

    @Override
    public void setData(RedEnvelopesPriceEntity data) {
        if (data == null) {
            return;
        }
        tv_money.setText(String.valueOf(data.getPrice()));
        ll_money.setSelected(data.isSelect());
        tv_money.setSelected(data.isSelect());
        tv_money_text.setSelected(data.isSelect());
    }
}
