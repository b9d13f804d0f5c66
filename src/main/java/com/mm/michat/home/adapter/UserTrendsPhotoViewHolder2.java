/*
 * Shows one trend post (text, a grid of photos or videos, the poster's avatar, age badge, counts)
 * as a reusable list row and wires its taps. setData casts the item and hands it to bindTrend,
 * which fills the views and then installs either owner controls (review status, delete menu) or
 * visitor controls (greeting, follow, like, report, share), depending on whether the poster is the
 * signed-in user. Taps send requests through UserApi2 or UserApi with a LoadCallback. On success
 * they update both the TrendsModel and the views, and some post events on EventBus. Because the
 * holder is rebound for other rows, each bind resets the views and listeners an earlier bind may
 * have changed.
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
import com.mm.michat.collect.widget.NewMultiImageView;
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
import unnamed.ChatHelpers;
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

public class UserTrendsPhotoViewHolder2 extends BaseViewHolder {
    public static String PHOTO = "0";//照片
    /**
     * Row mode given by the adapter and compared with equals on every bind, so it must not be
     * null. "recomm" shows only the view count; any other value puts the formatted post time
     * before it.
     */
    String type;
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;//头像
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;//昵称
    @BindView(R.id.tv_seecount)
    public TextView tvSeecount;//浏览人数
    @BindView(R.id.iv_more)
    public ImageView ivMore;//右方查看更多
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;//右方删除

    @BindView(R.id.ll_follow)
    public LinearLayout llFollow;
    @BindView(R.id.iv_icon_follow)
    public ImageView ivIconfollow;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;

    @BindView(R.id.tv_title)
    public ExpandableTextView tvTitle;
    @BindView(R.id.nine)
    public NewMultiImageView nine;
    @BindView(R.id.ll_reason)
    public LinearLayout llReason;
    @BindView(R.id.tv_reson)
    public TextView tvReson;
    @BindView(R.id.ll_useroperation)
    public LinearLayout llUseroperation;
    @BindView(R.id.sb_evaluationok)
    public ShineButton sbEvaluationok;//点赞按钮
    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;//点赞按钮
    @BindView(R.id.tv_evaluationok)
    public TextView tvEvaluationok;//点赞人数
    @BindView(R.id.rl_share)
    public RelativeLayout rl_share;//分享
    @BindView(R.id.tv_share)
    public TextView tvShare;

    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.tv_discuss_count)
    public TextView tv_discuss_count;//评论人数
    @BindView(R.id.rb_ladyage)
    public RoundButton rb_ladyage;//小姐姐年龄

    @BindView(R.id.rb_manage)
    public RoundButton rb_manage;//小哥年龄

    @BindView(R.id.tv_live)
    public TextView tv_live;//美女正在直播中

    @BindView(R.id.iv_good)
    public ImageView iv_good;//点赞的手势

    @BindView(R.id.rl_hello)
    public RelativeLayout rl_hello;

    @BindView(R.id.ll_header)
    public LinearLayout ll_header;


    @BindView(R.id.rl_name_info)
    public RelativeLayout rl_name_info;

    @BindView(R.id.ll_discuss)
    public LinearLayout ll_discuss;//点击评论

    public FragmentManager fragmentManager;
    public Activity activity;
    /**
     * Set on every bind. The photo grid listener reads this field at click time, so it always
     * reflects the trend most recently bound to this holder.
     */
    boolean isSelf;
    /**
     * Each holder owns its own request objects; trendsRequest serves likes and deletion,
     * followRequest serves following.
     */
    private UserApi2 trendsRequest = new UserApi2();
    private UserApi followRequest = new UserApi();
    boolean isFollowing = false;

    @Override
    public void setData(Object data) {
        // Any item that is not a TrendsModel throws ClassCastException here.
        final TrendsModel trend = (TrendsModel) data;
        bindTrend(trend);
    }
    /**
     * The fields are also annotated for Butter Knife, but the constructor looks each one up again
     * with $ so they are filled without a separate bind call.
     */
    public UserTrendsPhotoViewHolder2(ViewGroup parent, FragmentManager fragmentManager, Activity activity, String type) {
        super(parent, R.layout.item_trendslist_photo2);
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.type = type;
        cirheadpho = (CircleImageView) $(R.id.cirheadpho);
        tvNickname = (TextView) $(R.id.tv_nickname);
        tvSeecount = $(R.id.tv_seecount);
        ivMore = $(R.id.iv_more);
        ivDelete = $(R.id.iv_delete);

        llFollow = $(R.id.ll_follow);
        ivIconfollow = $(R.id.iv_icon_follow);
        tvFollow = $(R.id.tv_follow);
        tvTitle = $(R.id.tv_title);
        nine = (NewMultiImageView) $(R.id.nine);
        llReason = $(R.id.ll_reason);
        tvReson = $(R.id.tv_reson);
        llUseroperation = $(R.id.ll_useroperation);
        sbEvaluationok = $(R.id.sb_evaluationok);
        layoutEvaluationok = $(R.id.layout_evaluationok);
        sbEvaluationok = $(R.id.sb_evaluationok);
        tvEvaluationok = $(R.id.tv_evaluationok);
        rl_share = $(R.id.rl_share);
        tvShare = $(R.id.tv_share);
        ivShare = $(R.id.iv_share);
        tv_discuss_count = $(R.id.tv_discuss_count);
        rb_ladyage = $(R.id.rb_ladyage);
        rb_manage = $(R.id.rb_manage);

        tv_live = $(R.id.tv_live);
        iv_good = $(R.id.iv_good);
        rl_hello = $(R.id.rl_hello);

        ll_header = $(R.id.ll_header);
        rl_name_info = $(R.id.rl_name_info);
        ll_discuss = $(R.id.ll_discuss);
    }
    public void bindTrend(final TrendsModel trend) {
        // gender, userid, unlocktick and isfollow are called with equals, so none may be null.
        // sameSex is fixed at bind time and captured by the listeners below.
        final boolean sameSex = trend.gender.equals(UserSession.getSex());
        isSelf = trend.userid.equals(UserSession.getUserid());
        tvEvaluationok.setText(trend.evaluationok);
        // Falls back to the user number when there is no nickname.
        if (!StringUtils.isEmpty(trend.nickname)) {
            tvNickname.setText(trend.nickname);
        } else {
            tvNickname.setText(trend.usernum);
        }
        // An empty title is set explicitly so a reused row does not keep the previous post's text.
        if (!StringUtils.isEmpty(trend.title))
            tvTitle.setContent(trend.title);
        else
            tvTitle.setContent("");

        // A missing count is written back into the model as "0", so later reads of trend.comments
        // see it too.
        if (StringUtils.isEmpty(trend.comments))
            trend.comments = "0";
        tv_discuss_count.setText(trend.comments);

        // Only "2" selects the lady badge; any other value, null included, shows the other badge.
        if ("2".equals(trend.gender)){
            rb_ladyage.setVisibility(View.VISIBLE);
            rb_manage.setVisibility(View.GONE);
            BadgeUtils.setBadgeText(rb_ladyage.getContext(), rb_ladyage, trend.age,
                    0, 5, 0, 0);
        }else {
            rb_ladyage.setVisibility(View.GONE);
            rb_manage.setVisibility(View.VISIBLE);
            BadgeUtils.setBadgeText(rb_manage.getContext(), rb_manage, trend.age,
                    0, 5, 0, 0);
        }

        // With a null avatar URL the default avatar is shown.
        if (trend.smallheadpho != null) {
            // Uses the gender's default avatar as placeholder and on error.
            // DiskCacheStrategy.RESULT caches the transformed image rather than the source.
            Glide.with(cirheadpho.getContext()).load(trend.smallheadpho)
                    .priority(Priority.HIGH)
                    .placeholder(ChatHelpers.getDefaultAvatar(trend.gender))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .error(ChatHelpers.getDefaultAvatar(trend.gender))
                    .into(cirheadpho);
        } else {
            // Clearing cancels a load still pending from an earlier bind of this view, so it
            // cannot overwrite the default avatar set next.
            Glide.clear(cirheadpho);
            cirheadpho.setImageResource(ChatHelpers.getDefaultAvatar(trend.gender));
        }
        if(type.equals("recomm")){



            // For example, unlocktick "35" shows " 浏览35次", while "0" hides the line.
            if(!trend.unlocktick.equals("0")) {

                tvSeecount.setVisibility(View.VISIBLE);
                tvSeecount.setText(" 浏览" + trend.unlocktick + "次");
            }else {
                tvSeecount.setVisibility(View.GONE);
            }

        }else{


            // dateline holds seconds, so it is scaled to milliseconds: "120" becomes 120000. A
            // non-numeric value throws NumberFormatException.
            String format = TimeFormatter.formatTime(Long.parseLong(trend.dateline) * 1000);
            tvSeecount.setVisibility(View.VISIBLE);
            if(!trend.unlocktick.equals("0"))
                tvSeecount.setText(format + " 浏览" + trend.unlocktick + "次");
            else
                tvSeecount.setText(format);

        }

        // A non-empty live link both shows the live tag and changes what an avatar tap does.
        if(!TextUtils.isEmpty(trend.go_to_live)){
            tv_live.setVisibility(View.VISIBLE);
        }else {
            tv_live.setVisibility(View.GONE);
        }

        cirheadpho.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {
                // With a live link the tap opens that link instead of the profile.
                if(!TextUtils.isEmpty(trend.go_to_live)){

                    DeepLinkRouter.handleUri(trend.go_to_live, UserTrendsPhotoViewHolder2.this.getContext());

                }else {

                    // Stores this trend's user data in the local store only when no entry exists
                    // yet, so an existing entry is left as is before the profile opens.
                    if (OtherUserInfoDb.queryOtherUserInfo(trend.userid) == null) {
                        OtherUserInfoDb.saveOtherUserInfo(trend.userid, trend.convertToOtherUserInfo(), 0);
                    }
                    IntentNavigator.openUserInfo(UserTrendsPhotoViewHolder2.this.getContext(), trend.userid);
                }

            }

        });

        // Opens the profile directly, without checking for a live link and without writing to the
        // local store.
        rl_name_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openUserInfo(UserTrendsPhotoViewHolder2.this.getContext(), trend.userid);
            }
        });


        rl_share.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                new ShareBottomDialog(UserTrendsPhotoViewHolder2.this.getContext(), trend.share).show(fragmentManager);

            }

        });
        tv_discuss_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Self is checked before same sex, so the poster always sees the self message.
                if(isSelf){
                    ToastUtil.showToast("自己不能评论自己");
                    return;
                }
                if (sameSex) {
                    ToastUtil.showToast("同性之间不能评论");
                    return;
                }
                // The adapter position is read at click time, not at bind time.
                IntentNavigator.openTrendDetail(UserTrendsPhotoViewHolder2.this.getContext(),trend.trendid,getAdapterPosition(),trend.go_to_live);

            }
        });
        if (isSelf) {
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.VISIBLE);
            rl_hello.setVisibility(View.GONE);
            ivMore.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.GONE);
            // Clears handlers that a visitor bind of this reused holder may have set, so the owner
            // cannot like or greet their own post.
            layoutEvaluationok.setOnClickListener(null);
            rl_hello.setOnClickListener(null);
            iv_good.setOnClickListener(null);
            iv_good.setVisibility(View.GONE);
            // Status "0" shows the review notice, "1" hides the reason row, "2" shows the server's
            // reason. Any other value leaves the reason row visible with whatever text tvReson
            // already held.
            if ("0".equals(trend.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                tvReson.setText("动态正在审核中...");
            } else if ("1".equals(trend.status)) {
                llReason.setVisibility(View.GONE);
                tvReson.setVisibility(View.GONE);
                llUseroperation.setVisibility(View.VISIBLE);
            } else if ("2".equals(trend.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                tvReson.setText(trend.reason);
            }
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //删除
                    showDeleteDialog(trend);
                }
            });

            // The sheet has a single item, delivered to the listener as which == 1.
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionSheetDialog.OnSheetItemClickListener itemListener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if (which == 1) {
                                //删除
                                showDeleteDialog(trend);

                            }

                        }
                    };
                    new ActionSheetDialog(getContext()).builder().setCancelable(false).setCanceledOnTouchOutside(true).
                            addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, itemListener)
                            .show();
                }
            });

        } else {

            // Visitor branch: hides the owner controls and sets every handler that the owner
            // branch clears.
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            rl_hello.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.GONE);
            // Opposite-sex users go to chat, which is started from the activity passed to the
            // constructor.
            rl_hello.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (sameSex){
                        ToastUtil.showToast("同性之间不能打招呼");
                        return;
                    }else{
                        OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();
                        otherUserInfo.userid = trend.userid;
                        ChatLauncher.navToChat(activity, otherUserInfo);
                    }
                }
            });

            // isFollowing holds the state from the latest bind or successful follow change; the
            // follow button and the menu both read it to choose follow or cancel.
            if(trend.isfollow.equals("Y")){
                // When already following, the follow button is hidden entirely.
                isFollowing = true;
                llFollow.setVisibility(View.GONE);
            }else{
                isFollowing = false;
                tvFollow.setText("关注");
                ivIconfollow.setImageResource(R.drawable.icon_plus);
                llFollow.setBackgroundResource(R.drawable.bg_force_follows);
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.white));
                llFollow.setVisibility(View.VISIBLE);
            }

            // A liked post shows a checked, disabled button and hides the thumb icon. Any other
            // is_up value, including empty, counts as not liked.
            if (StringUtils.isEmpty(trend.is_up) == false && trend.is_up.equals("1")) {
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
                iv_good.setVisibility(View.GONE);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
                iv_good.setVisibility(View.VISIBLE);
            }
            // Taps reach the surrounding layout instead, which decides between like and unlike.
            sbEvaluationok.setClickable(false);//设置不可点击，由于clicklayout控制

            layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // is_up "1" sends an unlike, anything else a like. For example, evaluationok
                    // "7" with is_up "0" sends "Y" with 7; on success the model becomes is_up "1",
                    // evaluationok "8". evaluationok must be numeric or Integer.valueOf throws.
                    if ("1".equals(trend.is_up)) {
                        updateLike(trend.trendid, "N", Integer.valueOf(trend.evaluationok), new UpdateCallback() {
                            @Override
                            public void onUpdate() {
                                trend.is_up = "0";
                                int i = Integer.valueOf(trend.evaluationok);
                                trend.evaluationok = String.valueOf(i-1);
                            }
                        });
                    } else {
                        updateLike(trend.trendid, "Y", Integer.valueOf(trend.evaluationok), new UpdateCallback() {
                            @Override
                            public void onUpdate() {
                                trend.is_up = "1";
                                int i = Integer.valueOf(trend.evaluationok);
                                trend.evaluationok = String.valueOf(i+1);
                            }
                        });
                    }
                }
            });



            // The thumb icon always sends a like, whatever is_up currently holds.
            iv_good.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateLike(trend.trendid, "Y", Integer.valueOf(trend.evaluationok), new UpdateCallback() {
                        @Override
                        public void onUpdate() {
                            trend.is_up = "1";
                            int i = Integer.valueOf(trend.evaluationok);
                            trend.evaluationok = String.valueOf(i+1);
                        }
                    });

                }
            });

            llFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same guard and toggle as the menu's first item, reading isFollowing at
                    // click time.
                    if(sameSex){
                        ToastUtil.showToast("同性之间不能关注");
                    }else{
                        if (isFollowing) {
                            cancelFollow(trend);
                        } else {
                            follow(trend);
                        }
                    }
                }
            });

            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionSheetDialog.OnSheetItemClickListener itemListener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The cases follow the order in which items are added below: 1 follow
                            // or unfollow, 2 report, 3 share.
                            switch (which) {

                                case 1:
                                    if(sameSex){
                                        ToastUtil.showToast("同性之间不能关注");
                                    }else{
                                        if (isFollowing) {
                                            cancelFollow(trend);
                                        } else {
                                            follow(trend);
                                        }
                                    }

                                    break;
                                case 2:
                                    report(trend.userid, trend.trendid);

                                    break;
                                case 3:

                                    new ShareBottomDialog(UserTrendsPhotoViewHolder2.this.getContext(), trend.share).show(fragmentManager);

                                    break;

                            }

                        }
                    };
                    // The first label is chosen from isFollowing when the menu opens, matching
                    // what case 1 will do.
                    new ActionSheetDialog(getContext()).builder().setCancelable(false).setCanceledOnTouchOutside(true).
                            addSheetItem(isFollowing ? "取消关注" : "关注", ActionSheetDialog.SheetItemColor.Blue, itemListener)
                            .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, itemListener)
                            .addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, itemListener)
                            .show();
                }
            });
        }
        // Owner flag and trend id are given to the grid before the list so it has them when it
        // draws.
        nine.setisSelf(isSelf);
        nine.setTrendid(trend.trendid);
        nine.setList(trend.pictures);
        nine.setOnItemClickListener(new NewMultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isSelf) {
                    // Both branches act alike: isvideo "1" plays the video from url with
                    // converurl, anything else opens the preview at the tapped position.
                    if (trend.pictures.get(position).isvideo.equals("1")) {
                        ActivityLauncher.playVideo(getContext(), trend.pictures.get(position).url, trend.pictures.get(position).converurl);
                    } else {
                        ActivityLauncher.openTrendsPhotoPreview(activity, trend.pictures, position,isSelf);
                    }
                } else {
                    if (trend.pictures.get(position).isvideo.equals("1")) {
                        ActivityLauncher.playVideo(getContext(), trend.pictures.get(position).url, trend.pictures.get(position).converurl);
                    } else {
                        ActivityLauncher.openTrendsPhotoPreview(activity, trend.pictures, position,isSelf);
                    }

                }


            }
        });
    }

    /**
     * Asks before deleting. On success an ItemPosition for this row is posted on EventBus. On
     * failure getContext() is cast to Activity, so it must be one.
     */
    public void showDeleteDialog(final TrendsModel trend) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(getContext()).builder();
        dialog.setMsg("是否确认删除该条动态?");
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only from the confirm button; cancel just closes the dialog.
                trendsRequest.likeTrend(trend.trendid, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        // getPosition() is read when the response arrives, so it gives this
                        // holder's position at that moment.
                        EventBus.getDefault().post(new ListItem.ItemPosition(getPosition()));
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtil.showActivityToast((Activity) getContext(), "删除失败，请稍后再试下吧~");
                    }
                });
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * On success the model is marked "N", the button is redrawn in the follow style and a
     * TrendUserFlagParam with false is posted on EventBus.
     */
    public void cancelFollow(final TrendsModel trend) {
        followRequest.followUser(trend.userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showToast("取消关注");
                trend.isfollow = "N";
                isFollowing = false;
                // Redraws the button in the same not-following style that bindTrend uses.
                ivIconfollow.setImageResource(R.drawable.icon_plus);
                llFollow.setBackgroundResource(R.drawable.bg_force_follows);
                tvFollow.setText("关注");
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.white));
                EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(trend.userid, false));
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showToast("取消关注失败");
            }
        });
    }

    /**
     * On success the model is marked "Y" and a TrendUserFlagParam with true is posted on
     * EventBus. On failure the server message is shown as is.
     */
    public void follow(final TrendsModel trend) {
        followRequest.followUserByType("thrends", trend.userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showToast("关注成功");
                trend.isfollow = "Y";
                isFollowing = true;
                // Hides the button, as bindTrend does for an already followed user.
                llFollow.setVisibility(View.GONE);
                EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(trend.userid, true));
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * Opens the report dialog for this user and trend through the same fragment manager as
     * sharing.
     */
    public void report(String userId, String TrendId) {
        AccusationDialog dialog = new AccusationDialog(userId,"2",TrendId);
        dialog.showDialog(fragmentManager);
    }

    /**
     * Sends "Y" to like or "N" to unlike. evaluation is the count read at click time; the label is
     * computed from it, not read back from the model.
     */
    void updateLike(String TrendId, final String is_up, final int evaluation, final UpdateCallback callback) {
        trendsRequest.setTrendCmd(TrendId, is_up, new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (is_up.equals("Y")) {
                    // For example, evaluation 7 shows 8 after a like; an unlike of 7 shows 6.
                    int good = evaluation;
                    good++;
                    if(iv_good.getVisibility() == View.VISIBLE){
                        iv_good.setVisibility(View.GONE);
                    }
                    // The callback updates the model before the label is set, so a later click
                    // reads the new count.
                    callback.onUpdate();
                    tvEvaluationok.setText(String.valueOf(good));
                    sbEvaluationok.setChecked(true, true);
                    ToastUtil.showToast("点赞成功");
                } else {
                    int good = evaluation;
                    good--;
                    if(iv_good.getVisibility() == View.GONE){
                        iv_good.setVisibility(View.VISIBLE);
                    }
                    callback.onUpdate();
                    tvEvaluationok.setText(String.valueOf(good));
                    sbEvaluationok.setChecked(false, true);
                    ToastUtil.showToast("取消成功");
                }
            }

            @Override
            public void onFail(int code, String message) {
                // On failure nothing is changed; only the server message is shown.
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * Lets each click site update its own TrendsModel once a like change succeeds.
     */
    interface UpdateCallback {
        void onUpdate();
    }
}
