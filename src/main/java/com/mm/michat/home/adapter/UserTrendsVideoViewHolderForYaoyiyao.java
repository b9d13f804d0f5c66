/*
 * Binds one video trend item into a list row and wires every action on it. bindTrend compares the
 * trend's userid with the session user. Own items get the review-status text and a delete control.
 * Other users' items get greet, like, follow and report actions. Both kinds get share, avatar and
 * video taps. Follow state is kept in isFollowed: bindTrend sets it from trend.isfollow, and
 * followUser and unfollowUser flip it, update the model and post a TrendUserFlagParam event.
 * setData is the entry point; it casts the item and hands it to bindTrend.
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
import unnamed.StringUtils;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import android.support.v4.app.FragmentManager;
import org.greenrobot.eventbus.EventBus;

/**
 * 用户视频动态列表项
 */
public class UserTrendsVideoViewHolderForYaoyiyao extends BaseViewHolder {
    public static String defaultTypeCode = "1";

    /**
     * Follow state of the bound item's author. The follow button and the action sheet both read it
     * at tap time, not at bind time, so a later follow or unfollow callback changes what the next
     * tap does.
     */
    boolean isFollowed = false;

    /**
     * True when the bound trend belongs to the session user; it picks the owner layout or the
     * visitor layout in bindTrend.
     */
    boolean isSelf;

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

    @BindView(R.id.tv_follow)
    public TextView tvFollow;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    //审核结果
    @BindView(R.id.ll_reason)
    public LinearLayout llReason;
    @BindView(R.id.tv_reson)
    public TextView tvReson;

    @BindView(R.id.videoimage)
    public VideoImage videoimage;

    @BindView(R.id.ll_useroperation)
    public LinearLayout llUseroperation;
    @BindView(R.id.dcb_sayhellow)
    public DrawableCenterButton dcbSayhellow;
    @BindView(R.id.sb_evaluationok)
    public ShineButton sbEvaluationok;
    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    @BindView(R.id.tv_evaluationok)
    public TextView tvEvaluationok;

