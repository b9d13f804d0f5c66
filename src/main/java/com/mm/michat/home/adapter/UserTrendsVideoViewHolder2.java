/*
 * Binds one video trend item in a list to its row views and connects the row's taps to dialogs,
 * navigation and server calls. setData casts the item to TrendsModel and hands it to bindTrend.
 * bindTrend fills the text, avatar and age badge, then sets up one of two control sets: the
 * signed-in user's own post (review status and a delete menu) or another user's post (greet,
 * follow, like, report, share). Taps lead to followUser, unfollowUser, toggleLike or
 * showDeleteDialog. Their success callbacks write the new state back into the same TrendsModel and
 * into the isFollowed field, so a later tap or rebind reads it. Follow changes and deletions are
 * also posted on EventBus.
 */
package com.mm.michat.home.adapter;

import android.app.Activity;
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
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.widget.NewVideoImage;
import com.mm.michat.collect.widget.more.ExpandableTextView;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.personal.model.TrendsModel;

import unnamed.AlertDialogBuilder;
import unnamed.BaseViewHolder;
import unnamed.ChatLauncher;
import unnamed.UserApi;
import unnamed.BadgeUtils;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.ListItem;
import unnamed.OtherUserInfoDb;
import unnamed.IntentNavigator;
import unnamed.UserSession;
import unnamed.ActivityLauncher;
import unnamed.TrendParams;
import unnamed.UserApi2;
import unnamed.StringUtils;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import android.support.v4.app.FragmentManager;
import org.greenrobot.eventbus.EventBus;

public class UserTrendsVideoViewHolder2 extends BaseViewHolder {

    /**
     * Hosts the share, report and bottom-sheet dialogs opened from this row.
     */
    public FragmentManager fragmentManager;

    /**
     * Passed to ChatLauncher when greeting a user; other navigation uses getContext().
     */
    public Activity activity;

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
    public ExpandableTextView tvTitle;

    @BindView(R.id.ll_reason)
    public LinearLayout llReason;

    @BindView(R.id.tv_reson)
    public TextView tvReson;

    @BindView(R.id.videoimage)
    public NewVideoImage videoimage;

    @BindView(R.id.ll_useroperation)
    public LinearLayout llUseroperation;

    @BindView(R.id.sb_evaluationok)
    public ShineButton sbEvaluationok;

    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;

    @BindView(R.id.tv_evaluationok)
    public TextView tvEvaluationok;

    @BindView(R.id.rl_share)
    public RelativeLayout rl_share;

    @BindView(R.id.tv_share)
    public TextView tvShare;

    @BindView(R.id.iv_share)
    public ImageView ivShare;

    @BindView(R.id.tv_discuss_count)
    public TextView tv_discuss_count;

    @BindView(R.id.rb_ladyage)
    public RoundButton rb_ladyage;

    @BindView(R.id.rb_manage)
    public RoundButton rb_manage;

    @BindView(R.id.tv_live)
    public TextView tv_live;

    @BindView(R.id.iv_good)
    public ImageView iv_good;

    @BindView(R.id.rl_hello)
    public RelativeLayout rl_hello;

    @BindView(R.id.ll_header)
    public LinearLayout ll_header;

    @BindView(R.id.rl_name_info)
    public RelativeLayout rl_name_info;

    @BindView(R.id.ll_discuss)
    public LinearLayout ll_discuss;

    /**
     * Only compared with "recomm", in bindTrend, to choose between a view count alone and a
     * time-plus-count line.
     */
    String type;// recomm 推荐

    /**
     * Decides whether a follow tap calls unfollowUser or followUser, and picks the first label of
     * the more-menu.
     */
    boolean isFollowed = false;
    /**
     * True when the bound trend was posted by the signed-in user; it is recomputed on each bind
     * and read by the comment tap.
     */
    boolean isSelf;

    /**
     * Serves the like toggle and the delete request.
     */
    private UserApi2 trendsApi = new UserApi2();
    /**
     * Serves the follow and unfollow requests.
     */
    private UserApi userFollowApi = new UserApi();

    public static String sourceType = "1";

