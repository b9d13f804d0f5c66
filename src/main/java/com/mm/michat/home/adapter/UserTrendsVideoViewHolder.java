/*
 * Binds one trend that carries a video to a list row and wires the row's buttons. setData casts
 * the item and hands it to bind. bind either switches the row into a live-room layout or shows the
 * normal info and action rows, then fills the avatar, the gender and age badge, the title, the
 * video cover and player, the time and place, and the like, comment, greet and more controls. bind
 * records the trend id in boundTrendId and recomputes isSelf on every call. The asynchronous like
 * request in likeTrend reads boundTrendId, so a reply that arrives after the holder has been
 * reused for another trend does not touch the new row.
 */
package com.mm.michat.home.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.support.v7.widget.AppCompatTextView;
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
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.TrendVideoView;

import unnamed.DimenUtil;
import unnamed.BaseViewHolder;
import unnamed.UserApi;
import unnamed.DeepLinkRouter;
import unnamed.ValueCallback2;
import unnamed.LoadCallback;
import unnamed.IntentNavigator;
import unnamed.UserSession;
import unnamed.TrendParams;
import unnamed.UserApi2;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import android.support.v4.app.FragmentManager;
import org.greenrobot.eventbus.EventBus;

public class UserTrendsVideoViewHolder extends BaseViewHolder {

    public static String defaultType = "1";

    /**
     * Every view field below is also looked up with findView in the constructor, so the fields are
     * filled there whether or not annotation binding runs.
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
    @BindView(R.id.layout_trendvideo)
    public RelativeLayout layoutTrendvideo;
    @BindView(R.id.trendvideo_view)
    public TrendVideoView trendVideoView;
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
     * Shows the greet, share and report dialogs; the constructor is its only setter.
     */
    public FragmentManager fragmentManager;
    /**
     * The tag passed to the constructor; bind hands it to the video view as its key.
     */
    String type;
    /**
     * Recomputed at the start of each bind; only the greet button reads it.
     */
    boolean isSelf;
    /**
     * Id of the trend currently bound. Like callbacks compare against it before touching the
     * views, because the holder may be rebound to a different trend before the server answers.
     */
    private String boundTrendId;

    @Override
    public void setData(Object data) {
        bind((TrendsModel) data);
    }


    /**
     * Hands the video row layout to the base class, then keeps the dialog manager and the tag for
     * later binds.
     */
    public UserTrendsVideoViewHolder(ViewGroup parent, FragmentManager fragmentManager, String tag) {
        super(parent, R.layout.item_newtrendslist_video);
        this.fragmentManager = fragmentManager;
        this.type = tag;
        rlHeadpho = findView(R.id.rl_headpho);
        cirheadpho = findView(R.id.cirheadpho);
        rbLiving = findView(R.id.rb_living);
        llNickname = findView(R.id.ll_nickname);
        tvNickname = findView(R.id.tv_nickname);
        rbLadyverify = findView(R.id.rb_ladyverify);
        layoutGenderandage = findView(R.id.layout_genderandage);
        ivGender = findView(R.id.iv_gender);
        tvGge = findView(R.id.tv_age);
        rlMoreactiion = findView(R.id.rl_moreactiion);
        ivMore = findView(R.id.iv_more);
        tvTitle = findView(R.id.tv_title);
        layoutTrendvideo = findView(R.id.layout_trendvideo);
        trendVideoView = findView(R.id.trendvideo_view);
        layoutTrendinfo = findView(R.id.layout_trendinfo);
        tvTrendpublishtime = findView(R.id.tv_trendpublishtime);
        tvTrendpublishadress = findView(R.id.tv_trendpublishadress);
        tvTrendpublishdistrict = findView(R.id.tv_trendpublishdistrict);
        layoutGolive = findView(R.id.layout_golive);
        tvLiveinfo = findView(R.id.tv_liveinfo);
        arbGolive = findView(R.id.arb_golive);
        ivSegmentationline = findView(R.id.iv_segmentationline);
        tvReson = findView(R.id.tv_reson);
        llUseroperation = findView(R.id.ll_useroperation);
        layoutEvaluationok = findView(R.id.layout_evaluationok);
        sbEvaluationok = findView(R.id.sb_evaluationok);
        tvEvaluationok = findView(R.id.tv_evaluationok);
        layoutDiscuss = findView(R.id.layout_discuss);
        tvDiscuss_count = findView(R.id.tv_discuss_count);
        layoutSayhellow = findView(R.id.layout_sayhellow);
        tvSayhellow = findView(R.id.tv_sayhellow);
    }

