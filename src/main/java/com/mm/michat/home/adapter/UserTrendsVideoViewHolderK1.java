/*
 * Shows one video post in a feed list and handles taps on it. The adapter builds the holder with a
 * fragment manager, a list type and a hideActions flag. setData hands each TrendsModel to
 * bindData, which fills the header, age badge, video cover and action row, and attaches listeners
 * that capture that model. Whether the post belongs to the signed-in user picks the branch: own
 * posts get delete and review status, while other posts get greeting, like, follow and a more
 * menu. follow, cancelFollow and praise send asynchronous requests; their callbacks update the
 * model, the isFollowed field and the views, and follow, cancelFollow and the delete dialog also
 * post EventBus events.
 */
package com.mm.michat.home.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.common.widget.VideoImage;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.personal.model.TrendsModel;

import unnamed.AlertDialogBuilder;
import unnamed.BaseViewHolder;
import unnamed.UserApi;
import unnamed.LoadCallback;
import unnamed.ListItem;
import unnamed.OtherUserInfoDb;
import unnamed.IntentNavigator;
import unnamed.UserSession;
import unnamed.ActivityLauncher;
import unnamed.TrendParams;
import unnamed.UserApi2;
import unnamed.PackageUtils;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import android.support.v4.app.FragmentManager;
import org.greenrobot.eventbus.EventBus;

public class UserTrendsVideoViewHolderK1 extends BaseViewHolder {
    public static String defaultType = "1";

    /**
     * Recomputed at the start of every bind, because the holder is recycled across posts by
     * different users.
     */
    boolean isSelf = false;
    /**
     * Follow state of the bound post's author. bindData sets it from isfollow, and the follow and
     * cancelFollow callbacks change it, so tap handlers must read it when tapped rather than
     * capture it at bind time.
     */
    boolean isFollowed = false;
    private UserApi2 trendsApi = new UserApi2();
    private UserApi followApi = new UserApi();
    public FragmentManager fragmentManager;

