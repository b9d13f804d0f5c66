package com.mm.michat.liveroom.adapters;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;

import butterknife.internal.Finder;
import unnamed.BaseViewHolder;
import unnamed.RoomAverageRankViewHolderBinding;

/**
 * One row of a room's contribution ranking: the member, the place and the amount contributed
 * (the value, followed by the unit given).
 */
public class RoomAverageRankViewHolder extends BaseViewHolder<DevoteTopMemberInfo> {

    public CircleImageView cirheadpho;
    public LinearLayout ll_age;
    public ImageView iv_sex;
    public TextView tv_age;
    public ImageView iv_ranking;
    public TextView tv_ranking;
    public TextView nickname;
    public TextView tv_value;
    public ImageView ivRankupdown;

    private final FragmentManager fragmentManager;
    private final String valueUnit;
    private final String type;

    public RoomAverageRankViewHolder(ViewGroup parent, FragmentManager fragmentManager, String valueUnit, String type) {
        super(parent, R.layout.item_room_rank);
        this.fragmentManager = fragmentManager;
        this.valueUnit = valueUnit;
        this.type = type;
        new RoomAverageRankViewHolderBinding<>(this, Finder.VIEW, itemView);
    }

    @Override
    public void setData(DevoteTopMemberInfo data) {
        if (data == null) {
            return;
        }
        RankRowFiller.fill(getDataPosition(), cirheadpho, ll_age, iv_sex, tv_age, iv_ranking, tv_ranking, nickname,
                tv_value, ivRankupdown, data.headpho, data.nickname, data.sex, data.age, data.num, valueUnit,
                data.promote_num, true);
    }
}