    /**
     * 创建封面的布局参数
     */
    public LinearLayout.LayoutParams createCoverLayoutParams(int width, int height) {
        // The 24dp removed here matches the 12dp left and right margins bind adds to the video
        // frame. Example: a 1080px screen at density 3 gives 1008. A 1920x1080 video (ratio 1.78)
        // gets 672x378. A 720x1280 video (ratio 0.56) gets 1008/15=67, times 7 is 469 wide and 833
        // high. Anything from 0.8 to 1.3 gets a 504x504 square.
        int screenWidth = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dp2px(getContext(), 24.0F);
        // The division is integer division, done before the result becomes a float, so an odd
        // width loses its half pixel.
        float itemWidth = screenWidth / 2;
        float itemHeight;
        LinearLayout.LayoutParams pms;
        // Without this guard, a zero height would make the ratio infinite and a zero width would
        // make the computed height infinite. Missing sizes fall back to a half-width square.
        if (width == 0 || height == 0) {
            pms = new LinearLayout.LayoutParams((int) itemWidth, (int) itemWidth);
        } else {
            float whRatio = (float) width / (float) height;
            if (whRatio > 1.3) {
                // Wide videos take two thirds of the usable width. The height follows from the
                // ratio, so the frame keeps the video's shape.
                itemWidth = screenWidth / 3 * 2;
                itemHeight = itemWidth / whRatio;
                pms = new LinearLayout.LayoutParams((int) itemWidth, (int) itemHeight);
            } else if (whRatio < 0.8) {
                // Tall videos take 7/15 of the width, slightly under half. The height is then
                // width divided by ratio, so it grows above the width.
                itemWidth = screenWidth / 15 * 7;
                itemHeight = itemWidth / whRatio;
                pms = new LinearLayout.LayoutParams((int) itemWidth, (int) itemHeight);
            } else {
                pms = new LinearLayout.LayoutParams((int) itemWidth, (int) itemWidth);
            }
        }
        return pms;
    }