    /**
     * Inflates the video trend row and keeps the fragment manager, list type and activity for
     * later dialogs and navigation.
     */
    public UserTrendsVideoViewHolder2(ViewGroup parent, FragmentManager fragmentManager, String type, Activity activity) {
        super(parent, R.layout.item_trendslist_video2);
        this.fragmentManager = fragmentManager;
        this.type = type;
        this.activity = activity;


        // Each view field is also assigned here through findView, so bindTrend can use the fields
        // as soon as construction returns.
        cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        tvNickname = (TextView) findView(R.id.tv_nickname);
        tvSeecount = (TextView) findView(R.id.tv_seecount);
        ivMore = (ImageView) findView(R.id.iv_more);
        ivDelete = (ImageView) findView(R.id.iv_delete);
        llFollow = (LinearLayout) findView(R.id.ll_follow);
        ivIconfollow = (ImageView) findView(R.id.iv_icon_follow);
        tvFollow = (TextView) findView(R.id.tv_follow);
        tvTitle = (ExpandableTextView) findView(R.id.tv_title);
        llReason = (LinearLayout) findView(R.id.ll_reason);
        tvReson = (TextView) findView(R.id.tv_reson);
        videoimage = (NewVideoImage) findView(R.id.videoimage);
        llUseroperation = (LinearLayout) findView(R.id.ll_useroperation);
        sbEvaluationok = (ShineButton) findView(R.id.sb_evaluationok);
        layoutEvaluationok = (RelativeLayout) findView(R.id.layout_evaluationok);
        sbEvaluationok = (ShineButton) findView(R.id.sb_evaluationok);
        tvEvaluationok = (TextView) findView(R.id.tv_evaluationok);
        rl_share = (RelativeLayout) findView(R.id.rl_share);
        tvShare = (TextView) findView(R.id.tv_share);
        ivShare = (ImageView) findView(R.id.iv_share);
        tv_discuss_count = (TextView) findView(R.id.tv_discuss_count);
        rb_ladyage = (RoundButton) findView(R.id.rb_ladyage);
        rb_manage = (RoundButton)findView(R.id.rb_manage);
        tv_live = (TextView) findView(R.id.tv_live);
        iv_good = (ImageView) findView(R.id.iv_good);
        rl_hello = (RelativeLayout) findView(R.id.rl_hello);
        ll_header = (LinearLayout) findView(R.id.ll_header);
        rl_name_info = (RelativeLayout) findView(R.id.rl_name_info);
        ll_discuss = (LinearLayout) findView(R.id.ll_discuss);

    }


    @Override
    public void setData(Object data) {
        // Expects a TrendsModel; any other item type fails the cast.
        bindTrend((TrendsModel) data);
    }

