/*
 * Binds one trend item that shows the poster's avatar, nickname, gender and age badge, title, view
 * count or post time, a picture and video grid, and a like, follow and say-hello bar. bindTrends,
 * reached through setData, picks the poster's own layout (delete button and review status) or
 * another user's layout (follow, more menu, like) by comparing the trend's user id with the
 * session user. Tap handlers capture the bound trend and call follow, cancelFollow, praise,
 * confirmDelete or showAccusation, whose network callbacks update the model and the views.
 * isFollowed is shared state: bindTrends seeds it from the model, the follow callbacks flip it,
 * and the handlers read it at tap time.
 */
package com.mm.michat.home.adapter;

import android.app.Activity;
import android.graphics.Color;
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
import com.mm.michat.R;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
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

public class UserTrendsPhotoViewHolderK1 extends BaseViewHolder {

    /**
     * Screen kind: "recomm" shows only the view count, and any other value puts the post time
     * before it.
     */
    String type;

    // hides the follow button and the say-hello area
    private boolean hideActions;


    /**
     * Follow state of the bound trend's author; bindTrends and the follow callbacks set it, and
     * the follow button and the more menu read it when tapped.
     */
    boolean isFollowed = false;
    /**
     * Used to show the share, say-hello and report dialogs, so it must be set before any of them
     * is tapped.
     */
    public FragmentManager fragmentManager;
    /**
     * Recomputed on every bindTrends call and read later by the picture grid's click handler.
     */
    boolean isSelf;
    private UserApi2 trendsApi = new UserApi2();
    private UserApi followApi = new UserApi();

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
    @BindView(R.id.nine)
    public MultiImageView nine;
    @BindView(R.id.ll_reason)
    public LinearLayout llReason;
    @BindView(R.id.tv_reson)
    public TextView tvReson;
    @BindView(R.id.rl_useroperation)
    public RelativeLayout rlUseroperation;
    @BindView(R.id.dcb_sayhellow)
    public DrawableCenterButton dcbSayhellow;
    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    @BindView(R.id.sb_evaluationok)
    public ShineButton sbEvaluationok;
    @BindView(R.id.tv_evaluationok)
    public TextView tvEvaluationok;
    public static String PHOTO = "0";

