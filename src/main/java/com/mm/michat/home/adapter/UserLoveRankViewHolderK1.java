package com.mm.michat.home.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.personal.model.LoveRankModel;

import java.text.DecimalFormat;

import unnamed.BaseViewHolder;
import unnamed.DensityUtils2;
import unnamed.StringUtils;

/**
 * Guard (love) ranking row in the K1 layout: the pair of the ranked lady and the man who guards
 * her, the value of the pair and their relationship title. The top three get a medal image and a
 * coloured avatar border, the rest a two-digit number.
 */
public class UserLoveRankViewHolderK1 extends BaseViewHolder {
    @BindView(R.id.cirladyheadpho)
    public CircleImageView cirladyheadpho;
    @BindView(R.id.cirmanheadpho)
    public CircleImageView cirmanheadpho;
    @BindView(R.id.tv_mannickname)
    public TextView tvMannickname;
    @BindView(R.id.tv_ladynickname)
    public TextView tvLadynickname;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.tv_fristrankcharmvalue)
    public TextView tv_fristrankcharmvalue;
    @BindView(R.id.tv_relationship)
    public TextView tv_relationship;
    public FragmentManager fragmentManager;
    String datatype, timetype;
    private int borderWidth;

    public UserLoveRankViewHolderK1(ViewGroup parent, FragmentManager fragmentManager, String datatype, String timetype) {
        super(parent, R.layout.item_loverankcontent_k1);
        this.fragmentManager = fragmentManager;
        this.datatype = datatype;
        this.timetype = timetype;
        cirladyheadpho = (CircleImageView) findView(R.id.cirladyheadpho);
        cirmanheadpho = (CircleImageView) findView(R.id.cirmanheadpho);
        tvMannickname = (TextView) findView(R.id.tv_mannickname);
        tvLadynickname = (TextView) findView(R.id.tv_ladynickname);
        iv_ranking = (ImageView) findView(R.id.iv_ranking);
        tv_ranking = (TextView) findView(R.id.tv_ranking);
        tv_fristrankcharmvalue = (TextView) findView(R.id.tv_fristrankcharmvalue);
        tv_relationship = (TextView) findView(R.id.tv_relationship);
        borderWidth = DensityUtils2.dpToPx(getContext(), 2.0);
    }

    @Override
    public void setData(Object data) {
        populate((LoveRankModel) data);
    }

    public void populate(LoveRankModel rankinfo) {
        int adapterPosition = getAdapterPosition();
        if (adapterPosition >= 0 && adapterPosition < 3) {
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
            int color = adapterPosition == 0 ? Color.parseColor("#FCAB1A")
                    : adapterPosition == 1 ? Color.parseColor("#4374F3") : Color.parseColor("#E4B38F");
            iv_ranking.setImageResource(adapterPosition == 0 ? R.drawable.rank_first
                    : adapterPosition == 1 ? R.drawable.rank_second : R.drawable.rank_third);
            cirladyheadpho.setBorderColor(color);
            cirladyheadpho.setBorderWidth(borderWidth);
            cirmanheadpho.setBorderColor(color);
            cirmanheadpho.setBorderWidth(borderWidth);
        } else {
            iv_ranking.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setText(new DecimalFormat("00").format(adapterPosition + 1));
            cirladyheadpho.setBorderWidth(0);
            cirmanheadpho.setBorderWidth(0);
        }
        tvLadynickname.setText(StringUtils.isEmpty(rankinfo.nickname) ? "" : rankinfo.nickname);
        tvMannickname.setText(StringUtils.isEmpty(rankinfo.from_nickname) ? "" : rankinfo.from_nickname);
        showHead(rankinfo.headpho, cirladyheadpho);
        showHead(rankinfo.from_headpho, cirmanheadpho);
        tv_fristrankcharmvalue.setText(StringUtils.isEmpty(rankinfo.num_str) ? String.valueOf(rankinfo.num) : rankinfo.num_str);
        tv_relationship.setText(StringUtils.isEmpty(rankinfo.friendtitle) ? "" : rankinfo.friendtitle);
    }

    private void showHead(String url, CircleImageView view) {
        if (!StringUtils.isEmpty(url)) {
            Glide.with(view.getContext())
                    .load(url)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.shanlian_default)
                    .into(view);
        } else {
            Glide.with(view.getContext())
                    .load(Integer.valueOf(R.drawable.shanlian_default))
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view);
        }
    }
}