    /**
     * When it equals "recomm", the header shows only the view count; any other value also shows
     * the post time. bindData calls equals on it, so it must not be null.
     */
    String type;
    /**
     * When true, the follow button and the action row stay hidden whatever else bindData decides.
     */
    private boolean hideActions;

    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_seecount)
    public TextView tvSeecount;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.ll_follow)
    public LinearLayout llFollow;
    @BindView(R.id.iv_icon_follow)
    public ImageView ivIconfollow;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ll_reason)
    public LinearLayout llReason;
    @BindView(R.id.tv_reson)
    public TextView tvReson;
    @BindView(R.id.videoimage)
    public VideoImage videoimage;
    @BindView(R.id.rl_useroperation)
    public RelativeLayout rlUseroperation;
    @BindView(R.id.dcb_sayhellow)
    public DrawableCenterButton dcbSayhellow;
    @BindView(R.id.sb_evaluationok)
    public ShineButton sbEvaluationok;
    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    @BindView(R.id.tv_evaluationok)
    public TextView tvEvaluationok;
    @BindView(R.id.iv_new_more)
    public ImageView iv_new_more;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.rl_say)
    public RelativeLayout rl_say;
    @BindView(R.id.ll_age)
    public LinearLayout ll_age;
    @BindView(R.id.iv_sex)
    public ImageView iv_sex;
    @BindView(R.id.tv_age)
    public TextView tv_age;

    /**
     * Expects a TrendsModel; any other object fails the cast with a ClassCastException.
     */
    @Override
    public void setData(Object o) {
        bindData((TrendsModel) o);
    }

    /**
     * super inflates the item layout, and each annotated view field is then filled again through
     * findView with its id.
     */
    public UserTrendsVideoViewHolderK1(ViewGroup viewGroup, FragmentManager fragmentManager, String type, boolean hideActions) {
        super(viewGroup, R.layout.item_trendslist_video_k1);
        this.fragmentManager = fragmentManager;
        this.type = type;
        this.hideActions = hideActions;
        cirheadpho = findView(R.id.cirheadpho);
        tvNickname = findView(R.id.tv_nickname);
        tvSeecount = findView(R.id.tv_seecount);
        ivMore = findView(R.id.iv_more);
        ivDelete = findView(R.id.iv_delete);
        llFollow = findView(R.id.ll_follow);
        ivIconfollow = findView(R.id.iv_icon_follow);
        tvFollow = findView(R.id.tv_follow);
        tvTitle = findView(R.id.tv_title);
        llReason = findView(R.id.ll_reason);
        tvReson = findView(R.id.tv_reson);
        videoimage = findView(R.id.videoimage);
        rlUseroperation = findView(R.id.rl_useroperation);
        dcbSayhellow = findView(R.id.dcb_sayhellow);
        sbEvaluationok = findView(R.id.sb_evaluationok);
        layoutEvaluationok = findView(R.id.layout_evaluationok);
        sbEvaluationok = findView(R.id.sb_evaluationok);
        tvEvaluationok = findView(R.id.tv_evaluationok);

        iv_new_more = findView(R.id.iv_new_more);
        tvShare = findView(R.id.tv_share);
        ivShare = findView(R.id.iv_share);
        rl_say = findView(R.id.rl_say);
        ll_age = findView(R.id.ll_age);
        iv_sex = findView(R.id.iv_sex);
        tv_age = findView(R.id.tv_age);

    }

    public void bindData(final TrendsModel trend) {
        // trend.userid must be non-null, because equals is called on it.
        isSelf = trend.userid.equals(UserSession.getUserid());
        tvEvaluationok.setText(trend.evaluationok);
        tvNickname.setText(StringUtils.isEmpty(trend.nickname) ? "" : trend.nickname);
        tvTitle.setText(StringUtils.isEmpty(trend.title) ? "" : trend.title);
        // Without a small avatar URL, any pending Glide load on the view is cleared first. This
        // stops a recycled row's earlier request from replacing the default image afterwards.
        if (trend.smallheadpho != null) {
            Glide.with(cirheadpho.getContext())
                    .load(trend.smallheadpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .error(R.drawable.shanlian_default).into(cirheadpho);
        } else {
            Glide.clear(cirheadpho);
            cirheadpho.setImageResource(R.drawable.shanlian_default);
        }
        // Only "2" gets the woman badge; any other gender value, null included, gets the man
        // badge.
        if ("2".equals(trend.gender)) {
            ll_age.setBackgroundResource(R.drawable.bg_square_age_woman);
            iv_sex.setImageResource(R.drawable.home_icon_woman);
        } else {
            ll_age.setBackgroundResource(R.drawable.bg_square_age_man);
            iv_sex.setImageResource(R.drawable.home_icon_man);
        }
        tv_age.setText(trend.age);
        // In the "recomm" list, an unlocktick of "0" hides the line entirely. In other lists the
        // time is always shown and the count is only appended when it is not "0".
        if (type.equals("recomm")) {
            if (! trend.unlocktick.equals("0")) {
                tvSeecount.setVisibility(View.VISIBLE);
                tvSeecount.setText(" 浏览" + trend.unlocktick + "次");
            } else {
                tvSeecount.setVisibility(View.GONE);
            }
        } else {
            // dateline is read as seconds and scaled to milliseconds, so "60" becomes 60000. A
            // non-numeric dateline throws NumberFormatException here.
            String dateText = TimeFormatter.formatTime(Long.parseLong(trend.dateline)*1000);
            tvSeecount.setVisibility(View.VISIBLE);
            if (! trend.unlocktick.equals("0")) {
                tvSeecount.setText(dateText + " 浏览" + trend.unlocktick + "次");
            } else {
                tvSeecount.setText(dateText);
            }
        }
        cirheadpho.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author's details from the post are cached locally only when no record exists
                // yet, so an existing record is not overwritten.
                if (OtherUserInfoDb.queryOtherUserInfo(trend.userid) == null) {
                    OtherUserInfoDb.saveOtherUserInfo(trend.userid, trend.convertToOtherUserInfo(), 0);
                }
                IntentNavigator.openUserInfo(getContext(), trend.userid);
            }
        });
        iv_new_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBottomDialog shareBottomDialog = new ShareBottomDialog(getContext(), trend.share);
                shareBottomDialog.show(fragmentManager);
            }
        });
        // The own-post branch hides the social controls and removes the like and greeting
        // listeners. Without this, a holder recycled from someone else's post would still react to
        // them.
        if (isSelf) {
            ivDelete.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.VISIBLE);
            dcbSayhellow.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
            /* 去掉自己给自己点赞*/
            layoutEvaluationok.setOnClickListener(null);
            /* 去掉自己给自己打招呼*/
            dcbSayhellow.setOnClickListener(null);
            // Status "0" shows an in-review note in blue, "1" shows the action row, and "2" shows
            // the stored reason in red. Any other value leaves tvReson and rlUseroperation as the
            // previous bind left them.
            if ("0".equals(trend.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                rlUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#004bff"));
                tvReson.setText("动态正在审核中...");
            } else if ("1".equals(trend.status)) {
                llReason.setVisibility(View.GONE);
                tvReson.setVisibility(View.GONE);
                rlUseroperation.setVisibility(View.VISIBLE);
            } else if ("2".equals(trend.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                rlUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#df5d4f"));
                tvReson.setText(trend.reason);
            }
            ivDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    deletePost(trend);
                }
            });
        } else {
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            dcbSayhellow.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.VISIBLE);
            rlUseroperation.setVisibility(View.VISIBLE);
            dcbSayhellow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SayHellowDialog sayHellowDialog = new SayHellowDialog(trend.userid, trend.nickname, trend.smallheadpho, "5");
                    sayHellowDialog.show(fragmentManager);
                }
            });
            // isfollow must be non-null. Only "Y" counts as followed.
            if (trend.isfollow.equals("Y")) {
                isFollowed = true;
                updateFollowView(true);
            } else {
                isFollowed = false;
                updateFollowView(false);
            }
            // A post already liked ("1") shows a checked, disabled star. The layout handler below
            // ignores taps while the star is disabled.
            if (!StringUtils.isEmpty(trend.is_up) && trend.is_up.equals("1")) {
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }
            // The star itself takes no taps; likes go only through the surrounding layout's
            // handler, which does the enabled check.
            sbEvaluationok.setClickable(false);
            layoutEvaluationok.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A liked trend or a like in flight has the star disabled, so no second like
                    // is sent.
                    if (!sbEvaluationok.isEnabled()) return;
                    // The star is disabled before the request is sent, and praise re-enables it
                    // only on failure. evaluationok must parse as an int or Integer.valueOf
                    // throws.
                    sbEvaluationok.setEnabled(false);
                    praise(trend.trendid, "Y", Integer.valueOf(trend.evaluationok));
                }
            });
            // Follow and cancelFollow also update isFollowed, so the handler checks it when
            // tapped.
            llFollow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFollowed) {
                        cancelFollow(trend);
                    } else {
                        follow(trend);
                    }
                }
            });

            ivMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Positions 1 and 2 match the two sheet items in the order they are added: the
                    // follow toggle, then report.
                    ActionSheetDialog.OnSheetItemClickListener actionSheetClick = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            switch (position) {
                                case 1:
                                    if (isFollowed) { // 已关注
                                        cancelFollow(trend);
                                    } else { // 没关注
                                        follow(trend);
                                    }
                                    break;
                                case 2:
                                    reportTrend(trend.userid, trend.trendid);
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    // The first item's label is chosen from isFollowed when the sheet opens, and
                    // the click handler checks isFollowed again when tapped.
                    new ActionSheetDialog(UserTrendsVideoViewHolderK1.this.getContext())
                            .builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(isFollowed ? "取消关注" : "关注", ActionSheetDialog.SheetItemColor.Blue, actionSheetClick)
                            .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, actionSheetClick)
                            .show();
                }
            });
        }

        // Only the first picture is used; with none the video view is hidden.
        if (trend.pictures == null || trend.pictures.isEmpty()) {
            videoimage.setVisibility(View.GONE);
        } else {
            videoimage.setVisibility(View.VISIBLE);
            videoimage.setContentImage(trend.pictures.get(0).converurl);
            videoimage.setPlayimageListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plays the first picture's url, with its converurl as the cover.
                    ActivityLauncher.playVideo(getContext(), trend.pictures.get(0).url, trend.pictures.get(0).converurl);
                }
            });
        }
        // This runs after the branches above, so its follow-button visibility wins over theirs.
        // When actions are shown, the button is still hidden on the user's own posts.
        if (hideActions) {
            llFollow.setVisibility(View.GONE);
            rl_say.setVisibility(View.GONE);
        } else {
            llFollow.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            rl_say.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a non-cancelable confirm dialog. Confirming calls trendsApi.likeTrend with the trend
     * id; success posts an ItemPosition with this row's position on the default EventBus, and
     * failure shows an error toast. Cancel does nothing.
     */
    public void deletePost(TrendsModel trend) {
        AlertDialogBuilder alertDialog = new AlertDialogBuilder(getContext()).builder();
        alertDialog.setMessage("是否确认删除该条动态?");
        alertDialog.setPositiveButton("确认", new OnClickListener() {
            @Override
            public void onClick(View v) {
                trendsApi.likeTrend(trend.trendid, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        EventBus.getDefault().post(new ListItem.ItemPosition(getPosition()));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The holder's context must be an Activity for this cast to succeed.
                        ToastUtil.showErrorToast((Activity) getContext(), "删除失败，请稍后再试下吧~");
                    }
                });
            }
        });
        alertDialog.setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * Updates the trend model and the button in place and broadcasts the change so other rows for
     * the same user can update. isFollowed is updated as well.
     */
    public void cancelFollow(TrendsModel trend) {
        // The follow view is reset inline here rather than through updateFollowView, so the icon
        // margin set by the last updateFollowView call stays as it was.
        followApi.unfollowUser(trend.userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.showToast("取消关注");
                trend.isfollow = "N";
                isFollowed = false;
                ivIconfollow.setImageResource(R.drawable.icon_plus);
                llFollow.setBackgroundResource(R.drawable.bg_square_follow_false);
                tvFollow.setText("关注");
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.white));
                // Posts the author's id with false so other listeners can mark that user as
                // unfollowed.
                EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(trend.userid, false));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showToast("取消关注失败");
            }
        });
    }

    /**
     * When checkFrequency reports "follow" as too frequent, it returns true and no request is
     * sent.
     */
    public void follow(TrendsModel trend) {
        if (PackageUtils.checkFrequency(getContext(), "follow")) {
            return;
        }

        followApi.followUserByType("thrends", trend.userid,  new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.showToast("关注成功");
                trend.isfollow = "Y";
                isFollowed = true;
                updateFollowView(true);
                // Posts the author's id with true, matching the event cancelFollow posts with
                // false.
                EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(trend.userid, true));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Followed state uses a 2dp right margin on the icon and unfollowed uses 5dp, converted to
     * pixels. The cast requires the icon's parent to be a LinearLayout.
     */
    private void updateFollowView(boolean isFollow) {
        if (isFollow) {
            ivIconfollow.setImageResource(R.drawable.icon_right);
            llFollow.setBackgroundResource(R.drawable.bg_square_follow_true);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getContext().getResources().getColor(R.color.square_text_true));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivIconfollow.getLayoutParams();
            layoutParams.rightMargin =  ScreenUtil.dp2px(getContext(), 2.0F);
            ivIconfollow.setLayoutParams(layoutParams);
        } else {
            ivIconfollow.setImageResource(R.drawable.icon_plus);
            llFollow.setBackgroundResource(R.drawable.bg_square_follow_false);
            tvFollow.setText("关注");
            tvFollow.setTextColor(getContext().getResources().getColor(R.color.white));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivIconfollow.getLayoutParams();
            layoutParams.rightMargin = ScreenUtil.dp2px(getContext(), 5.0F);
            ivIconfollow.setLayoutParams(layoutParams);
        }
    }

    /**
     * Opens AccusationDialog for the post's author and post id through the holder's fragment
     * manager.
     */
    public void reportTrend(String userid, String trendid) {
        AccusationDialog accusationDialog = new AccusationDialog(userid, "2", trendid);
        accusationDialog.show(fragmentManager);
    }

    /**
     * On success with type "Y", the count shown is the bound count plus one, so "12" shows 13. The
     * model's evaluationok is left unchanged, and the star stays disabled. On failure the star is
     * re-enabled so the user can retry.
     */
    void praise(final String trendid, final String type, final int evaluationok) {
        trendsApi.setTrendCmd(trendid, type, new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {
                int newpraise = evaluationok + 1;
                if (type.equals("Y")) {
                    tvEvaluationok.setText(String.valueOf(newpraise));
                    sbEvaluationok.setChecked(true, true);
                    ToastUtil.showToast("点赞成功");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                sbEvaluationok.setEnabled(true);
                ToastUtil.showToast(msg);
            }
        });
    }
}
