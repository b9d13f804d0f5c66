/*
 * Renders one trend row (avatar, nickname, gender and age badge, collapsible title, picture grid,
 * time, distance, address, like and comment counts, greeting and more buttons) and wires its click
 * actions. setData casts the item and hands it to bindTrend, which resets every view from the
 * model on each bind and attaches listeners that capture that trend. A non-empty go_to_live
 * switches the row to a live panel that hides the info line and the action bar. Likes go through
 * likeTrend to the AdapterHelper; its async result touches the views only while boundTrendId still
 * names the liked trend. The greeting, share and accusation dialogs all show on the shared
 * fragmentManager.
 */
package com.mm.michat.home.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.TrendShareNewBottomDialog;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.personal.model.TrendsModel;

import unnamed.DimenUtil;
import unnamed.BaseViewHolder2;
import unnamed.DeepLinkRouter;
import unnamed.ValueCallback2;
import unnamed.ResultCallback;
import unnamed.IntentNavigator;
import unnamed.UserSession;
import unnamed.CallNavigator;
import unnamed.TrendParams;
import unnamed.AdapterHelper;
import unnamed.DensityUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import android.support.v4.app.FragmentManager;
import org.greenrobot.eventbus.EventBus;

/**
 * Holder for one trend row; it is recycled across trends, so each bind must overwrite any view
 * state a previous trend could have left behind.
 */
public class UserTrendsPhotoViewHolder extends BaseViewHolder2 {

    /**
     * Entry point the adapter calls per position.
     */
    @Override
    public void setData(Object o) {
        // Any item that is not a TrendsModel throws ClassCastException here; a null item fails in
        // bindTrend when it reads userid.
        bindTrend((TrendsModel)o);
    }

