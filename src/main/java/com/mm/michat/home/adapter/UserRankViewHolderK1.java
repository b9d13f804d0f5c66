/*
 * Fills one ranking-list row (layout item_rankcontent_k1) from a RankModel passed through setData.
 * The first three adapter positions show a medal image and a coloured avatar border of
 * borderWidth. From position 3 on, the row shows a zero-padded rank number instead and the border
 * width is set to 0. populate then sets the nickname, an avatar with shanlian_default as its
 * fallback, an age pill with a sex icon, and a value title built from datatype and timetype. Every
 * state the rank branches touch is set again on each bind, so a reused holder shows no leftover
 * medal or border.
 */
package com.mm.michat.home.adapter;

import android.graphics.Color;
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
import com.mm.michat.personal.model.RankModel;

import java.text.DecimalFormat;

import android.support.v4.app.FragmentManager;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils2;
import unnamed.StringUtils;
import unnamed.UserApi;
import unnamed.UserApi2;
import unnamed.UserSession;

public class UserRankViewHolderK1 extends BaseViewHolder {
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.tv_rankcharmtitle)
    public TextView tvRankcharmtitle;
    @BindView(R.id.tv_rankcharmvalue)
    public TextView tvRankcharmvalue;
    @BindView(R.id.iv_rankupdown)
    public ImageView ivRankupdown;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.ll_age)
    public LinearLayout  ll_age;
    @BindView(R.id.iv_sex)
    public ImageView  iv_sex;
    @BindView(R.id.tv_age)
    public TextView  tv_age;
    public FragmentManager fragmentManager;
    boolean pending = false;
    String datatype, timetype;
    private UserApi2 dataLoader;
    private UserApi userApi;

    boolean isSelf;

    /**
     * Computed once in the constructor as 2dp in pixels and reused for all three medal rows.
     */
    private int borderWidth;
    @Override
    public void setData(Object data) {
        // A non-RankModel argument throws ClassCastException.
        populate((RankModel) data);
    }
    public UserRankViewHolderK1(ViewGroup parent, FragmentManager fragmentManager, String datatype, String timetype) {
        super(parent, R.layout.item_rankcontent_k1);
        dataLoader = new UserApi2();
        userApi = new UserApi();
        this.fragmentManager = fragmentManager;
        this.datatype = datatype;
        this.timetype = timetype;
        cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        nickname = (TextView) findView(R.id.nickname);
        tvRankcharmtitle = (TextView) findView(R.id.tv_rankcharmtitle);
        tvRankcharmvalue = (TextView) findView(R.id.tv_rankcharmvalue);
        ivRankupdown = (ImageView) findView(R.id.iv_rankupdown);
        iv_ranking = (ImageView) findView(R.id.iv_ranking);
        tv_ranking = (TextView) findView(R.id.tv_ranking);
        ll_age = (LinearLayout) findView(R.id.ll_age);
        iv_sex = (ImageView) findView(R.id.iv_sex);
        tv_age = (TextView) findView(R.id.tv_age);
        borderWidth = DensityUtils2.dpToPx(getContext(), 2.0);
    }

    public void populate(final RankModel rankinfo) {

        if (!StringUtils.isEmpty(rankinfo.userid)) {
            isSelf = rankinfo.userid.equals(UserSession.getUserid());
        }

        // The position is read once, so the visibility and styling branches below all agree on the
        // same value.
        int adapterPosition = getAdapterPosition();
        if(adapterPosition<3){
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        }else {
            iv_ranking.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.VISIBLE);
        }
        if(adapterPosition==0){
            iv_ranking.setImageResource(R.drawable.rank_first);
            cirheadpho.setBorderColor(Color.parseColor("#FCAB1A"));
            cirheadpho.setBorderWidth(borderWidth);
        }else if(adapterPosition==1){
            iv_ranking.setImageResource(R.drawable.rank_second);
            cirheadpho.setBorderColor(Color.parseColor("#4374F3"));
            cirheadpho.setBorderWidth(borderWidth);
        }else if(adapterPosition==2){
            iv_ranking.setImageResource(R.drawable.rank_third);
            cirheadpho.setBorderColor(Color.parseColor("#E4B38F"));
            cirheadpho.setBorderWidth(borderWidth);
        }else{
            // The displayed rank is the position plus one, padded to two digits: position 3 shows
            // "04" and position 11 shows "12".
            tv_ranking.setText(formatRank(adapterPosition+1));
            // A zero width hides the border a holder may still carry from a top-three row; the
            // border colour is left as it was but cannot be seen.
            cirheadpho.setBorderWidth(0);
            cirheadpho.setBorderWidth(0);
        }

        //设置昵称
        if (!StringUtils.isEmpty(rankinfo.nickname)) {
            nickname.setText(rankinfo.nickname);
        } else {
            // The empty text clears any nickname left from a previous bind.
            nickname.setText("");
        }
        //显示头像
        if (!StringUtils.isEmpty(rankinfo.headpho)) {
            // Both branches fall back to shanlian_default, whether the URL is missing or the load
            // fails.
            Glide.with(cirheadpho.getContext())
                    .load(rankinfo.headpho)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.shanlian_default)
                    .into(cirheadpho);
        } else {
            Glide.with(cirheadpho.getContext())
                    .load(Integer.valueOf(R.drawable.shanlian_default))
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(cirheadpho);

        }
        //设置年龄和排名数值
        ll_age.setVisibility(View.VISIBLE);
        if (datatype.equals("nvshen")) {
              ll_age.setBackgroundResource(R.drawable.bg_square_age_woman);
              iv_sex.setImageResource(R.drawable.home_icon_woman);
            // An empty age or "0" shows a placeholder instead of a number.
            if(!StringUtils.isEmpty(rankinfo.age)&&!rankinfo.age.equals("0")){
                tv_age.setText(rankinfo.age);
            }else{
                tv_age.setText("未知");
            }
            // The constant is on the left, so a null timetype is allowed. A timetype other than
            // day, week, month or new leaves the previous title in place.
            if ("day".equals(timetype)) {
                tvRankcharmtitle.setText("日魅力值");
            } else if ("week".equals(timetype)) {
                tvRankcharmtitle.setText("周魅力值");
            } else if ("month".equals(timetype)) {
                tvRankcharmtitle.setText("月魅力值");
            } else if ("new".equals(timetype)) {
                tvRankcharmtitle.setText("魅力值");
            }
            // String.valueOf turns a null num_str into the text "null".
            tvRankcharmvalue.setText(String.valueOf(rankinfo.num_str));
         } else if (datatype.equals("fuhao")) {
            ll_age.setBackgroundResource(R.drawable.bg_square_age_man);
            iv_sex.setImageResource(R.drawable.home_icon_man);
            tv_age.setText(rankinfo.age);
            if(!StringUtils.isEmpty(rankinfo.age)&&!rankinfo.age.equals("0")){
                tv_age.setText(rankinfo.age);
            }else{
                tv_age.setText("未知");
            }
            if ("day".equals(timetype)) {
                tvRankcharmtitle.setText("日富豪值");
            } else if ("week".equals(timetype)) {
                tvRankcharmtitle.setText("周富豪值");
            } else if ("month".equals(timetype)) {
                tvRankcharmtitle.setText("月富豪值");
            } else if ("new".equals(timetype)) {
                tvRankcharmtitle.setText("富豪值");
            }
            tvRankcharmvalue.setText(String.valueOf(rankinfo.num_str));
         }
    }
    /**
     * Pads to at least two digits: 4 gives "04" and 105 gives "105".
     */
    private String formatRank(int rank){
        DecimalFormat df = new DecimalFormat("00");
        return  df.format(rank);
    }
}
