/*
 * Binds one row of the gift-sender ranking. The first three positions show a medal image, and
 * later ones show a two-digit rank number. The row also shows the sender's nickname and avatar, a
 * gender badge and how many gifts they sent. Any error while binding is logged, and the row stays
 * partly filled.
 */
package com.mm.michat.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.entity.OtherUserInfoGifts;

import java.text.DecimalFormat;

import unnamed.BaseViewHolder;
import unnamed.Logger;
import unnamed.StringUtils;

public class GiftWallRankListAdapter extends BaseViewHolder {
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.ll_age)
    public LinearLayout ll_age;
    @BindView(R.id.iv_sex)
    public ImageView iv_sex;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_value)
    public TextView tv_value;

    @Override
    public void setData(Object data) {
        OtherUserInfoGifts.GiftSendBean contacts = (OtherUserInfoGifts.GiftSendBean) data;
        bindRankItem(contacts);
    }

    /**
     * The views are looked up directly here, so the fields are set even if no ButterKnife binding
     * runs.
     */
    public GiftWallRankListAdapter(ViewGroup parent) {
        super(parent, R.layout.item_dialog_rank);
        cirheadpho = (CircleImageView) findViewById(R.id.cirheadpho);
        nickname = (TextView) findViewById(R.id.nickname);
        iv_ranking = (ImageView) findViewById(R.id.iv_ranking);
        tv_ranking = (TextView) findViewById(R.id.tv_ranking);
        ll_age = (LinearLayout) findViewById(R.id.ll_age);
        iv_sex = (ImageView) findViewById(R.id.iv_sex);
        tv_age = (TextView) findViewById(R.id.tv_age);
        tv_value = (TextView) findViewById(R.id.tv_value);
    }

    public void bindRankItem(OtherUserInfoGifts.GiftSendBean item) {

        try {

            // The rank comes from the adapter position and not from the item. A position of -1
            // lands in the medal branch but matches no image case below.
            int postion = getAdapterPosition();
            if (postion < 3) {
                iv_ranking.setVisibility(View.VISIBLE);
                tv_ranking.setVisibility(View.GONE);
            } else {
                iv_ranking.setVisibility(View.GONE);
                tv_ranking.setVisibility(View.VISIBLE);
            }
            if (postion == 0) {
                iv_ranking.setImageResource(R.drawable.live_list_one);
            } else if (postion == 1) {
                iv_ranking.setImageResource(R.drawable.live_list_two);
            } else if (postion == 2) {
                iv_ranking.setImageResource(R.drawable.live_list_three);
            } else {
                // Ranks are shown from 1, padded to two digits. For example, position 3 gives rank
                // 4 and shows "04", and position 99 gives "100".
                tv_ranking.setText(formatRank(postion + 1));
                cirheadpho.setBorderWidth(0);
            }

            // An empty nickname clears whatever text a recycled row last showed.
            if (!StringUtils.isEmpty(item.nickname)) {
                nickname.setText(item.nickname);
            } else {
                nickname.setText("");
            }
            // A network avatar falls back to head_default if the load fails.
            if (!StringUtils.isEmpty(item.headpho)) {
                Glide.with(cirheadpho.getContext())
                        .load(item.headpho)
                        .asBitmap()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.head_default)
                        .into(cirheadpho);
            } else {
                // With no avatar URL, the default head is loaded through Glide too, so any earlier
                // request for this view is replaced.
                Glide.with(cirheadpho.getContext())
                        .load(Integer.valueOf(R.drawable.head_default))
                        .asBitmap()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(cirheadpho);
            }
            ll_age.setVisibility(View.VISIBLE);
            // Only the value "2" selects the female style; any other value, including null, gets
            // the male style.
            if ("2".equals(item.gender)) {
                ll_age.setBackgroundResource(R.drawable.bg_live_age_woman);
                iv_sex.setImageResource(R.drawable.whit_icon_woman);
            } else {
                ll_age.setBackgroundResource(R.drawable.bg_live_age_man);
                iv_sex.setImageResource(R.drawable.whit_icon_man);
            }

            // For example, num "5" shows the count text with 5 in it. An empty count hides the
            // text but keeps its space, so the row's layout does not shift.
            if (!TextUtils.isEmpty(item.num)) {
                tv_value.setText("赠送 " + item.num + " 个");
                tv_value.setVisibility(View.VISIBLE);
            } else {
                tv_value.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            // The catch also covers a null item, whose fields are read first.
            Logger.e("setData,e：" + e.getMessage());
        }
    }

    private String formatRank(int rank) {
        // The "00" pattern sets at least two integer digits and no upper limit.
        DecimalFormat decimalFormat = new DecimalFormat("00");
        return decimalFormat.format(rank);
    }
}
