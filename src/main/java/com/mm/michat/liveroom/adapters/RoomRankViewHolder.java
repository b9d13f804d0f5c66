package com.mm.michat.liveroom.adapters;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveRankReqParam;

import butterknife.internal.Finder;
import unnamed.BaseViewHolder;
import unnamed.RoomRankViewHolderBinding;

/**
 * One row of a live-room ranking (charm, wealth, stars): the user, the place and the value with
 * the unit the list gives. {@code showPlace} false hides the place column.
 */
public class RoomRankViewHolder extends BaseViewHolder<LiveRankReqParam.DataBean> {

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
    private final boolean showPlace;

    public RoomRankViewHolder(ViewGroup parent, FragmentManager fragmentManager, String valueUnit, boolean showPlace) {
        super(parent, R.layout.item_room_rank);
        this.fragmentManager = fragmentManager;
        this.valueUnit = valueUnit;
        this.showPlace = showPlace;
        new RoomRankViewHolderBinding<>(this, Finder.VIEW, itemView);
    }

    @Override
    public void setData(LiveRankReqParam.DataBean data) {
        if (data == null) {
            return;
        }
        RankRowFiller.fill(getDataPosition(), cirheadpho, ll_age, iv_sex, tv_age, iv_ranking, tv_ranking, nickname,
                tv_value, ivRankupdown, data.getHeadpho(), data.getNickname(), data.getSex(), data.getAge(),
                data.getNum(), valueUnit, data.getPromote_num(), showPlace);
    }
}