    public void bind(final TrendsModel trend) {
        // A null userid throws here, before any view is touched.
        isSelf = trend.userid.equals(UserSession.getUserid());
        // Recorded before any listener is set, so a like tapped on this row is matched against
        // this trend.
        boundTrendId = trend.trendid;
        // A non-empty go_to_live switches the row to its live form. The live entry replaces the
        // time and place line, the divider and the action bar.
        if (!StringUtils.isEmpty(trend.go_to_live)) {
            rbLiving.setVisibility(View.VISIBLE);
            layoutGolive.setVisibility(View.VISIBLE);
            layoutTrendinfo.setVisibility(View.GONE);
            ivSegmentationline.setVisibility(View.GONE);
            llUseroperation.setVisibility(View.GONE);
            tvLiveinfo.setText("直播间标题 人数 状态 或动态信息");
            arbGolive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is handled by DeepLinkRouter with this row's context.
                    DeepLinkRouter.handleUri(trend.go_to_live, getContext());
                }
            });
        } else {
            // All five views are reset explicitly, because a recycled holder may still be in its
            // live form from an earlier trend.
            rbLiving.setVisibility(View.GONE);
            layoutGolive.setVisibility(View.GONE);
            layoutTrendinfo.setVisibility(View.VISIBLE);
            ivSegmentationline.setVisibility(View.VISIBLE);
            llUseroperation.setVisibility(View.VISIBLE);
        }

        // With no head photo the default image is shown.
        if (trend.smallheadpho != null) {
            // The memory cache is skipped and the original download is kept on disk. Load failures
            // fall back to the default head image.
            Glide.with(cirheadpho.getContext())
                    .load(trend.smallheadpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .error(R.drawable.head_default)
                    .into(cirheadpho);
        } else {
            // Cancels any load still running from a previous bind, so it cannot overwrite the
            // default image set next.
            Glide.clear(cirheadpho);
            cirheadpho.setImageResource(R.drawable.head_default);
        }

        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile opens with the poster's id and the small head photo passed as
                // midleheadpho.
                OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                otherUserInfoReqParam.userid = trend.userid;
                otherUserInfoReqParam.midleheadpho = trend.smallheadpho;
                IntentNavigator.openOtherUserInfo("", getContext(), otherUserInfoReqParam);
            }
        });

        if (!StringUtils.isEmpty(trend.nickname)) {
            tvNickname.setText(trend.nickname);
        } else {
            // Cleared explicitly so a recycled row does not keep the previous nickname.
            tvNickname.setText("");
        }
        rbLadyverify.setText("显示认证或者vip");

        // Any gender other than "1" is drawn with the female icon and colour. The background must
        // be a GradientDrawable or the cast throws; setColor changes only this row's mutated copy.
        if (!StringUtils.isEmpty(trend.gender)) {
            if (trend.gender.equals("1")) {
                ivGender.setImageResource(R.drawable.ranking_age_man_icon);
                GradientDrawable drawable = (GradientDrawable) layoutGenderandage.getBackground().mutate();
                drawable.setColor(getContext().getResources().getColor(R.color.rankinfomanagebg));
            } else {
                ivGender.setImageResource(R.drawable.ranking_age_lady_icon);
                GradientDrawable drawable = (GradientDrawable) layoutGenderandage.getBackground().mutate();
                drawable.setColor(getContext().getResources().getColor(R.color.rankinfoladyagebg));
            }
        }
        if (!StringUtils.isEmpty(trend.age)) {
            // With an age, the badge gets 4dp padding on each side around icon and text. Without
            // one, the text is hidden and the padding dropped, so the badge wraps only the icon.
            tvGge.setText(trend.age);
            tvGge.setVisibility(View.VISIBLE);
            int padding = DimenUtil.dp2px(getContext(), 4.0F);
            layoutGenderandage.setPadding(padding, 0, padding, 0);
        } else {
            tvGge.setVisibility(View.GONE);
            layoutGenderandage.setPadding(0, 0, 0, 0);

        }

        if (!StringUtils.isEmpty(trend.title)) {
            // The callback reads getAdapterPosition when the title is tapped, not when it is
            // bound, so it stays correct after items move.
            tvTitle.setCallBack(new ValueCallback2() {
                @Override
                public void onValue(int position, Object o) {
                    if (trend != null) {
                        IntentNavigator.openNewTrendDetail(getContext(), trend, trend.trendid, getAdapterPosition());
                    }
                }
            });
            tvTitle.setDesc(trend.title,tvTitle, trend,  TextView.BufferType.NORMAL);
        } else {
            // An empty title is still passed to setDesc so the previous row's text is replaced.
            tvTitle.setDesc("",tvTitle, trend,  TextView.BufferType.NORMAL);
        }

        //.......................视频渲染
        TrendsModel.PicturesBean bean = trend.pictures == null || trend.pictures.isEmpty() ? null :
                trend.pictures.get(0);
        // Only the first picture is used. An empty list reaches the GONE branch.
        if (bean != null) {

            layoutTrendvideo.setVisibility(View.VISIBLE);
            // The cover size comes from the picture's own width and height. The margins set next
            // are applied on top of that size.
            LinearLayout.LayoutParams layoutParams = createCoverLayoutParams(bean.width, bean.height);
            layoutParams.topMargin = ScreenUtil.dp2px(getContext(), 8.0F);
            layoutParams.leftMargin = ScreenUtil.dp2px(getContext(), 12.0F);
            layoutParams.rightMargin = ScreenUtil.dp2px(getContext(), 12.0F);
            layoutTrendvideo.setLayoutParams(layoutParams);
            // A new ImageView is built on every bind and handed to the player as its thumbnail.
            // The cover is cropped to fill the frame, and the cropped result is what Glide caches
            // on disk.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(imageView.getContext())
                    .load(bean.converurl)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(imageView);
            trendVideoView.setThumbImageView(imageView);

            // Configures the player for this trend before setUp: looping, muted, tagged with the
            // trend id and the bind-time adapter position, with the tag from the constructor as
            // its key.
            trendVideoView.setKey(type);
            trendVideoView.setLooping(true);
            trendVideoView.setmNeedMute(true);
            trendVideoView.setPlayTag(trend.trendid);
            trendVideoView.setPlayPosition(getAdapterPosition());
            // Points the player at the video url, with the shared video cache directory passed as
            // the cache location.
            trendVideoView.setUp(bean.url, true, FileUtil.getFileByPath(FileUtil.videoCachePath), "");
            trendVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openNewTrendVideoDetail(getContext(), trend, trend.trendid, getAdapterPosition());
                }
            });

        } else {
            // Also covers a null pictures list, since bean is null in both cases.
            layoutTrendvideo.setVisibility(View.GONE);
        }

        // onlineDes takes precedence over timedes. The 4dp right padding separates the time from
        // the distance that follows.
        if (StringUtils.isEmpty(trend.onlineDes)) {
            if (!StringUtils.isEmpty(trend.timedes)) {
                tvTrendpublishtime.setText(trend.timedes);
                tvTrendpublishtime.setPadding(0, 0, ScreenUtil.dp2px(getContext(), 4.0F), 0);
            } else {
                tvTrendpublishtime.setText("");
            }
        } else {
            tvTrendpublishtime.setText(trend.onlineDes);
            tvTrendpublishtime.setPadding(0, 0, ScreenUtil.dp2px(getContext(), 4.0F), 0);

        }

        if (!StringUtils.isEmpty(trend.dist)) {
            // The distance and the address each get a leading middle dot, so the line reads
            // time·distance·address.
            tvTrendpublishdistrict.setText("·" + trend.dist);
            tvTrendpublishdistrict.setPadding(0, 0, ScreenUtil.dp2px(getContext(), 4.0F), 0);
        } else {
            tvTrendpublishdistrict.setText("");

        }

        if (!StringUtils.isEmpty(trend.address)) {
            tvTrendpublishadress.setText("·" + trend.address);
        } else {
            tvTrendpublishadress.setText("");
        }

        // The count is shown as the raw string from the model. likeTrend later parses that same
        // string.
        tvEvaluationok.setText(trend.evaluationok);
        // An already-liked trend is shown checked and disabled. Because likeTrend returns at once
        // while the button is disabled, none of the three like targets can send a second like.
        if (!StringUtils.isEmpty(trend.is_up) && trend.is_up.equals("1")) {
            sbEvaluationok.setChecked(true);
            sbEvaluationok.setEnabled(false);
        } else {
            sbEvaluationok.setChecked(false);
            sbEvaluationok.setEnabled(true);
        }

        layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.valueOf throws NumberFormatException if evaluationok is null or not a
                // number. The count passed is the bound value, not any value shown after a
                // successful like.
                likeTrend(trend.trendid, "Y", Integer.valueOf(trend.evaluationok));
            }
        });

        tvEvaluationok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeTrend(trend.trendid, "Y", Integer.valueOf(trend.evaluationok));
            }
        });

        sbEvaluationok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeTrend(trend.trendid, "Y", Integer.valueOf(trend.evaluationok));
            }
        });

        tvDiscuss_count.setText(trend.comments);
        layoutDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the comment area opens the trend detail, the same screen the title
                // opens.
                IntentNavigator.openNewTrendDetail(getContext(), trend, trend.trendid, getAdapterPosition());
            }
        });

        // For one's own trend the greet button is hidden but keeps its space. On other trends its
        // visibility is set back to visible, since holders are recycled.
        if (isSelf) {
            layoutSayhellow.setVisibility(View.INVISIBLE);
        } else {
            layoutSayhellow.setVisibility(View.VISIBLE);
            layoutSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the poster's id, nickname and head photo and is shown
                    // through the holder's fragment manager.
                    new SayHellowDialog(trend.userid, trend.nickname, trend.smallheadpho, "5").show(fragmentManager);

                }
            });
        }

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more icon opens the share sheet for the whole trend.
                TrendShareNewBottomDialog dialog =
                        new TrendShareNewBottomDialog(getContext(), trend);
                dialog.show(fragmentManager);
            }
        });

    }

    public void showReport(String trendid, String userId) {
        // Shows the report dialog for the given trend and user through the same fragment manager
        // as the other dialogs.
        AccusationDialog dialog = new AccusationDialog(trendid, "2", userId);
        dialog.show(fragmentManager);
    }


    /**
     * Sends the like command for likeTrend. A new instance is created with each holder.
     */
    private UserApi2 trendApi = new UserApi2();
    private UserApi trendsDataHelper = new UserApi();

    /**
     * Works as a simple lock: the button is disabled before the request is sent, so taps that
     * arrive while it is pending return early. On success the button stays disabled, which matches
     * the liked state bind sets. Example: a count of 12 becomes 13 on the row if it still shows
     * the same trend.
     */
    void likeTrend(final String trendId, final String is_cancel, final int count) {
        if (!sbEvaluationok.isEnabled()) {
            return;
        }
        sbEvaluationok.setEnabled(false);
        trendApi.setTrendCmd(trendId, is_cancel, new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {
                int dataCount = count + 1;
                // Only the "Y" command updates anything, and every caller in this file passes "Y".
                if (is_cancel.equals("Y")) {
                    // The row is updated only if it still shows the liked trend. The toast and the
                    // update event are sent either way, so other listeners learn of the like even
                    // after the row has been reused.
                    if (TextUtils.equals(trendId, boundTrendId)) {
                        tvEvaluationok.setText(String.valueOf(dataCount));
                        sbEvaluationok.setChecked(true, true);
                    }
                    ToastUtil.show("点赞成功");
                    // Posts a TrendUpdateParam to the default EventBus with the trend id,
                    // "update_like" and true, for whatever subscribes to it.
                    EventBus.getDefault().post(new TrendParams.TrendUpdateParam(trendId, "update_like", true));
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                // Failure shows the server message and re-enables the button; the displayed count
                // and checked state are left untouched.
                if (TextUtils.equals(trendId, boundTrendId)) {
                    // Re-enabled only for the same trend. If the holder has been rebound, bind has
                    // already set the button from the new trend's is_up.
                    sbEvaluationok.setEnabled(true);
                }
                ToastUtil.show(errmsg);
            }
        });
    }


}