    @BindView(R.id.iv_new_more)
    public ImageView iv_new_more;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.ll_age)
    public LinearLayout ll_age;
    @BindView(R.id.iv_sex)
    public ImageView iv_sex;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.rl_say)
    public RelativeLayout rl_say;

    /**
     * Adapter entry point; any item that isn't a TrendsModel makes the cast throw
     * ClassCastException.
     */
    @Override
    public void setData(Object data) {
        bindTrends((TrendsModel) data);
    }

    /**
     * hideActionListener is stored as hideActions and applied at the end of each bindTrends call.
     */
    public UserTrendsPhotoViewHolderK1(ViewGroup parent, FragmentManager fragmentManager, String type, boolean hideActionListener) {
        super(parent, R.layout.item_trendslist_photo_k1);
        this.fragmentManager = fragmentManager;
        hideActions = hideActionListener;
        this.type = type;
        // Each view field is assigned through findView with the same id that its @BindView names.
        cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        tvNickname = (TextView) findView(R.id.tv_nickname);
        tvSeecount = (TextView) findView(R.id.tv_seecount);
        ivMore = (ImageView) findView(R.id.iv_more);
        ivDelete = (ImageView) findView(R.id.iv_delete);
        llFollow = (LinearLayout) findView(R.id.ll_follow);
        ivIconfollow = (ImageView) findView(R.id.iv_icon_follow);
        tvFollow = (TextView) findView(R.id.tv_follow);
        tvTitle = (TextView) findView(R.id.tv_title);
        nine = (MultiImageView) findView(R.id.nine);
        llReason = (LinearLayout) findView(R.id.ll_reason);
        tvReson = (TextView) findView(R.id.tv_reson);
        rlUseroperation = (RelativeLayout) findView(R.id.rl_useroperation);
        dcbSayhellow = (DrawableCenterButton) findView(R.id.dcb_sayhellow);
        layoutEvaluationok = (RelativeLayout) findView(R.id.layout_evaluationok);
        sbEvaluationok = (ShineButton) findView(R.id.sb_evaluationok);
        tvEvaluationok = (TextView) findView(R.id.tv_evaluationok);
        iv_new_more = (ImageView) findView(R.id.iv_new_more);
        tvShare = (TextView) findView(R.id.tv_share);
        ivShare = (ImageView) findView(R.id.iv_share);
        ll_age = (LinearLayout) findView(R.id.ll_age);
        iv_sex = (ImageView) findView(R.id.iv_sex);
        tv_age = (TextView) findView(R.id.tv_age);
        rl_say = (RelativeLayout) findView(R.id.rl_say);
    }

    /**
     * Each branch sets the visibility and listeners of the views it owns, so a holder reused for
     * the user's own trend and then for someone else's shows the right controls.
     */
    public void bindTrends(final TrendsModel trend) {
        // trend.userid must be non-null, because equals is called on it.
        isSelf = trend.userid.equals(UserSession.getUserid());
        tvEvaluationok.setText(trend.evaluationok);
        // An empty nickname or title clears the text, so a recycled holder never shows the
        // previous trend's value.
        tvNickname.setText(StringUtils.isEmpty(trend.nickname) ? "" : trend.nickname);
        // "2" selects the woman badge; any other gender, null included, gets the man badge.
        if ("2".equals(trend.gender)){
            ll_age.setBackgroundResource(R.drawable.bg_square_age_woman);
            iv_sex.setImageResource(R.drawable.home_icon_woman);

        }else{
            ll_age.setBackgroundResource(R.drawable.bg_square_age_man);
            iv_sex.setImageResource(R.drawable.home_icon_man);
        }
        tv_age.setText(trend.age);
        tvTitle.setText(StringUtils.isEmpty(trend.title) ? "" : trend.title);
        // The avatar is loaded at high priority with the memory cache skipped and the transformed
        // result kept on disk; a failed load falls back to the default image.
        if (trend.smallheadpho != null) {
            Glide.with(cirheadpho.getContext())
                    .load(trend.smallheadpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .error(R.drawable.shanlian_default)
                    .into(cirheadpho);
        } else {
            // Clearing cancels any load still pending from an earlier trend on this reused view,
            // so it can't replace the default image afterwards.
            Glide.clear(cirheadpho);
            cirheadpho.setImageResource(R.drawable.shanlian_default);
        }

        // On the "recomm" screen an unlocktick of "0" hides the line entirely; otherwise it shows,
        // for example, " 浏览7次" for "7".
        if (type.equals("recomm")){
            if (!trend.unlocktick.equals("0")) {
                tvSeecount.setVisibility(View.VISIBLE);
                tvSeecount.setText(" 浏览"+trend.unlocktick+"次");
            }else{
                tvSeecount.setVisibility(View.GONE);
            }
        }else {
            // dateline is read as seconds and scaled to milliseconds before formatting, so "1500"
            // becomes 1500000; a non-numeric dateline throws NumberFormatException.
            String dateline = TimeFormatter.format(Long.parseLong(trend.dateline) * 1000);
            tvSeecount.setVisibility(View.VISIBLE);
            // The time is always shown here, and the view count is appended only when unlocktick
            // isn't "0".
            if (!trend.unlocktick.equals("0")) {
                tvSeecount.setText(dateline+" 浏览"+trend.unlocktick+"次");
            }else{
                tvSeecount.setText(dateline);
            }
        }
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author's profile is cached from the trend's fields only when nothing is
                // stored yet, so an existing record isn't overwritten before the profile opens.
                if (OtherUserInfoDb.queryOtherUserInfo(trend.userid) == null) {
                    OtherUserInfoDb.saveOtherUserInfo(trend.userid, trend.convertToOtherUserInfo(), 0);
                }
                IntentNavigator.openUserInfo(getContext(), trend.userid);
            }
        });

        iv_new_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share dialog gets the trend's share data and is shown through the holder's
                // fragmentManager.
                ShareBottomDialog shareBottomDialog = new ShareBottomDialog(getContext(), trend.share);
                shareBottomDialog.show(fragmentManager);
            }
        });

        if (isSelf) {
            ivDelete.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.VISIBLE);
            dcbSayhellow.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
            // Removes handlers left from an earlier other-user bind, so taps on the like area and
            // the hidden say-hello button do nothing.
            layoutEvaluationok.setOnClickListener(null);
            dcbSayhellow.setOnClickListener(null);
            // Status "0" shows a blue review notice and hides the action bar, "1" hides the notice
            // and shows the bar, and "2" shows the reason text in red and hides the bar.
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
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion goes through a confirmation dialog first.
                    confirmDelete(trend);
                }
            });

        } else {
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            dcbSayhellow.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.VISIBLE);
            // The action bar may be hidden from an earlier own-trend bind, so it is shown again
            // here.
            rlUseroperation.setVisibility(View.VISIBLE);
            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SayHellowDialog sayhellowdialog = new SayHellowDialog(trend.userid,trend.nickname,trend.smallheadpho,"5");
                    sayhellowdialog.show(fragmentManager);
                }
            });

            // Only exactly "Y" counts as followed; isfollow must be non-null.
            if (trend.isfollow.equals("Y")) {
                isFollowed = true;
                updateFollowView(true);
            } else {
                isFollowed = false;
                updateFollowView(false);
            }

            // is_up "1" shows the star checked and disabled, so the trend can't be liked twice; an
            // empty or any other value leaves it enabled.
            if (!StringUtils.isEmpty(trend.is_up) && trend.is_up.equals("1")) {
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }
            // The star never takes taps itself; the surrounding layout handles them.
            sbEvaluationok.setClickable(false);
            layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-numeric evaluationok throws NumberFormatException when tapped. A liked
                    // trend or a like in flight has the star disabled, so no second like is sent.
                    if (!sbEvaluationok.isEnabled()) return;
                    sbEvaluationok.setEnabled(false);
                    // The shown count is passed as the base, so for evaluationok "12" a successful
                    // like displays "13".
                    praise(trend.trendid, "Y", Integer.valueOf(trend.evaluationok));
                }
            });
            // Follow and cancelFollow also update isFollowed, so the handler checks it when
            // tapped.
            llFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFollowed) {
                        cancelFollow(trend);
                    } else {
                        follow(trend);
                    }
                }
            });

            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionSheetDialog.OnSheetItemClickListener sheetDialogListener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Choice 1 runs the same follow toggle as the follow button, and
                            // choice 2 opens the report dialog.
                            switch (which) {
                                case 1:
                                    if (isFollowed) {
                                        cancelFollow(trend);
                                    } else {
                                        follow(trend);
                                    }
                                    break;
                                case 2:
                                    showAccusation(trend.userid,trend.trendid);
                                    break;
                            }
                        }
                    };
                    // The first item's label is chosen from isFollowed when the sheet opens,
                    // matching what choice 1 will do.
                    new ActionSheetDialog(getContext()).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                            .addSheetItem(isFollowed ? "取消关注" : "关注", ActionSheetDialog.SheetItemColor.Blue, sheetDialogListener)
                            .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, sheetDialogListener)
                            .show();
                }


            });
        }

        // The grid gets the owner flag and trend id before its list, and its click handler reads
        // isSelf from the field at tap time.
        nine.setisSelf(isSelf);
        nine.setTrendid(trend.trendid);
        nine.setList(trend.pictures);
        nine.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                 if (isSelf){
                     // An isvideo of "1" plays the video with its url and converurl; any other
                     // value opens the photo preview over the whole list at the tapped position.
                     if (trend.pictures.get(position).isvideo.equals("1")){
                         ActivityLauncher.playVideo(getContext(),trend.pictures.get(position).url,trend.pictures.get(position).converurl);
                     }else{
                         ActivityLauncher.openTrendsPhotoPreviewInContext(getContext(), trend.pictures, position, isSelf);
                     }
                 }else{
                     if (trend.pictures.get(position).isvideo.equals("1")){
                         ActivityLauncher.playVideo(getContext(),trend.pictures.get(position).url,trend.pictures.get(position).converurl);
                     }else{
                         ActivityLauncher.openTrendsPhotoPreviewInContext(getContext(), trend.pictures, position, isSelf);
                     }
                 }

            }
        });

        // This runs after the isSelf branch because that branch shows llFollow for other users,
        // and hideActions must override it.
        if (hideActions){
            llFollow.setVisibility(View.GONE);
            rl_say.setVisibility(View.GONE);
        }else{
            llFollow.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            rl_say.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Shows a non-cancelable confirm dialog; only the positive button sends a request.
     */
    public void confirmDelete(final TrendsModel trend) {
        AlertDialogBuilder builder = new AlertDialogBuilder(getContext()).create();
        builder.setMessage("是否确认删除该条动态?");
        builder.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends likeTrend with the trend id; on success an ItemPosition carrying this
                // holder's position is posted on the EventBus for a subscriber to act on the row.
                trendsApi.likeTrend(trend.trendid, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        EventBus.getDefault().post(new ListItem.ItemPosition(getPosition()));
                    }

                    @Override
                    public void onFail(int errno, String msg) {
                        // The context is cast to Activity, so the holder must be attached inside
                        // an Activity.
                        ToastUtil.show((Activity) getContext(), "删除失败，请稍后再试下吧~");
                    }
                });
            }
        });
        builder.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Sends followUser for the author; on success the model, isFollowed and the button all switch
     * to not followed.
     */
    public void cancelFollow(final TrendsModel trend) {
        followApi.followUser(trend.userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtil.showMessage("取消关注");
                // Updating the model keeps the state right if this trend is bound again later.
                trend.isfollow = "N";
                isFollowed = false;
                updateFollowView(false);
                // Other subscribers learn that this author is no longer followed.
                EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(trend.userid, false));
            }

            @Override
            public void onFail(int errno, String msg) {
                ToastUtil.showMessage("取消关注失败");
            }
        });
    }

    /**
     * Follows the author through followUserByType with source "thrends", unless the check for the
     * "follow" action blocks it.
     */
    public void follow(final TrendsModel trend) {
        // When blocked, nothing is sent and the state stays unchanged.
        if (PackageUtils.isBlocked(getContext(), "follow")) {
            return;
        }
        followApi.followUserByType("thrends", trend.userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtil.showMessage("关注成功");
                trend.isfollow = "Y";
                isFollowed = true;
                updateFollowView(true);
                // Other subscribers learn that this author is now followed.
                EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(trend.userid, true));
            }

            @Override
            public void onFail(int errno, String msg) {
                // The failure shows the message returned by the request.
                ToastUtil.showMessage(msg);
            }
        });
    }

    /**
     * Followed shows the check icon, the true background and text colour and a 2dp icon margin;
     * not followed shows the plus icon, white text and a 5dp margin.
     */
    private void updateFollowView(boolean isfollow) {
        if (isfollow) {
            ivIconfollow.setImageResource(R.drawable.icon_right);
            llFollow.setBackgroundResource(R.drawable.bg_square_follow_true);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getContext().getResources().getColor(R.color.square_text_true));
            // The cast needs the icon's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivIconfollow.getLayoutParams();
            layoutParams.rightMargin = ScreenUtil.dp2px(getContext(), 2.0F);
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
     * Opens the report dialog for the user and trend, passing the literal "2" with them.
     */
    public void showAccusation(String targetuserid,String refromvalue) {
        AccusationDialog accusationFragment = new AccusationDialog(targetuserid,"2",refromvalue);
        accusationFragment.show(fragmentManager);
    }

    /**
     * Sends the like command; on success with flag "Y" the count shows prevCount plus one and the
     * star animates to checked.
     */
    void praise(String trendid, final String flag, final int prevCount) {
        trendsApi.setTrendCmd(trendid, flag, new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The count is computed from the value captured at tap time, not read back from
                // the view.
                int count = prevCount + 1;
                if (flag.equals("Y")) {
                    tvEvaluationok.setText(String.valueOf(count));
                    // The star stays disabled after success, so the trend can't be liked again
                    // until it is rebound.
                    sbEvaluationok.setChecked(true, true);
                    ToastUtil.showMessage("点赞成功");
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                // On failure the star is enabled again so the user can retry.
                sbEvaluationok.setEnabled(true);
                ToastUtil.showMessage(msg);
            }
        });
    }

}
