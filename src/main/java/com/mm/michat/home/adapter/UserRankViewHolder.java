/*
 * Fills one ranking-list row (layout item_rankcontent) from a RankModel. The constructor looks up
 * the row's views and saves the content area's inflated layout params. setData casts its argument
 * and hands it to populate, which sets the background and height, the rank number, the nickname,
 * the avatar, an age badge and a value label. The first row gets its own background, a fixed
 * height and a negative top margin; every later row gets back the saved params. Because a holder
 * can be bound again, each branch resets what another branch may have changed.
 */
package com.mm.michat.home.adapter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.AutofitTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.model.RankModel;

import unnamed.BadgeUtils;
import android.support.v4.app.FragmentManager;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.UserApi;
import unnamed.UserApi2;
import unnamed.UserSession;

public class UserRankViewHolder extends BaseViewHolder {
    @BindView(R.id.rl_content)
    public RelativeLayout rl_content;
    @BindView(R.id.rb_kaitong)
    public AutofitTextView rbKaitong;
    @BindView(R.id.cirheadpho)
    public com.mm.framework.widget.CircleImageView cirheadpho;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.rb_man)
    public RoundButton rb_man;
    @BindView(R.id.rb_lady)
    public RoundButton rb_lady;
    @BindView(R.id.ll_info)
    public LinearLayout ll_Info;
    @BindView(R.id.tv_rankcharmvalue)
    public TextView tvRankcharmvalue;
    public FragmentManager fragmentManager;
    boolean pending = false;
    String datatype, timetype;
    private UserApi2 dataLoader;
    private UserApi userApi;

    boolean isSelf;
    /**
     * These are the params the row was inflated with, captured before populate can replace them,
     * so that non-first rows can be restored to the original size.
     */
    private ViewGroup.LayoutParams defaultContentParams;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setData(Object data) {
        // Any argument that is not a RankModel throws ClassCastException here.
        populate((RankModel) data);
    }


    public UserRankViewHolder(ViewGroup parent, FragmentManager fragmentManager, String datatype, String timetype) {
        super(parent, R.layout.item_rankcontent);
        dataLoader = new UserApi2();
        userApi = new UserApi();
        this.fragmentManager = fragmentManager;
        this.datatype = datatype;
        this.timetype = timetype;
        rl_content = (RelativeLayout) findView(R.id.rl_content);
        // This must run before any populate call, because the first-row branch swaps in new params
        // and the original ones would otherwise be lost.
        defaultContentParams = rl_content.getLayoutParams();
        rbKaitong = (AutofitTextView) findView(R.id.rb_kaitong);
        cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        nickname = (TextView) findView(R.id.nickname);
        rb_man = (RoundButton) findView(R.id.rb_man);
        rb_lady = (RoundButton) findView(R.id.rb_lady);
        tvRankcharmvalue = (TextView) findView(R.id.tv_rankcharmvalue);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void populate(final RankModel rankinfo) {

        if (!StringUtils.isEmpty(rankinfo.userid)) {
            // isSelf changes only when a user id is present; with an empty id it keeps the value
            // from the previous bind.
            isSelf = rankinfo.userid.equals(UserSession.getUserid());
        }

        // Only the first row gets the taller 76dp background with a -10dp top margin; other rows
        // get back the layout params the view was inflated with.
        if (getItemPosition() == 0) {
            // Context.getDrawable(int) needs API 21, hence the RequiresApi annotation. mutate()
            // keeps this view's drawable state from being shared with other users of the same
            // resource.
            rl_content.setBackground(getContext().getDrawable(R.drawable.bg_rank_four_b).mutate());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(), 76f));
            layoutParams.setMargins(0, ScreenUtil.dp2px(getContext(), -10f), 0, 0);
            rl_content.setLayoutParams(layoutParams);
        } else {
            rl_content.setBackground(getContext().getDrawable(R.drawable.shuibowen).mutate());
            // Restores the very object saved in the constructor, undoing the 76dp height and -10dp
            // margin if this holder last showed row 0.
            rl_content.setLayoutParams(defaultContentParams);
        }



        //排名序号
        rbKaitong.setText(String.valueOf(getPosition() + 3));
        //设置昵称
        if (!StringUtils.isEmpty(rankinfo.nickname)) {
            nickname.setText(rankinfo.nickname);
        } else {
            // Clearing the text stops a reused holder from showing the previous row's nickname.
            nickname.setText("");
        }
        //显示头像
        if (!StringUtils.isEmpty(rankinfo.headpho)) {
            // The fallback avatar key is "2" when datatype is "nvshen" and "1" otherwise, so a
            // failed load still shows a default picture.
            Glide.with(cirheadpho.getContext())
                    .load(rankinfo.headpho)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(ChatHelpers.getDefaultAvatar(datatype.equals("nvshen") ? "2" : "1"))
                    .into(cirheadpho);
        } else {
            Glide.with(cirheadpho.getContext())
                    .load(Integer.valueOf(ChatHelpers.getDefaultAvatar(datatype.equals("nvshen") ? "2" : "1")))
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(cirheadpho);

        }
        //设置年龄和排名数值
        if (datatype.equals("nvshen")) {
            rb_lady.setVisibility(View.VISIBLE);
            rb_man.setVisibility(View.GONE);
            BadgeUtils.setBadgeText(rb_lady.getContext(), rb_lady, rankinfo.age, 0, 0, 0, 0);
            // num_str is concatenated as is, so a null value would show as "null" before the
            // label.
            tvRankcharmvalue.setText(rankinfo.num_str+"魅力值");
         } else if (datatype.equals("fuhao")) {
            rb_lady.setVisibility(View.GONE);
            rb_man.setVisibility(View.VISIBLE);
            BadgeUtils.setBadgeText(rb_man.getContext(), rb_man, rankinfo.age, 0, 0, 0, 0);
            tvRankcharmvalue.setText(rankinfo.num_str+"富豪值");
         }
    }
}