    @BindView(R.id.ll_share)
    public LinearLayout llShare;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.iv_share)
    public ImageView ivShare;



    /**
     * Used both for the like command in likeTrend and for the call made when the delete dialog is
     * confirmed.
     */
    private UserApi2 trendApi = new UserApi2();
    public FragmentManager fragmentManager;
    private UserApi followApi = new UserApi();

    /**
     * Inflates item_trendslist_videoforyaoyiyao and fills each view field by id. type must be
     * non-null, because bindTrend calls equals on it.
     */
    public UserTrendsVideoViewHolderForYaoyiyao(ViewGroup parent, FragmentManager fragmentManager, String type) {
        super(parent, R.layout.item_trendslist_videoforyaoyiyao);
        this.fragmentManager = fragmentManager;
        this.type = type;

        cirheadpho = findView(R.id.cirheadpho);
        tvNickname = findView(R.id.tv_nickname);
        tvSeecount = findView(R.id.tv_seecount);
        ivMore = findView(R.id.iv_more);

        ivDelete = findView(R.id.iv_delete);
        llFollow = findView(R.id.ll_follow);
        tvFollow = findView(R.id.tv_follow);
        tvTitle = findView(R.id.tv_title);

        llReason = findView(R.id.ll_reason);
        tvReson = findView(R.id.tv_reson);
        videoimage = findView(R.id.videoimage);
        llUseroperation = findView(R.id.ll_useroperation);
        dcbSayhellow = findView(R.id.dcb_sayhellow);
        sbEvaluationok = findView(R.id.sb_evaluationok);
        layoutEvaluationok = findView(R.id.layout_evaluationok);

        sbEvaluationok = findView(R.id.sb_evaluationok);

        tvEvaluationok = findView(R.id.tv_evaluationok);

        llShare = findView(R.id.ll_share);
        tvShare = findView(R.id.tv_share);
        ivShare = findView(R.id.iv_share);

    }

    /**
     * Set once in the constructor. Only the value "recomm" changes how the seen-count line is
     * built.
     */
    String type;

    /**
     * Each call resets the visibility and listeners that differ between the owner and visitor
     * cases, because a holder is reused for different items. trend.userid, trend.unlocktick and
     * trend.isfollow must be non-null, since equals is called on them.
     */
    public void bindTrend(final TrendsModel trend) {

        isSelf = trend.userid.equals(UserSession.getUserid());
        tvEvaluationok.setText(trend.evaluationok);
        // Empty nickname or title clears the text, so a recycled holder never shows another item's
        // values.
        tvNickname.setText(StringUtils.isEmpty(trend.nickname) ? "" : trend.nickname);
        tvTitle.setText(StringUtils.isEmpty(trend.title) ? "" : trend.title);
        // A non-null avatar URL loads at high priority, skips the memory cache and falls back to
        // shanlian_default on error. A null URL first cancels any pending load into this view, so
        // an earlier item's request cannot later replace the default image.
        if (trend.smallheadpho != null) {
            Glide.with(cirheadpho.getContext()).load(trend.smallheadpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .error(R.drawable.shanlian_default)
                    .into(cirheadpho);
        } else {
            Glide.clear(cirheadpho);
            cirheadpho.setImageResource(R.drawable.shanlian_default);
        }

        // For "recomm" the line shows only the view count. For example, unlocktick "12" gives "
        // 浏览12次", and the line is hidden when the value is "0".
        if(type.equals("recomm")) {
            if(!trend.unlocktick.equals("0")) {

                tvSeecount.setVisibility(View.VISIBLE);
                tvSeecount.setText(" 浏览" + trend.unlocktick + "次");
            }
            else {
                tvSeecount.setVisibility(View.GONE);
            }

        }else {

            // Other types always show the line. dateline is scaled by 1000 before formatting, so
            // "60" is passed as 60000. The view count is appended only when unlocktick is not "0".
            String s = TimeFormatter.formatTime(Long.parseLong(trend.dateline) * 1000);
            tvSeecount.setVisibility(View.VISIBLE);
            if(!trend.unlocktick.equals("0")) {
                tvSeecount.setText(s + " 浏览" + trend.unlocktick + "次");
            }else {
                tvSeecount.setText(s);
            }

        }

        //查看用户个人资料
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A profile built from the trend is stored locally only when none is cached yet,
                // so an existing entry is kept. The profile screen opens either way.
                if (OtherUserInfoDb.queryOtherUserInfo(trend.userid) == null) {
                    OtherUserInfoDb.saveOtherUserInfo(trend.userid, trend.convertToOtherUserInfo(), 0);
                }
                IntentNavigator.openUserInfo(getContext(), trend.userid);
            }
        });


        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share dialog is built from trend.share on each tap and shown through the
                // holder's fragment manager.
                ShareBottomDialog flag = new ShareBottomDialog(getContext(), trend.share);
                flag.show(fragmentManager);

            }
        });
        //        自己的动态有审核功能
        if (isSelf) {
            // The owner case hides greet, more and follow. It also clears the like and greet
            // listeners that a previous visitor binding of this holder may have set.
            ivDelete.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.VISIBLE);
            dcbSayhellow.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);

            layoutEvaluationok.setOnClickListener(null);
            dcbSayhellow.setOnClickListener(null);

            // Status "0" shows a blue pending notice and hides the action row. "1" hides the
            // notice and shows the row. "2" shows trend.reason in red. Any other value changes
            // nothing after llReason, so tvReson and llUseroperation keep their state from the
            // previous binding.
            if ("0".equals(trend.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#004bff"));
                tvReson.setText("动态正在审核中...");
            } else if ("1".equals(trend.status)){
                llReason.setVisibility(View.GONE);
                tvReson.setVisibility(View.GONE);
                llUseroperation.setVisibility(View.VISIBLE);
            }else if ("2".equals(trend.status)){
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#df5d4f"));
                tvReson.setText(trend.reason);
            }

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteConfirm(trend);
                }
            });
        } else {
            // The visitor case shows again every view the owner case hides, including the action
            // row, since this holder may have shown an own item before.
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            dcbSayhellow.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.VISIBLE);
            llUseroperation.setVisibility(View.VISIBLE);

            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The greeting dialog gets the author's id, nickname and avatar URL from the
                    // trend.
                    SayHellowDialog sayHellowDialog = new SayHellowDialog(trend.userid, trend.nickname, trend.smallheadpho, "5");
                    sayHellowDialog.show(fragmentManager);
                }
            });



            // Only the exact value "Y" counts as followed. isFollowed, the label, the background
            // and the text color are set together so they stay consistent.
            if (trend.isfollow.equals("Y")) {
                isFollowed = true;
                tvFollow.setText("已关注");
                llFollow.setBackgroundResource(R.drawable.bg_trend_followedforyaoyiyao);
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.TextColorFinal));
            } else {
                isFollowed = false;
                tvFollow.setText("关注");
                llFollow.setBackgroundResource(R.drawable.bg_trend_followforyaoyiyao);
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));

            }
            // is_up "1" shows the star checked and disabled. Any other value, including empty or
            // null, leaves it unchecked and enabled. The star itself is made unclickable, so taps
            // reach only layoutEvaluationok.
            if (!StringUtils.isEmpty(trend.is_up) && trend.is_up.equals("1")){
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }
            sbEvaluationok.setClickable(false);

            layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The like always sends "Y" and passes the count from binding time. The star
                    // stays disabled while the like is sent and after it succeeds, so no second
                    // like is sent.
                    if (!sbEvaluationok.isEnabled()) {
                        return;
                    }
                    sbEvaluationok.setEnabled(false);
                    likeTrend(trend.trendid , "Y" , Integer.valueOf(trend.evaluationok));

                }
            });

            // The listener reads isFollowed when tapped, so after a follow or unfollow succeeds the
            // button performs the opposite action.
            llFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFollowed) {
                        unfollowUser(trend);
                    } else {
                        followUser(trend);
                    }
                }
            });

            // The sheet label is chosen from isFollowed each time the sheet opens. The listener
            // treats the first item as index 1 (follow or unfollow) and the second as index 2
            // (report).
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionSheetDialog.OnSheetItemClickListener sheetListener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int itemIndex) {
                            // 1: 关注/取消关注  2: 举报
                            switch (itemIndex) {
                                case 1:
                                    if (isFollowed) {
                                        unfollowUser(trend);
                                    } else {
                                        followUser(trend);
                                    }
                                    break;
                                case 2:
                                    showAccusation(trend.userid, trend.trendid);
                                    break;

                            }

                        }
                    };

                    new ActionSheetDialog(getContext()).builder().setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(isFollowed ? "取消关注" : "关注", ActionSheetDialog.SheetItemColor.Blue,
                                    sheetListener)
                            .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue,
                                    sheetListener).show();

                }
            });
        }

        // Index 0 supplies both the cover and the playback URL; without it the video view is
        // hidden.
        if (trend.pictures == null || trend.pictures.isEmpty()) {
            videoimage.setVisibility(View.GONE);
            return;
        }
        videoimage.setVisibility(View.VISIBLE);
        videoimage.setContentImage(trend.pictures.get(0).converurl);
        // The listener reads trend.pictures when tapped, and passes index 0's url and cover URL to
        // the player.
        videoimage.setPlayimageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.playVideo(getContext(), trend.pictures.get(0).url , trend.pictures.get(0).converurl);

            }
        });

    }

    /**
     * Shows a non-cancelable confirm dialog. Confirming calls trendApi.likeTrend with the trend
     * id. On success it posts an ItemPosition event with this holder's current position, so a
     * subscriber can act on that row. On failure it shows an error toast, which needs the holder's
     * context to be an Activity.
     */
    public void showDeleteConfirm(TrendsModel trend) {

        AlertDialogBuilder dialog = new AlertDialogBuilder(getContext()).setDefaults();
        dialog.setMessage("是否确认删除该条动态?");
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trendApi.likeTrend(trend.trendid, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        EventBus.getDefault().post(new ListItem.ItemPosition(getPosition()));
                    }

                    @Override
                    public void onFail(int resultCode, String msg) {
                        ToastUtil.showError((Activity) getContext(), "删除失败，请稍后再试下吧~");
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
     * On success it sets trend.isfollow to "N" and isFollowed to false, restores the unfollowed
     * button look, and posts TrendUserFlagParam with false so other screens can update. On failure
     * it only shows a toast and leaves all state unchanged.
     */
    public void unfollowUser(TrendsModel trend) {
        followApi.cancelFollow(trend.userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.showToast("取消关注");
                trend.isfollow = "N";
                isFollowed = false;
                llFollow.setBackgroundResource(R.drawable.bg_trend_followforyaoyiyao);
                tvFollow.setText("关注");
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(trend.userid, false));
            }

            @Override
            public void onFail(int resultCode, String msg) {
                ToastUtil.showToast("取消关注失败");
            }
        });
    }

    /**
     * Follows with the "thrends" source type. On success it sets trend.isfollow to "Y" and
     * isFollowed to true, shows the followed look, and posts TrendUserFlagParam with true. On
     * failure it shows the server's message and changes nothing.
     */
    public void followUser(TrendsModel trend) {
        followApi.followUserByType("thrends", trend.userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.showToast("关注成功");
                trend.isfollow = "Y";
                isFollowed = true;
                llFollow.setBackgroundResource(R.drawable.bg_trend_followedforyaoyiyao);
                tvFollow.setText("已关注");
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.TextColorFinal));
                EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(trend.userid, true));
            }

            @Override
            public void onFail(int resultCode, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Opens the report dialog for the given user and trend through the holder's fragment manager.
     */
    public void showAccusation(String userId, String trendId) {
        AccusationDialog accusationDialog = new AccusationDialog(userId, "2", trendId);
        accusationDialog.show(fragmentManager);
    }

    /**
     * On success with flag "Y", it shows evaluationok plus one (for example 7 becomes 8) and
     * checks the star, leaving it disabled. Other flags change nothing on success. On failure it
     * re-enables the star so the user can tap again, and shows the server's message.
     */
    void likeTrend(String trendId , final String flag , final int evaluationok) {
        trendApi.setTrendCmd(trendId, flag, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                int i = evaluationok + 1;
                if (flag.equals("Y")) {
                    tvEvaluationok.setText(String.valueOf(i));
                    sbEvaluationok.setChecked(true , true);
                    ToastUtil.showToast("点赞成功");
                }
            }
            @Override
            public void onFail(int resultCode, String msg) {
                sbEvaluationok.setEnabled(true);
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * The item must be a TrendsModel, or the cast throws.
     */
    @Override
    public void setData(Object item) {
        bindTrend((TrendsModel) item);
    }
}
