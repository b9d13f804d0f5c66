/*
 * Shows one row of an hourly ranking list: a rank badge or rank number, the nickname, the score
 * and an avatar that opens the user's profile when tapped. The constructor inflates the row layout
 * and looks up each view with findView. setData casts the adapter's item to HourUserBean.DataBean
 * and hands it to bindUser. The rank style comes from getAdapterPosition rather than from the
 * item.
 */
package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.zego.bean.HourUserBean;

import unnamed.BaseViewHolder;
import unnamed.TitleBarStyler;
import android.support.v4.app.FragmentManager;
import unnamed.StringUtils;
import unnamed.Navigator;

public class HourUserViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;

    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;

    @BindView(R.id.cir_head_user)
    public CircleImageView cir_head_user;

    @BindView(R.id.tv_user)
    public TextView tv_user;

    @BindView(R.id.tv_num)
    public TextView tv_num;

    public FragmentManager fragmentManager;

    @Override
    public void setData(Object data) {
        // An item of any other type throws ClassCastException here.
        bindUser((HourUserBean.DataBean) data);
    }



    /**
     * The view fields are assigned here by findView, so they are set once the constructor returns.
     */
    public HourUserViewHolder(ViewGroup parent, FragmentManager fragmentManager) {
        super(parent, R.layout.item_dialog_hour_user);
        this.fragmentManager = fragmentManager;
        iv_ranking = findView(R.id.iv_ranking);
        tv_ranking = findView(R.id.tv_ranking);
        cir_head_user = findView(R.id.cir_head_user);
        tv_user = findView(R.id.tv_user);
        tv_num = findView(R.id.tv_num);
    }


    public void bindUser(final HourUserBean.DataBean dataBean) {

        // The top three rows (positions 0, 1 and 2) show a medal image and hide the number. From
        // position 3 on, the ranking text is shown instead.
        final int p=  getAdapterPosition();

        if (p < 3) {
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        } else {
            iv_ranking.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.VISIBLE);
        }

        if (p == 0) {
              iv_ranking.setImageResource(R.drawable.live_list_one);
        } else if (p == 1) {
            iv_ranking.setImageResource(R.drawable.live_list_two);
        } else if (p == 2) {
            iv_ranking.setImageResource( R.drawable.live_list_three);
        } else {
            // Rows past the top three show the item's own ranking value, not the position.
            // Prefixing "" makes the value a string before it is shown.
            tv_ranking.setText(""+dataBean.getRanking()  );
        }


        String name = dataBean.getUser_nickname();
        String headpho = dataBean.getUser_headpho();
        // An empty nickname clears the text view, so a recycled row does not keep its earlier
        // text.
        if (!StringUtils.isEmpty(name)) {
            tv_user.setText(name);
        } else {
            tv_user.setText("");
        }
        // Concatenating with "" passes a CharSequence, so a numeric score is never taken as a
        // string resource id by setText(int).
        tv_num.setText(""+dataBean.getScore());

        // With a URL, the sex icon is the error fallback. Without one, the sex icon is loaded
        // directly, so a recycled row never keeps its earlier avatar.
        if (!StringUtils.isEmpty(headpho)) {
            Glide.with(cir_head_user.getContext()).load(headpho).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(TitleBarStyler.getSexIcon(dataBean.getUser_sex())).into(cir_head_user);
        } else {
            Glide.with(cir_head_user.getContext()).load(TitleBarStyler.getSexIcon(dataBean.getUser_sex())).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(cir_head_user);
        }


        cir_head_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from opening the profile is printed and swallowed, so a tap cannot
                // crash the list.
                try {

                    Navigator.openUserInfo(getContext(),dataBean.getUser_id());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