    /**
     * Besides this annotation, the constructor assigns each of these bound fields through
     * findView, so they are set as soon as the holder is built.
     */
    @BindView(R.id.rl_headpho)
    public RelativeLayout rlHeadpho;
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.rb_living)
    public AlxUrlRoundButton rbLiving;
    @BindView(R.id.ll_nickname)
    public LinearLayout llNickname;
    @BindView(R.id.tv_nickname)
    public AppCompatTextView tvNickname;
    @BindView(R.id.rb_ladyverify)
    public AppCompatTextView rbLadyverify;
    @BindView(R.id.layout_genderandage)
    public LinearLayout layoutGenderandage;
    @BindView(R.id.iv_gender)
    public ImageView ivGender;
    @BindView(R.id.tv_age)
    public AppCompatTextView tvGge;
    @BindView(R.id.rl_moreactiion)
    public RelativeLayout rlMoreactiion;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.tv_title)
    public CollapsibleTextView tvTitle;
    @BindView(R.id.nine)
    public MultiImageView nine;
    @BindView(R.id.layout_trendinfo)
    public LinearLayout layoutTrendinfo;
    @BindView(R.id.tv_trendpublishtime)
    public AppCompatTextView tvTrendpublishtime;
    @BindView(R.id.tv_trendpublishadress)
    public AppCompatTextView tvTrendpublishadress;
    @BindView(R.id.tv_trendpublishdistrict)
    public AppCompatTextView tvTrendpublishdistrict;
    @BindView(R.id.layout_golive)
    public RelativeLayout layoutGolive;
    @BindView(R.id.tv_liveinfo)
    public AppCompatTextView tvLiveinfo;
    @BindView(R.id.arb_golive)
    public AlxUrlRoundButton arbGolive;
    @BindView(R.id.iv_segmentationline)
    public ImageView ivSegmentationline;
    @BindView(R.id.tv_reson)
    public TextView tvReson;
    @BindView(R.id.ll_useroperation)
    public LinearLayout llUseroperation;

    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    @BindView(R.id.sb_evaluationok)
    public ShineButton sbEvaluationok;
    @BindView(R.id.tv_evaluationok)
    public AppCompatTextView tvEvaluationok;
    @BindView(R.id.layout_discuss)
    public RelativeLayout layoutDiscuss;
    @BindView(R.id.tv_discuss_count)
    public AppCompatTextView tvDiscuss_count;
    @BindView(R.id.layout_sayhellow)
    public RelativeLayout layoutSayhellow;
    @BindView(R.id.tv_sayhellow)
    public AppCompatTextView tvSayhellow;


    /**
     * Used to show the greeting, share and accusation dialogs; it must be non-null before any of
     * those clicks.
     */
    public FragmentManager fragmentManager;

    String type ;
    public static String PHOTO= "0";

    /**
     * One like-request helper per holder, shared by every like listener this holder attaches.
     */
    private AdapterHelper trendLikeModel = new AdapterHelper();

    /**
     * super inflates item_newtrendslist_photo into parent; the findView lookups below depend on
     * that layout's ids.
     */
    public UserTrendsPhotoViewHolder(ViewGroup parent, FragmentManager fragmentManager , String type) {
        super(parent, R.layout.item_newtrendslist_photo);

        this.fragmentManager = fragmentManager ;
        this.type = type ;

        rlHeadpho = (RelativeLayout) findView(R.id.rl_headpho);
        cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        rbLiving = (AlxUrlRoundButton) findView(R.id.rb_living);
        llNickname = (LinearLayout) findView(R.id.ll_nickname);
        tvNickname = (AppCompatTextView) findView(R.id.tv_nickname);
        rbLadyverify = (AppCompatTextView) findView(R.id.rb_ladyverify);
        layoutGenderandage = (LinearLayout) findView(R.id.layout_genderandage);
        ivGender = (ImageView) findView(R.id.iv_gender);
        tvGge = (AppCompatTextView) findView(R.id.tv_age);
        rlMoreactiion = (RelativeLayout) findView(R.id.rl_moreactiion);
        ivMore = (ImageView) findView(R.id.iv_more);
        tvTitle = (CollapsibleTextView) findView(R.id.tv_title);
        nine = (MultiImageView) findView(R.id.nine);
        layoutTrendinfo = (LinearLayout) findView(R.id.layout_trendinfo);
        tvTrendpublishtime = (AppCompatTextView) findView(R.id.tv_trendpublishtime);
        tvTrendpublishadress = (AppCompatTextView) findView(R.id.tv_trendpublishadress);
        tvTrendpublishdistrict = (AppCompatTextView) findView(R.id.tv_trendpublishdistrict);

        layoutGolive = (RelativeLayout) findView(R.id.layout_golive);
        tvLiveinfo = (AppCompatTextView) findView(R.id.tv_liveinfo);
        arbGolive = (AlxUrlRoundButton) findView(R.id.arb_golive);

        ivSegmentationline = (ImageView) findView(R.id.iv_segmentationline);
        tvReson = (TextView) findView(R.id.tv_reson);
        llUseroperation = (LinearLayout) findView(R.id.ll_useroperation);
        layoutEvaluationok = (RelativeLayout) findView(R.id.layout_evaluationok);
        sbEvaluationok = (ShineButton) findView(R.id.sb_evaluationok);
        tvEvaluationok = (AppCompatTextView) findView(R.id.tv_evaluationok);
        layoutDiscuss = (RelativeLayout) findView(R.id.layout_discuss);
        tvDiscuss_count = (AppCompatTextView) findView(R.id.tv_discuss_count);

        layoutSayhellow = (RelativeLayout)findView(R.id.layout_sayhellow);
        tvSayhellow = (AppCompatTextView) findView(R.id.tv_sayhellow);

    }


    /**
     * Recomputed on every bind; the picture listener reads this field at click time, so it
     * reflects the most recent bind.
     */
    boolean isSelf ;
    /**
     * Id of the trend now shown; likeTrend compares against it before writing results into
     * recycled views.
     */
    private String boundTrendId;

    public void bindTrend(final TrendsModel trend) {
        // userid must be non-null, or equals throws NullPointerException.
        isSelf = trend.userid.equals(UserSession.getUserid());
        boundTrendId = trend.trendid;
        // Live mode: the live badge and go-live panel appear, while the info line, divider and
        // action bar are hidden.
        if (!StringUtils.isEmpty(trend.go_to_live)){
            rbLiving.setVisibility(View.VISIBLE);
            layoutGolive.setVisibility(View.VISIBLE);
            layoutTrendinfo.setVisibility(View.GONE);
            ivSegmentationline.setVisibility(View.GONE);
            llUseroperation.setVisibility(View.GONE);
            tvLiveinfo.setText("直播间标题 人数 状态 或动态信息");

            // The button hands go_to_live to the router as a URI, resolved in this view's context.
            arbGolive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri(trend.go_to_live , getContext());
                }
            });

        }else {
            // Restores normal-mode visibility, which a previous live trend bound to this holder
            // would otherwise leave hidden.
            rbLiving.setVisibility(View.GONE);
            layoutGolive.setVisibility(View.GONE);
            layoutTrendinfo.setVisibility(View.VISIBLE);
            ivSegmentationline.setVisibility(View.VISIBLE);
            llUseroperation.setVisibility(View.VISIBLE);
        }

        // The avatar skips the memory cache but keeps the source image on disk; a failed load
        // falls back to head_default.
        if (trend.smallheadpho != null) {
            Glide.with(cirheadpho.getContext())
                    .load(trend.smallheadpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .error(R.drawable.head_default)
                    .into(cirheadpho);
        } else {
            // Clearing first cancels any pending load from an earlier bind, so it cannot later
            // overwrite the default avatar.
            Glide.clear(cirheadpho);
            cirheadpho.setImageResource(R.drawable.head_default);
        }
        // Tapping the avatar opens that user's profile, passing the small head photo as the
        // profile's middle photo.
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = trend.userid;
                param.midleheadpho = trend.smallheadpho;
                IntentNavigator.openOtherUserInfo("",getContext(),param);
            }
        });
        // Empty nicknames are cleared explicitly so a recycled row never shows the previous user's
        // name.
        if (!StringUtils.isEmpty(trend.nickname)) {
            tvNickname.setText(trend.nickname);
        } else {
            tvNickname.setText("");
        }
        rbLadyverify.setText("显示认证或者vip");

        // Gender "1" gets the male icon and colour; any other non-empty value gets the female
        // ones.
        if (!StringUtils.isEmpty(trend.gender)) {
            if (trend.gender.equals("1")){
                ivGender.setImageResource(R.drawable.ranking_age_man_icon);
                ((GradientDrawable) layoutGenderandage.getBackground().mutate()).setColor(getContext().getResources().getColor(R.color.rankinfomanagebg));
            }else {
                ivGender.setImageResource( R.drawable.ranking_age_lady_icon);
                ((GradientDrawable) layoutGenderandage.getBackground().mutate()).setColor(getContext().getResources().getColor(R.color.rankinfoladyagebg));

            }
        }

        // With an age the badge gets 4dp side padding around icon and text; without one the text
        // is removed and the padding zeroed, leaving only the icon.
        if (!StringUtils.isEmpty(trend.age)) {
            tvGge.setText(trend.age);
            tvGge.setVisibility(View.VISIBLE);
            int agePadding = DimenUtil.dp2px(getContext(), 4.0f);
            layoutGenderandage.setPadding(agePadding, 0, agePadding, 0);
        } else {
            tvGge.setVisibility(View.GONE);
            layoutGenderandage.setPadding(0, 0, 0, 0);
        }


        // The detail-opening callback is attached only when there is a title; an empty title still
        // goes through setDesc so old text is replaced.
        if (!StringUtils.isEmpty(trend.title)){
            tvTitle.setCallBack(new ValueCallback2() {
                @Override
                public void onValue(int position, Object bean) {
                    if (trend!=null){
                        // getAdapterPosition is read at click time, so the detail screen gets the
                        // row's current position, not the one at bind time.
                        IntentNavigator.openNewTrendDetail(getContext(),trend,"",getAdapterPosition());
                    }
                }
            });
            tvTitle.setDesc(trend.title, tvTitle, trend, TextView.BufferType.NORMAL);
        }else{
            tvTitle.setDesc("", tvTitle, trend, TextView.BufferType.NORMAL);
        }
        // The grid gets the owner flag and trend id before its picture list.
        nine.setisSelf(isSelf);
        nine.setTrendid(trend.trendid);
        nine.setList(trend.pictures);

        // Item taps look up pictures by the tapped position: isvideo "1" plays that video with its
        // cover URL, anything else opens the preview over the whole list at that position.
        nine.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both branches act the same; isSelf only changes the flag the preview receives.
                if (isSelf) {
                    if (trend.pictures.get(position).isvideo.equals("1")){
                        CallNavigator.playVideo(getContext(),trend.pictures.get(position).url,trend.pictures.get(position).converurl);
                    }else {
                        CallNavigator.openTrendsPhotoPreviewInContext(getContext(), trend.pictures, position,isSelf);
                    }
                }else{
                    if (trend.pictures.get(position).isvideo.equals("1")){
                        CallNavigator.playVideo(getContext(),trend.pictures.get(position).url,trend.pictures.get(position).converurl);
                    }else {
                        CallNavigator.openTrendsPhotoPreviewInContext(getContext(), trend.pictures, position,isSelf);
                    }
                }
            }
        });
        // An online description takes priority over the publish time; each non-empty text gets 4dp
        // right padding to separate it from the next field.
        if (StringUtils.isEmpty(trend.onlineDes)){
            if (!StringUtils.isEmpty(trend.timedes)) {
                tvTrendpublishtime.setText(trend.timedes);
                tvTrendpublishtime.setPadding(0, 0,DensityUtils.dp2px(getContext(), 4.0f), 0);
            }else{
                tvTrendpublishtime.setText("");
            }
        }else{
            tvTrendpublishtime.setText(trend.onlineDes);
            tvTrendpublishtime.setPadding(0, 0,DensityUtils.dp2px(getContext(), 4.0f), 0);

        }
        // Distance and address are cleared when empty so stale values from a recycled row do not
        // remain.
        if (!StringUtils.isEmpty(trend.dist)) {
            tvTrendpublishdistrict.setText(trend.dist);
            tvTrendpublishdistrict.setPadding(0, 0,DensityUtils.dp2px(getContext(), 4.0f), 0);
        }else{
            tvTrendpublishdistrict.setText("");
        }
        if (!StringUtils.isEmpty(trend.address)) {
            tvTrendpublishadress.setText(trend.address);
        }else{
            tvTrendpublishadress.setText("");
        }
        // evaluationok is shown as is, but the like listeners parse it with Integer.valueOf, so a
        // non-numeric value throws NumberFormatException on click.
        tvEvaluationok.setText(trend.evaluationok);
        // is_up "1" means the user already liked it: the button is checked and disabled; empty or
        // any other value leaves it unchecked and clickable.
        if (!StringUtils.isEmpty(trend.is_up)) {
            if(trend.is_up.equals("1")){
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            }else{
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }
        }else{
            sbEvaluationok.setChecked(false);
            sbEvaluationok.setEnabled(true);
        }

        // The container and count text check the button's enabled state themselves, because they
        // remain clickable after a like is confirmed.
        layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sbEvaluationok.isEnabled()) {
                    return;
                }
                // The count passed is the bound model's value; for example "12" becomes 13 on
                // success.
                likeTrend(trend.trendid, "Y", Integer.valueOf(trend.evaluationok));
            }
        });

        tvEvaluationok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sbEvaluationok.isEnabled()) {
                    return;
                }
                likeTrend(trend.trendid, "Y", Integer.valueOf(trend.evaluationok));
            }
        });
        // No enabled check here, since Android does not deliver clicks to a disabled view.
        sbEvaluationok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeTrend(trend.trendid, "Y", Integer.valueOf(trend.evaluationok));
            }
        });

        // Tapping the comment area opens the trend detail at the row's current adapter position.
        tvDiscuss_count.setText(trend.comments);
        layoutDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openNewTrendDetail(getContext(),trend,"",getAdapterPosition());
            }
        });

        // 不能自己和自己打招呼
        if (isSelf) {
            // INVISIBLE rather than GONE keeps the button's slot, so the action bar layout stays
            // the same for the user's own trends.
            layoutSayhellow.setVisibility(View.INVISIBLE);
        } else {
            layoutSayhellow.setVisibility(View.VISIBLE);
            layoutSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the target user's id, nickname and avatar.
                    new SayHellowDialog(trend.userid, trend.nickname, trend.smallheadpho, "5").show(fragmentManager);
                }
            });
        }


        // The more icon opens the share sheet for this trend on the shared fragmentManager.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrendShareNewBottomDialog shareNewBottomDialog = new TrendShareNewBottomDialog(getContext(), trend);
                shareNewBottomDialog.show(fragmentManager);
            }
        });
    }

    /**
     * Shows the report dialog for the given trend id and reason text; fragmentManager must already
     * be set.
     */
    public void accuse( String trendid,String reslt) {
        AccusationDialog accusationDialog = new AccusationDialog(trendid, "2", reslt);
        accusationDialog.show(fragmentManager);
    }

    /**
     * Sends the like command; on success it adds one to the count captured at click time, e.g.
     * count 12 with flag "Y" shows 13.
     */
    void likeTrend(final String trendid, final String flag, final int count) {
        trendLikeModel.setTrendCmd(trendid, flag, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                int count_add = count + 1;
                // Only "Y" updates anything; other flags succeed silently.
                if (flag.equals("Y")) {
                    // The row is updated only while this holder still shows the liked trend. The
                    // button is checked and disabled because the server has now confirmed the like.
                    if (TextUtils.equals(trendid, boundTrendId)) {
                        tvEvaluationok.setText(String.valueOf(count_add));
                        sbEvaluationok.setChecked(true, true);
                        sbEvaluationok.setEnabled(false);
                    }
                    // The toast and the update event are sent even when the holder was rebound, so
                    // other listeners can still sync their copy of this trend.
                    ToastUtil.showToast("点赞成功");
                    EventBus.getDefault().post(new TrendParams.TrendUpdateParam(trendid, "update_like", true));

                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure the server's message is shown and the button keeps its unchecked,
                // enabled state.
                ToastUtil.showToast(errMsg);
            }
        });
    }


}
