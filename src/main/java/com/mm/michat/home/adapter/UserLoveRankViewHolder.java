package com.mm.michat.home.adapter;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.AutofitTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.personal.model.LoveRankModel;

import unnamed.BaseViewHolder;
import unnamed.StringUtils;

/**
 * Guard (love) ranking row: the ranked lady and the man who guards her, with their heads and
 * names and the value of the pair. It uses the row layout of {@link UserLoveRankViewHolderK1};
 * the "开通" badge (rb_kaitong) and the row frame (rl_content) are used where the layout has them.
 */
public class UserLoveRankViewHolder extends BaseViewHolder {

    public CircleImageView cirladyheadpho;
    public CircleImageView cirmanheadpho;
    public TextView tvMannickname;
    public TextView tvLadynickname;
    public TextView tvFristrankcharmvalue;
    public AutofitTextView rb_kaitong;
    public RelativeLayout rl_content;
    public FragmentManager fragmentManager;
    String datatype, timetype;

    public UserLoveRankViewHolder(ViewGroup parent, FragmentManager fragmentManager, String datatype, String timetype) {
        super(parent, R.layout.item_loverankcontent_k1);
        this.fragmentManager = fragmentManager;
        this.datatype = datatype;
        this.timetype = timetype;
        cirladyheadpho = (CircleImageView) findView(R.id.cirladyheadpho);
        cirmanheadpho = (CircleImageView) findView(R.id.cirmanheadpho);
        tvMannickname = (TextView) findView(R.id.tv_mannickname);
        tvLadynickname = (TextView) findView(R.id.tv_ladynickname);
        tvFristrankcharmvalue = (TextView) findView(R.id.tv_fristrankcharmvalue);
        View badge = itemView.findViewById(R.id.rb_kaitong);
        rb_kaitong = badge instanceof AutofitTextView ? (AutofitTextView) badge : null;
        View content = itemView.findViewById(R.id.rl_content);
        rl_content = content instanceof RelativeLayout ? (RelativeLayout) content : null;
    }

    @Override
    public void setData(Object data) {
        LoveRankModel rankinfo = (LoveRankModel) data;
        if (tvLadynickname != null) {
            tvLadynickname.setText(StringUtils.isEmpty(rankinfo.nickname) ? "" : rankinfo.nickname);
        }
        if (tvMannickname != null) {
            tvMannickname.setText(StringUtils.isEmpty(rankinfo.from_nickname) ? "" : rankinfo.from_nickname);
        }
        if (tvFristrankcharmvalue != null) {
            tvFristrankcharmvalue.setText(StringUtils.isEmpty(rankinfo.num_str) ? String.valueOf(rankinfo.num) : rankinfo.num_str);
        }
        showHead(rankinfo.headpho, cirladyheadpho);
        showHead(rankinfo.from_headpho, cirmanheadpho);
    }

    private void showHead(String url, CircleImageView view) {
        if (view == null) {
            return;
        }
        if (!StringUtils.isEmpty(url)) {
            Glide.with(view.getContext()).load(url).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.shanlian_default).into(view);
        } else {
            Glide.clear(view);
            view.setImageResource(R.drawable.shanlian_default);
        }
    }
}
