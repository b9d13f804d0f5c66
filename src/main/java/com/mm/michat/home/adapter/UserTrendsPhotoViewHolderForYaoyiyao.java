/*
 * Shows one photo or video post (a TrendsModel) as a list row and wires its taps. The constructor
 * inflates the row layout and looks up each child view. setData casts the item and passes it to
 * bindData. bindData fills in the text and avatar, compares the post's user id with the session's
 * to choose owner or visitor controls, and attaches click handlers. Those handlers call follow,
 * cancelFollow, praise, showDeleteDialog and showAccusationDialog, whose network callbacks update
 * the views, the shared followed flag and the TrendsModel itself. Results are also posted on
 * EventBus.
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
import unnamed.StringUtils;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import android.support.v4.app.FragmentManager;
import org.greenrobot.eventbus.EventBus;

public class UserTrendsPhotoViewHolderForYaoyiyao extends BaseViewHolder {

    /**
     * Each of these views is also assigned by findView in the constructor, so the fields hold
     * views once construction finishes.
     */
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
    @BindView(R.id.nine)
    public MultiImageView nine;
    @BindView(R.id.ll_reason)
    public LinearLayout llReason;
    @BindView(R.id.tv_reson)
    public TextView tvReson;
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
     * Recomputed on every bindData; the picture tap handler reads this field when tapped, so it
     * reflects the most recent bind of this holder.
     */
    boolean isSelf;

    /**
     * Mirrors trend.isfollow for the post currently bound: set in bindData's visitor branch,
     * flipped by the follow and cancelFollow success callbacks, and read by the follow button and
     * the action sheet.
     */
    boolean followed = false;

    private UserApi2 trendsApi;
    private UserApi followApi;
    public FragmentManager fragmentManager;
    /**
     * Compared with "recomm" in bindData to decide whether the post time is shown; equals is
     * called on it, so it must not be null.
     */
    String type;
    public static String PHOTO = "0";

    @Override
    public void setData(Object data) {
        // Throws ClassCastException if the list item is not a TrendsModel.
        bindData((TrendsModel) data);
    }


    /**
     * type1 must be non-null because bindData calls equals on it; the fragment manager is used to
     * show the share, say-hello and report dialogs.
     */
    public UserTrendsPhotoViewHolderForYaoyiyao(ViewGroup parent, FragmentManager baseFragment2, String type1) {
        super(parent, R.layout.item_trendslist_photoforyaoyiyao);
        trendsApi = new UserApi2();
        followApi = new UserApi();
        fragmentManager = baseFragment2;
        type = type1;
        cirheadpho = findView(R.id.cirheadpho);
        tvNickname = findView(R.id.tv_nickname);
        tvSeecount = findView(R.id.tv_seecount);
        ivMore = findView(R.id.iv_more);
        ivDelete = findView(R.id.iv_delete);
        llFollow = findView(R.id.ll_follow);
        tvFollow = findView(R.id.tv_follow);
        tvTitle = findView(R.id.tv_title);
        nine = findView(R.id.nine);
        llReason = findView(R.id.ll_reason);
        tvReson = findView(R.id.tv_reson);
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
     * Visibility and listeners for the owner and visitor controls are set in both branches,
     * because a recycled holder keeps whatever the previous post left; trend.userid and unlocktick
     * must be non-null, and outside "recomm" dateline must parse as a long.
     */
    public void bindData(final TrendsModel trend) {
        isSelf = trend.userid.equals(UserSession.getUserid());
        tvEvaluationok.setText(trend.evaluationok);
        if (!StringUtils.isEmpty(trend.nickname)) {
            tvNickname.setText(trend.nickname);
        }
        if (!StringUtils.isEmpty(trend.title)) {
            tvTitle.setText(trend.title);
        }

        // With no avatar url, any pending Glide request on this recycled view is cleared so an
        // older load cannot land later, and the default image is shown; otherwise the load skips
        // the memory cache and falls back to the same default on error.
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
            Glide.clear(cirheadpho);
            cirheadpho.setImageResource(R.drawable.shanlian_default);
        }

        // Example: in "recomm" with unlocktick "12" the text is " 浏览12次", and "0" hides the view;
        // elsewhere a dateline of "60" seconds becomes 60000 ms for the formatter, and the count
        // is appended only when unlocktick is not "0".
        if (type.equals("recomm")) {
            if (!trend.unlocktick.equals("0")) {
                tvSeecount.setVisibility(View.VISIBLE);
                tvSeecount.setText(" 浏览" + trend.unlocktick + "次");
            } else {
                tvSeecount.setVisibility(View.GONE);
            }
        } else {
            String formatData = TimeFormatter.format(Long.parseLong(trend.dateline) * 1000);
            tvSeecount.setVisibility(View.VISIBLE);
            if (!trend.unlocktick.equals("0")) {
                tvSeecount.setText(formatData + " 浏览" + trend.unlocktick + "次");
            } else {
                tvSeecount.setText(formatData);
            }
        }

        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster's info is stored locally only when nothing is stored yet for that
                // user id, so an existing record is not overwritten before the profile opens.
                if (OtherUserInfoDb.queryOtherUserInfo(trend.userid) == null) {
                    OtherUserInfoDb.saveOtherUserInfo(trend.userid, trend.convertToOtherUserInfo(),0);
                }
                IntentNavigator.openUserInfo(getContext(), trend.userid);
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareBottomDialog(getContext(), trend.share).show(fragmentManager);
            }
        });

        if (isSelf) {
            ivDelete.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.VISIBLE);
            dcbSayhellow.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
            // Clears listeners a visitor bind may have left on this recycled holder, so the like
            // area and say-hello button do nothing for the owner.
            layoutEvaluationok.setOnClickListener(null);
            dcbSayhellow.setOnClickListener(null);

            // For a status other than "0", "1" or "2", tvReson and llUseroperation keep whatever
            // the previous bind set.
            if ("0".equals(trend.status)) {
                //审核中
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#004bff"));
                tvReson.setText("动态正在审核中...");
            } else if ("1".equals(trend.status)) {
                //审核通过
                llReason.setVisibility(View.GONE);
                tvReson.setVisibility(View.GONE);
                llUseroperation.setVisibility(View.VISIBLE);

            } else if ("2".equals(trend.status)) {
                //审核失败
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#df5d4f"));
                tvReson.setText(trend.reason);
            }

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(trend);
                }
            });
        } else {
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            dcbSayhellow.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.VISIBLE);
            llUseroperation.setVisibility(View.VISIBLE);
            // The say-hello dialog takes the poster's id, nickname and avatar url from the post.
            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SayHellowDialog(trend.userid, trend.nickname, trend.smallheadpho, "4").show(fragmentManager);
                }
            });

            //已关注的
            if (trend.isfollow.equals("Y")) {
                // The button's text, background and colour here match what follow and cancelFollow
                // set on success, so a rebound row looks the same as one just toggled.
                followed = true;
                tvFollow.setText("已关注");
                llFollow.setBackgroundResource(R.drawable.bg_trend_followedforyaoyiyao);
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.TextColorFinal));
            } else {
                followed = false;
                tvFollow.setText("关注");
                llFollow.setBackgroundResource(R.drawable.bg_trend_followforyaoyiyao);
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            }

            // The shine button is never clickable itself; taps go to layoutEvaluationok. A post
            // with is_up "1" shows it checked and disabled, and any other value shows it unchecked
            // and enabled.
            if (!StringUtils.isEmpty(trend.is_up) && trend.is_up.equals("1")) {
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
                sbEvaluationok.setClickable(false);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
                sbEvaluationok.setClickable(false);
            }

            // This depends on is_up alone, so a null or empty is_up leaves the like area enabled.
            layoutEvaluationok.setEnabled(!"1".equals(trend.is_up));
            layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Throws NumberFormatException if evaluationok is empty or not numeric. The
                    // area is disabled while the like is sent and when the post is already liked.
                    v.setEnabled(false);
                    praise(trend.trendid, "Y", Integer.valueOf(trend.evaluationok));
                }
            });

            // Follow and cancelFollow also update this field, so the handler checks it when
            // tapped.
            llFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: after a successful follow sets followed to true, the next tap calls
                    // cancelFollow even though the row has not been rebound.
                    if (followed) {
                        cancelFollow(trend);
                    } else {
                        follow(trend);
                    }
                }
            });

            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switch (which) {
                                case 1:
                                    if (followed) {
                                        cancelFollow(trend);
                                    } else {
                                        follow(trend);
                                    }
                                    break;
                                case 2:
                                    showAccusationDialog(trend.userid, trend.trendid);
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    // Case 1 toggles following based on followed at click time, and case 2 opens
                    // the report dialog; the first item's label is chosen from followed when the
                    // sheet opens.
                    new ActionSheetDialog(getContext()).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                            .addSheetItem(followed ? "取消关注" : "关注", ActionSheetDialog.SheetItemColor.Blue, listener)
                            .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, listener)
                            .show();
                }
            });
        }
        nine.setisSelf(isSelf);
        nine.setTrendid(trend.trendid);
        nine.setList(trend.pictures);
        // A tapped entry whose isvideo is "1" plays its url with its cover url; any other entry
        // opens the preview at that position with the full picture list.
        nine.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isSelf) {
                    // A video plays the tapped picture's url and cover. Both branches are the
                    // same; only isSelf is passed on to the preview.
                    if (trend.pictures.get(position).isvideo.equals("1")) {
                        ActivityLauncher.playVideo(getContext(), trend.pictures.get(position).url, trend.pictures.get(position).converurl);
                    } else {
                        ActivityLauncher.openTrendsPhotoPreviewInContext(getContext(), trend.pictures, position, isSelf);
                    }
                } else {
                    if (trend.pictures.get(position).isvideo.equals("1")) {
                        ActivityLauncher.playVideo(getContext(), trend.pictures.get(position).url, trend.pictures.get(position).converurl);
                    } else {
                        ActivityLauncher.openTrendsPhotoPreviewInContext(getContext(), trend.pictures, position, isSelf);
                    }
                }
            }
        });
    }

    /**
     * Confirmation asks first; on success the holder's position, read when the callback runs, is
     * posted on EventBus as an ItemPosition. On failure an error toast needs the holder's context
     * to be an Activity, otherwise the cast throws.
     */
    public void showDeleteDialog(final TrendsModel trend) {
        AlertDialogBuilder alertDialog = new AlertDialogBuilder(getContext()).setup();
        alertDialog.setMessage("是否确认删除该条动态?");
        alertDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trendsApi.likeTrend(trend.trendid, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        EventBus.getDefault().post(new ListItem.ItemPosition(getPosition()));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.showError((Activity) getContext(), "删除失败，请稍后再试下吧~");
                    }
                });

            }
        });
        // The cancel button's handler is empty; the dialog shows only after both buttons are set
        // and cancelable is turned off.
        alertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * On success the model, the followed flag and the button switch to the not-followed look, and
     * TrendUserFlagParam is posted with false. On failure only a fixed toast is shown and no state
     * changes.
     */
    public void cancelFollow(final TrendsModel trend) {
        followApi.followUser(trend.userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.toast("取消关注");
                trend.isfollow = "N";
                followed = false;
                llFollow.setBackgroundResource(R.drawable.bg_trend_followforyaoyiyao);
                tvFollow.setText("关注");
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));

                EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(trend.userid, false));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.toast("取消关注失败");
            }
        });
    }

    /**
     * The success path mirrors cancelFollow with the followed look and true in TrendUserFlagParam;
     * on failure the server's message is shown as a toast and no state changes.
     */
    public void follow(final TrendsModel trend) {
        followApi.followUserByType("thrends", trend.userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.toast("关注成功");
                trend.isfollow = "Y";
                followed = true;
                llFollow.setBackgroundResource(R.drawable.bg_trend_followedforyaoyiyao);
                tvFollow.setText("已关注");
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.TextColorFinal));

                EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(trend.userid, true));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.toast(msg);
            }
        });
    }

    public void showAccusationDialog(String userid, String trendid) {
        // The dialog gets the poster's id and the post id, and is shown with the holder's fragment
        // manager.
        new AccusationDialog(userid, "2", trendid).show(fragmentManager);
    }

    /**
     * count2 is the like count read when the area was tapped. On success, and only when flag is
     * "Y" (the only value bindData passes), the label becomes count2 + 1 (for example 7 becomes
     * "8") and the shine button is checked. The area stays disabled after success. On failure it
     * is re-enabled so the user can tap again, and the label is not changed.
     */
    void praise(String trendid, final String flag, final int count2) {
        trendsApi.setTrendCmd(trendid, flag, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                int count = count2 + 1;
                if (flag.equals("Y")) {
                    tvEvaluationok.setText(String.valueOf(count));
                    sbEvaluationok.setChecked(true, true);
                    ToastUtil.toast("点赞成功");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                layoutEvaluationok.setEnabled(true);
                ToastUtil.toast(msg);
            }
        });
    }
}
