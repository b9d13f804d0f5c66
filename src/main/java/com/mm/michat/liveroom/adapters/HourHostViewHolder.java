/*
 * Binds one row of an hourly host ranking. The row holds a rank badge or number, the host's and
 * top contributor's names and avatars, a score and a live state. Tapping the row either switches
 * the live room to that host or opens the host's profile; tapping the contributor avatar opens the
 * contributor's profile.
 */
package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.zego.base.BaseSubLiveActivity;
import com.mm.michat.zego.bean.HourHostBean;

import unnamed.BaseViewHolder;
import unnamed.Navigator;
import android.support.v4.app.FragmentManager;
import unnamed.StringUtils;
import unnamed.TitleBarStyler;

public class HourHostViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.tv_living)
    public TextView tv_living;
    @BindView(R.id.cir_head_user)
    public CircleImageView cir_head_user;
    @BindView(R.id.tv_host)
    public TextView tv_host;
    @BindView(R.id.tv_user)
    public TextView tv_user;
    @BindView(R.id.tv_hot)
    public TextView tv_hot;
    @BindView(R.id.rl_bg)
    public RelativeLayout rl_bg;

    private boolean isSelf;
    private boolean isSelfHost = false ;
    private boolean showRanking;
    public FragmentManager fragmentManager;



    @Override
    public void setData(Object data) {
        // The cast requires a HourHostBean.DataBean; any other object throws ClassCastException.
        bindData((HourHostBean.DataBean) data);
    }

    public HourHostViewHolder(ViewGroup viewGroup, FragmentManager fragmentManager,boolean showRanking) {
        super(viewGroup, R.layout.item_dialog_hour_host);
        this.fragmentManager = fragmentManager;
        this.showRanking = showRanking;
        iv_ranking = (ImageView) findView(R.id.iv_ranking);
        tv_ranking = (TextView) findView(R.id.tv_ranking);
         cir_head = (CircleImageView) findView(R.id.cir_head);
         tv_living = (TextView) findView(R.id.tv_living);
         cir_head_user = (CircleImageView) findView(R.id.cir_head_user);
        tv_host = (TextView) findView(R.id.tv_host);
         tv_user = (TextView) findView(R.id.tv_user);
         tv_hot = (TextView) findView(R.id.tv_hot);
         rl_bg = (RelativeLayout) findView(R.id.rl_bg);
    }

    public void bindData(final HourHostBean.DataBean data) {
        // The adapter position picks the rank style: positions 0 to 2 get a medal image, while
        // later positions show a text rank.
        int position = getAdapterPosition();
        if(position<3){
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
            // This tv_living visibility is overwritten further down by the is_living check, which
            // decides its final state.
            tv_living.setVisibility(View.VISIBLE);
        }else{
            iv_ranking.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.VISIBLE);
            tv_living.setVisibility(View.GONE);

        }
        // For example, position 1 shows live_list_two with the text hidden. Position 5 shows
        // data.getRanking() as text, which is the bean's value, not position + 1.
        if(position==0){
            iv_ranking.setImageResource(R.drawable.live_list_one);
        }else if(position==1){
            iv_ranking.setImageResource(R.drawable.live_list_two);

        }else if(position==2){
            iv_ranking.setImageResource(R.drawable.live_list_three);
        }else{
            tv_ranking.setText(""+data.getRanking());
        }

        String anchor_nickname = data.getAnchor_nickname();
        String user_nickname = data.getUser_nickname();
        String anchor_headpho = data.getAnchor_headpho();
        String user_headpho = data.getUser_headpho();


        // An empty name clears the label, so a recycled row does not keep the text it showed
        // before.
        if (!StringUtils.isEmpty(anchor_nickname))
            tv_host.setText("主播:" + anchor_nickname);
        else
            tv_host.setText("");
        if (!StringUtils.isEmpty(user_nickname))
            tv_user.setText("最佳贡献:" + user_nickname);
        else
            tv_user.setText("");
        // With a URL, the avatar is loaded and the sex-based default image is used only if that
        // load fails. Without a URL, the default resource is loaded directly.
        if (!StringUtils.isEmpty(anchor_headpho)) {
            Glide.with(cir_head.getContext())
                    .load(anchor_headpho).asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(TitleBarStyler.getAvatarRes(data.getAnchor_sex()))
                    .into(cir_head);
        } else {
            Glide.with(cir_head.getContext())
                    .load(TitleBarStyler.getAvatarRes(data.getAnchor_sex()))
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(cir_head);
        }

        if (!StringUtils.isEmpty(user_headpho)) {
            Glide.with(cir_head_user.getContext())
                    .load(user_headpho).asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(TitleBarStyler.getAvatarRes(data.getUser_sex()))
                    .into(cir_head_user);
        } else {
            Glide.with(cir_head_user.getContext())
                    .load(TitleBarStyler.getAvatarRes(data.getUser_sex()))
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(cir_head_user);
        }
        // The score is appended to the label as the bean returns it.
        tv_hot.setText("热度值:"+data.getScore());

        // Only an is_living value of 1 gives the highlighted background and the live tag; any
        // other value gives a white background with the tag hidden.
        if(1 ==data.getIs_living()){
            rl_bg.setBackgroundResource(R.drawable.bg_hourrank);
            tv_living.setVisibility(View.VISIBLE);
        }else{
            rl_bg.setBackgroundResource(R.color.white);
            tv_living.setVisibility(View.GONE);
        }

        // The listeners are set again on every bind, replacing earlier ones, and capture the
        // current data, so recycled rows act on their new item.
        rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the holder's context to be a BaseSubLiveActivity; any other
                // host throws ClassCastException.
                if(1 ==data.getIs_living()){
                    ((BaseSubLiveActivity)getContext()).switchToAnchor(data.getAnchor_userid());
                }else{
                    Navigator.openUserInfo(getContext(), data.getAnchor_userid());
                }

            }
        });
        cir_head_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile of the top contributor, using the user id, not the host id.
                Navigator.openUserInfo(getContext(), data.getUser_id());
            }
        });


    }

}