    /**
     * Sets visibility and listeners in both the own-post and other-post branches, because a
     * recycled holder keeps what its previous item left behind. Each listener captures this call's
     * trend, so a tap acts on the item that is currently bound.
     */
    public void bindTrend(final TrendsModel trend) {
        // A gender equal to the signed-in user's later blocks commenting, greeting and following
        // from this row.
        final boolean sameSex = trend.gender.equals(UserSession.getSex()) ? true : false;
        isSelf = trend.userid.equals(UserSession.getUserid());
        tvEvaluationok.setText(trend.evaluationok);
        // Falls back to the user number when the nickname is empty.
        if (!StringUtils.isEmpty(trend.nickname)) {
            tvNickname.setText(trend.nickname);
        } else {
            tvNickname.setText(trend.usernum);
        }

        if (!StringUtils.isEmpty(trend.title)) {
            tvTitle.setContent(trend.title);

        } else {
            tvTitle.setContent("");
        }

        // 动态评论数
        if (StringUtils.isEmpty(trend.comments)) {
            // Writes "0" back into the model, so later reads of comments also see a number.
            trend.comments = "0";
        }
        tv_discuss_count.setText(trend.comments);


        // 动态年龄
        if ("2".equals(trend.gender)) {//女士
            // Gender "2" shows the age on rb_ladyage and any other value shows it on rb_manage,
            // with the other badge hidden.
            rb_ladyage.setVisibility(View.VISIBLE);
            rb_manage.setVisibility(View.GONE);
            BadgeUtils.setBadgeText(rb_ladyage.getContext(), rb_ladyage, trend.age, 0, 5, 0, 0);
        } else {
            rb_ladyage.setVisibility(View.GONE);
            rb_manage.setVisibility(View.VISIBLE);
            BadgeUtils.setBadgeText(rb_manage.getContext(), rb_manage, trend.age, 0, 5, 0, 0);

        }

        // 头像
        if (trend.smallheadpho != null) {
            // Loads at high priority and caches the source image; the default drawable is shown if
            // loading fails.
            Glide.with(cirheadpho.getContext()).load(trend.smallheadpho).priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().error(R.drawable.shanlian_default)
                    .into(cirheadpho);
        } else {
            // Clearing cancels any load started for a previous item, so a late result cannot
            // overwrite the default avatar.
            Glide.clear(cirheadpho);
            cirheadpho.setImageResource(R.drawable.shanlian_default);
        }
        // 浏览次数
        if (type.equals("recomm")) {
            // In the recommended list the line holds only the count and is hidden when it is "0".
            // For example, an unlocktick of "7" gives " 浏览7次".
            if (!trend.unlocktick.equals("0")) {
                tvSeecount.setVisibility(View.VISIBLE);
                tvSeecount.setText(" 浏览" + trend.unlocktick + "次");
            } else {
                tvSeecount.setVisibility(View.GONE);
            }
        } else {
            // dateline holds seconds and is multiplied by 1000 for the formatter, so "100" becomes
            // 100000 ms. In other lists this line is always shown, with the count appended when it
            // is not "0".
            String shareTime = TimeFormatter.format(Long.parseLong(trend.dateline) * 1000);
            tvSeecount.setVisibility(View.VISIBLE);
            if (!trend.unlocktick.equals("0")) {
                tvSeecount.setText(shareTime + " 浏览" + trend.unlocktick + "次");
            } else {
                tvSeecount.setText(shareTime);
            }
        }

        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty go_to_live link takes priority over the profile page.
                if (!TextUtils.isEmpty(trend.go_to_live)) {
                    DeepLinkRouter.handleUri(trend.go_to_live, getContext());
                } else {
                    // Seeds the local user cache from the trend only when no entry exists, so an
                    // existing record is kept.
                    if (OtherUserInfoDb.queryOtherUserInfo(trend.userid) == null) {
                        OtherUserInfoDb.saveOtherUserInfo(trend.userid, trend.convertToOtherUserInfo(), 0);
                    }
                    IntentNavigator.openUserInfo(getContext(), trend.userid);
                }
            }
        });

        rl_name_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the avatar, the name area always opens the profile and ignores
                // go_to_live.
                IntentNavigator.openUserInfo(getContext(), trend.userid);
            }
        });

        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareBottomDialog(getContext(), trend.share).show(fragmentManager);
            }
        });

        ll_discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order, self first and then same sex, and either one stops
                // before navigation.
                if (isSelf) {
                    ToastUtil.showToast("自己不能评论自己");
                    return;
                }
                if(sameSex){
                    ToastUtil.showToast("同性之间不能评论");
                    return;
                }

                IntentNavigator.openTrendDetail(getContext(), trend.trendid, getAdapterPosition(), trend.go_to_live);
            }
        });

        // Own post: the follow, greet and quick-like controls are hidden and their listeners
        // cleared, since a recycled holder may still carry the listeners set in the other branch.
        if (isSelf) {
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.VISIBLE);
            rl_hello.setVisibility(View.GONE);
            ivMore.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.GONE);
            layoutEvaluationok.setOnClickListener(null);
            rl_hello.setOnClickListener(null);
            iv_good.setOnClickListener(null);
            iv_good.setVisibility(View.GONE);

            // Status "0" shows the pending-review text, "1" shows the action bar and "2" shows the
            // rejection reason. Any other value leaves llReason visible and the action bar as the
            // previous bind left it.
            if ("0".equals(trend.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setText("动态正在审核中...");
            } else if ("1".equals(trend.status)) {
                llReason.setVisibility(View.GONE);
                tvReson.setVisibility(View.GONE);
                llUseroperation.setVisibility(View.VISIBLE);
            } else if ("2".equals(trend.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setText(trend.reason);
            }

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(trend);
                }
            });
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sheet items are numbered from 1, so the single delete item arrives as which
                    // == 1.
                    ActionSheetDialog.OnSheetItemClickListener o = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switch (which) {
                                case 1:
                                    showDeleteDialog(trend);
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    new ActionSheetDialog(getContext()).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, o)
                            .show();
                }
            });

        } else {
            // Another user's post: greeting and following are offered and the action bar is always
            // shown.
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            llUseroperation.setVisibility(View.VISIBLE);
            rl_hello.setVisibility(View.VISIBLE);
            rl_hello.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(sameSex){
                        ToastUtil.showToast("同性之间不能打招呼");
                        return;
                    }
                    // The chat is opened with only the author's userid filled in.
                    OtherUserInfoReqParam bean = new OtherUserInfoReqParam();
                    bean.userid = trend.userid;
                    ChatLauncher.navToChat(activity, bean);
                }
            });
            // isFollowed mirrors isfollow at bind time, and the follow and unfollow paths read it.
            // The follow callbacks update both isfollow and this flag.
            if (trend.isfollow.equals("Y")) {
                isFollowed = true;
                llFollow.setVisibility(View.GONE);
            } else {
                isFollowed = false;
                tvFollow.setText("关注");
                ivIconfollow.setImageResource(R.drawable.icon_plus);
                llFollow.setBackgroundResource(R.drawable.bg_force_follows);
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.white));
                llFollow.setVisibility(View.VISIBLE);
            }

            // An is_up of "1" means the post is already liked: the shine button shows checked and
            // disabled, and the quick-like icon is hidden. An empty or any other value shows the
            // unliked state.
            if (!StringUtils.isEmpty(trend.is_up)) {
                if (trend.is_up.equals("1")) {
                    sbEvaluationok.setChecked(true);
                    sbEvaluationok.setEnabled(false);
                    iv_good.setVisibility(View.GONE);
                } else {
                    sbEvaluationok.setChecked(false);
                    sbEvaluationok.setEnabled(true);
                    iv_good.setVisibility(View.VISIBLE);
                }
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
                iv_good.setVisibility(View.VISIBLE);
            }
            // The shine button ignores taps. Likes go through layoutEvaluationok, which reads
            // is_up at tap time to choose like or unlike.
            sbEvaluationok.setClickable(false);
            layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if ("1".equals(trend.is_up)) {
                        // The count passed is the one at tap time. applyChange runs only after the
                        // server accepts, so a stored "12" becomes "11".
                        toggleLike(trend.trendid, "N", Integer.valueOf(trend.evaluationok), new EvaluationCallback() {
                            @Override
                            public void applyChange() {
                                trend.is_up = "0";
                                trend.evaluationok = String.valueOf(Integer.valueOf(trend.evaluationok) - 1);
                            }
                        });
                    } else {
                        toggleLike(trend.trendid, "Y", Integer.valueOf(trend.evaluationok), new EvaluationCallback() {
                            @Override
                            public void applyChange() {
                                trend.is_up = "1";
                                trend.evaluationok = String.valueOf(Integer.valueOf(trend.evaluationok) + 1);
                            }
                        });
                    }

                }
            });
            iv_good.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The quick-like icon always sends a like, whatever is_up holds.
                    toggleLike(trend.trendid, "Y", Integer.valueOf(trend.evaluationok), new EvaluationCallback() {
                        @Override
                        public void applyChange() {
                            trend.is_up = "1";
                            trend.evaluationok = String.valueOf(Integer.valueOf(trend.evaluationok) + 1);
                        }
                    });
                }
            });

            llFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(sameSex){
                        ToastUtil.showToast("同性之间不能关注");
                        return;
                    }

                    // The follow callbacks update isFollowed, so a second tap reverses the first
                    // without waiting for a rebind.
                    if (isFollowed) {

                        unfollowUser(trend);

                    } else {
                        followUser(trend);
                    }

                }
            });

            ivMore.setOnClickListener(new View.OnClickListener() {//更多设置
                @Override
                public void onClick(View view) {
                    ActionSheetDialog.OnSheetItemClickListener o = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {

                            // Items are numbered from 1 in the order added: follow toggle, report,
                            // share.
                            switch (which) {
                                case 1:
                                    if(sameSex){
                                        ToastUtil.showToast("同性之间不能关注");
                                        return;
                                    }

                                    if (isFollowed) {

                                        unfollowUser(trend);

                                    } else {
                                        followUser(trend);
                                    }

                                    break;
                                case 2:
                                    showReport(trend.userid, trend.trendid);
                                    break;
                                case 3:
                                    new ShareBottomDialog(getContext(), trend.share).show(fragmentManager);
                                    break;
                                default:
                                    break;
                            }
                        }
                    };

                    // The first label is chosen from isFollowed when the sheet opens, not when it
                    // is tapped.
                    new ActionSheetDialog(getContext()).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                            .addSheetItem(isFollowed ? "取消关注" : "关注", ActionSheetDialog.SheetItemColor.Blue, o)
                            .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, o)
                            .addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, o)
                            .show();
                }
            });
        }

        // 图片
        // Only the first picture is used as the video cover and source; without one the video
        // view is hidden.
        if (trend.pictures == null || trend.pictures.isEmpty()) {
            // Nothing follows in bindTrend, so the early return skips only the video setup.
            videoimage.setVisibility(View.GONE);
            return;
        }
        videoimage.setVisibility(View.VISIBLE);
        // Only the cover URL is shown here; the video url is read when the item is tapped.
        videoimage.setContentImage(trend.pictures.get(0).converurl);
        videoimage.setOnItemClickListener(new NewVideoImage.OnItemClickListener() {

            @Override
            public void onItemClick(View view) {
                // Reads pictures at tap time from the trend the listener captured.
                ActivityLauncher.playVideo(getContext(), trend.pictures.get(0).url, trend.pictures.get(0).converurl);
            }
        });
    }


    /**
     * Shows a non-cancelable confirmation dialog. On confirm it sends trendsApi.likeTrend with the
     * trend id, and on success it posts an ItemPosition event carrying this holder's position. The
     * cancel button has an empty handler.
     */
    public void showDeleteDialog(final TrendsModel trend) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(getContext()).init();
        dialog.setMessage("是否确认删除该条动态?");
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trendsApi.likeTrend(trend.trendid, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        EventBus.getDefault().post(new ListItem.ItemPosition(getPosition()));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Casts the context to Activity for this toast, so the row must be shown
                        // in an Activity context.
                        ToastUtil.showToast((Activity) getContext(), "删除失败，请稍后再试下吧~");
                    }
                });
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Calls userFollowApi.followUser for the author. Only on success does it set isfollow to "N",
     * clear isFollowed, restore the "关注" button's icon, background and text colour, and post a
     * TrendUserFlagParam with false.
     */
    public void unfollowUser(final TrendsModel trend) {
        userFollowApi.followUser(trend.userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showToast("取消关注");
                trend.isfollow = "N";
                isFollowed = false;
                ivIconfollow.setImageResource(R.drawable.icon_plus);
                llFollow.setBackgroundResource(R.drawable.bg_force_follows);
                tvFollow.setText("关注");
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.white));

                EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(trend.userid, false));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showToast("取消关注失败");
            }
        });
    }


    /**
     * Follows with the source tag "thrends". On success it marks the model and isFollowed as
     * followed, hides the follow button and posts a TrendUserFlagParam with true. On failure only
     * the server's message is shown and no state changes.
     */
    public void followUser(final TrendsModel trend) {
        userFollowApi.followUserByType("thrends",trend.userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String value) {
                ToastUtil.showToast("关注成功");
                trend.isfollow = "Y";
                isFollowed = true;
                llFollow.setVisibility(View.GONE);

                EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(trend.userid, true));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showToast(errMsg);
            }
        });
    }


    /**
     * Opens the report dialog for this user and trend with a fixed "2" argument, hosted by
     * fragmentManager.
     */
    public void showReport(String userid, String trendid) {

        AccusationDialog accusationDialog = new AccusationDialog(userid, "2", trendid);
        accusationDialog.show(fragmentManager);
    }


    /**
     * Sends action "Y" to like and anything else to unlike. Only on success does it show
     * evaluation plus or minus one, let the callback update the model, animate the shine button
     * and toggle the quick-like icon. The shown number comes from evaluation, not from the model:
     * evaluation 12 with "Y" shows 13 while applyChange stores "13". On failure only the message
     * is shown.
     */
    void toggleLike(final String trendid, final String action, final int evaluation, final EvaluationCallback callback) {
        trendsApi.setTrendCmd(trendid, action, new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (action.equals("Y")) {
                    final int ev = evaluation + 1;
                    if (iv_good.getVisibility() == View.VISIBLE) {
                        iv_good.setVisibility(View.GONE);
                    }
                    callback.applyChange();
                    tvEvaluationok.setText(String.valueOf(ev));
                    sbEvaluationok.setChecked(true, true);
                    ToastUtil.showToast("点赞成功");
                } else {
                    final int ev = evaluation - 1;
                    if (iv_good.getVisibility() == View.GONE) {
                        iv_good.setVisibility(View.VISIBLE);
                    }
                    callback.applyChange();
                    tvEvaluationok.setText(String.valueOf(ev));
                    sbEvaluationok.setChecked(false, true);
                    ToastUtil.showToast("取消成功");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showToast(errMsg);
            }
        });

    }

    /**
     * Lets each caller decide how the model changes, applied only after the server confirms.
     */
    interface EvaluationCallback {
        void applyChange();
    }
}
