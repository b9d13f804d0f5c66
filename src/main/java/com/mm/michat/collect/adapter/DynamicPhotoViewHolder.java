/*
 * Binds one image-post row of a feed list: bindTrend copies a TrendsModel into the row's views and
 * attaches click handlers that rebuild their behaviour from that model on every bind. The isSelf,
 * isSameGender and isFollowed fields are recomputed on each bind and read later by the click
 * handlers, so a tap always acts on the post most recently bound to this holder. Likes go through
 * vote, follow state through follow and unfollow, deletion through confirmDelete; each updates the
 * model, the visible views and, for follow and delete, posts an EventBus event so other rows or
 * the list can react. Menus, share and report dialogs open through the stored FragmentManager and
 * Activity.
 */
package com.mm.michat.collect.adapter;

import android.app.Activity;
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
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.collect.widget.NewMultiImageView;
import com.mm.michat.collect.widget.more.ExpandableTextView;
import com.mm.michat.collect.widget.musicmove.SLoadingIndicatorView;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.personal.model.TrendsModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.BadgeUtils;
import android.support.v4.app.FragmentManager;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import unnamed.ChatLauncher;
import unnamed.ChatManagerDialog;
import unnamed.ClickFilter;
import unnamed.DeepLinkRouter;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntentNavigator;
import unnamed.ListItem;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.TrendParams;
import unnamed.UserApi;
import unnamed.UserApi2;
import unnamed.UserSession;
import unnamed.ActivityLauncher;

/**
 * 图片类型的动态
 */

public class DynamicPhotoViewHolder extends BaseViewHolder {

    public static String PHOTO = "0";

    public FragmentManager fragmentManager;

    String type;

    /**
     * Host screen; it is passed to the launchers, and when it is a
     * MyselfUserInfoforXianqinActivity the live entry is hidden and the name area opens the post
     * detail instead.
     */
    public Activity activity;

    /**
     * Set at the start of each bindTrend call and read by the click handlers when they run, so
     * they must stay fields rather than locals; isFollowed is also flipped by follow and unfollow
     * on success.
     */
    boolean isSelf = false;
    boolean isSameGender = false;
    boolean isFollowed = false;

    /**
     * Handles post actions: deletion in confirmDelete and likes in vote.
     */
    private UserApi2 trendApi = new UserApi2();
    /**
     * Handles following and unfollowing the post's author.
     */
    private UserApi followApi = new UserApi();

    String topicId;

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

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
    public LinearLayout ll_follow;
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
    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    @BindView(R.id.tv_evaluationok)
    public TextView tvEvaluationok;
    @BindView(R.id.rl_share)
    public RelativeLayout rl_share;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.tv_discuss_count)
    public TextView tv_discuss_count;
    @BindView(R.id.rb_lady)
    public RoundButton rb_lady;
    @BindView(R.id.rb_man)
    public RoundButton rb_man;
    @BindView(R.id.tv_live)
    public TextView tv_live;
    @BindView(R.id.iv_good)
    public ImageView iv_good;
    @BindView(R.id.ll_hello)
    public LinearLayout ll_hello;
    @BindView(R.id.rl_name_info)
    public RelativeLayout rl_name_info;
    @BindView(R.id.ll_discuss)
    public LinearLayout ll_discuss;
    @BindView(R.id.view_line)
    public View view_line;
    @BindView(R.id.iv_mask)
    public CircleImageView iv_mask;
    @BindView(R.id.ll_live)
    public LinearLayout ll_live;
    @BindView(R.id.music_move1)
    public SLoadingIndicatorView music_move1;
    @BindView(R.id.music_move2)
    public SLoadingIndicatorView music_move2;
    @BindView(R.id.layout_trendinfo)
    public LinearLayout layoutTrendinfo;
    @BindView(R.id.tv_trendpublishtime)
    public AppCompatTextView tvTrendpublishtime;
    @BindView(R.id.tv_trendpublishadress)
    public AppCompatTextView tvTrendpublishadress;
    @BindView(R.id.tv_trendpublishdistrict)
    public AppCompatTextView tvTrendpublishdistrict;


    @Override
    public void setData(Object data) {
        // Any data object other than a TrendsModel fails here with a ClassCastException.
        bindTrend((TrendsModel) data);
    }

    /**
     * The parent inflates item_dynamic_photo; fragmentManager is later used by the share and
     * report dialogs, and every view field is then looked up by id so the holder can be bound
     * right after construction.
     */
    public DynamicPhotoViewHolder(ViewGroup parent, FragmentManager fragmentManager, String type, Activity activity) {
        super(parent, R.layout.item_dynamic_photo);

        this.fragmentManager = fragmentManager;
        this.type = type;
        this.activity = activity;

        cirheadpho = findView(R.id.cirheadpho);
        tvNickname = findView(R.id.tv_nickname);

        tvSeecount = findView(R.id.tv_seecount);
        ivMore = findView(R.id.iv_more);

        ivDelete = findView(R.id.iv_delete);

        ll_follow = findView(R.id.ll_follow);

        tvTitle = findView(R.id.tv_title);

        nine = findView(R.id.nine);

        llReason = findView(R.id.ll_reason);
        tvReson = findView(R.id.tv_reson);

        llUseroperation = findView(R.id.ll_useroperation);
        layoutEvaluationok = findView(R.id.layout_evaluationok);
        tvEvaluationok = findView(R.id.tv_evaluationok);
        rl_share = findView(R.id.rl_share);
        tvShare = findView(R.id.tv_share);
        tv_discuss_count = findView(R.id.tv_discuss_count);
        rb_lady = findView(R.id.rb_lady);
        rb_man = findView(R.id.rb_man);
        tv_live = findView(R.id.tv_live);
        iv_good = findView(R.id.iv_good);
        ll_hello = findView(R.id.ll_hello);
        rl_name_info = findView(R.id.rl_name_info);
        ll_discuss = findView(R.id.ll_discuss);
        view_line = findView(R.id.view_line);

        iv_mask = findView(R.id.iv_mask);
        ll_live = findView(R.id.ll_live);
        music_move1 = findView(R.id.music_move1);
        music_move2 = findView(R.id.music_move2);

        layoutTrendinfo = findView(R.id.layout_trendinfo);
        tvTrendpublishtime = findView(R.id.tv_trendpublishtime);
        tvTrendpublishadress = findView(R.id.tv_trendpublishadress);
        tvTrendpublishdistrict = findView(R.id.tv_trendpublishdistrict);
    }

    public void bindTrend(final TrendsModel trend) {

        // When gender is empty, isSameGender is false.
        isSameGender = !StringUtils.isEmpty(trend.gender) && trend.gender.equals(UserSession.getSex());

        // trend.userid must be non-null, since equals is called on it.
        isSelf = trend.userid.equals(UserSession.getUserid());

        tvEvaluationok.setText(trend.evaluationok);
        // Falls back to the user number when there is no nickname, so the name line is never left
        // with a previous row's text.
        if (!StringUtils.isEmpty(trend.nickname)) {
            tvNickname.setText(trend.nickname);
        } else {
            tvNickname.setText(trend.usernum);
        }
        if (!StringUtils.isEmpty(trend.title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setContent(trend.title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // The "0" default is written back into the model, not only into the view.
        if (StringUtils.isEmpty(trend.comments)) {
            trend.comments = "0";
        }
        tv_discuss_count.setText(trend.comments);

        // Only gender "2" shows the lady badge; every other value, empty or null included, shows
        // the man badge, and both carry the age text.
        if ("2".equals(trend.gender)) {
            rb_lady.setVisibility(View.VISIBLE);
            rb_man.setVisibility(View.GONE);
            BadgeUtils.setBadgeText(rb_lady.getContext(), rb_lady, trend.age, 0, 0, 0, 0);
        } else {
            rb_lady.setVisibility(View.GONE);
            rb_man.setVisibility(View.VISIBLE);
            BadgeUtils.setBadgeText(rb_man.getContext(), rb_man, trend.age, 0, 0, 0, 0);
        }

        // Only null is checked here; an empty or broken url still goes to Glide, which then shows
        // the gender default avatar through error.
        if (trend.smallheadpho != null) {
            Glide.with(cirheadpho.getContext())
                    .load(trend.smallheadpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .error(ChatHelpers.getDefaultAvatar(trend.gender))
                    .into(cirheadpho);
        } else {
            Glide.with(cirheadpho.getContext()).load(ChatHelpers.getDefaultAvatar(trend.gender)).dontAnimate().into(cirheadpho);
        }

        // Online status wins over the publish time; when both are empty the text is cleared so a
        // recycled row does not keep the previous post's time.
        if (StringUtils.isEmpty(trend.onlineDes)) {
            if (!StringUtils.isEmpty(trend.timedes)) {
                tvTrendpublishtime.setText(trend.timedes);
            } else {
                tvTrendpublishtime.setText("");
            }
        } else {
            tvTrendpublishtime.setText(trend.onlineDes);
        }

        // The district and address flags together decide whether the info row shows at all: it is
        // hidden only when both are empty, e.g. dist "3km" with no address still shows it.
        boolean isShowDistrict = false;
        if (!StringUtils.isEmpty(trend.dist)) {
            tvTrendpublishdistrict.setText(trend.dist);
            tvTrendpublishdistrict.setPadding(0, 0, ScreenUtil.dp2px(getContext(), 4.0F), 0);
            isShowDistrict = true;
        } else {
            tvTrendpublishdistrict.setText("");
        }

        boolean isShowAdress = false;
        if (!StringUtils.isEmpty(trend.address)) {
            tvTrendpublishadress.setText(trend.address);
            isShowAdress = true;
        } else {
            tvTrendpublishadress.setText("");
        }

        if (!isShowDistrict && !isShowAdress) {
            layoutTrendinfo.setVisibility(View.GONE);
        } else {
            layoutTrendinfo.setVisibility(View.VISIBLE);
        }

        if (trend.showLine) {
            view_line.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
        }

        // A live link takes priority over a dating link; either one turns on the live badge and
        // its animation.
        String liveUrl = "";
        if(!TextUtils.isEmpty(trend.go_to_live)){
            liveUrl = trend.go_to_live;
        }else if(!TextUtils.isEmpty(trend.go_to_dating)){
            liveUrl = trend.go_to_dating;
        }

        // When there is no link, the listener is removed as well as the views hidden, so a
        // recycled row cannot open the previous post's link.
        if(!TextUtils.isEmpty(liveUrl) && !(activity instanceof MyselfUserInfoforXianqinActivity)){
            iv_mask.setVisibility(View.VISIBLE);
            music_move1.setVisibility(View.VISIBLE);
            music_move2.setVisibility(View.VISIBLE);
            ll_live.setVisibility(View.VISIBLE);
            tv_live.setText("去围观");
            final String finalLiveUrl = liveUrl;
            ll_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri(finalLiveUrl,getContext());
                }
            });
        }else{
            iv_mask.setVisibility(View.GONE);
            ll_live.setVisibility(View.GONE);
            music_move1.setVisibility(View.GONE);
            music_move2.setVisibility(View.GONE);
            ll_live.setOnClickListener(null);
        }

        // ClickFilter drops repeated taps on the same view id; the avatar opens only go_to_live,
        // not go_to_dating, and otherwise opens the author's profile with the small head photo.
        cirheadpho.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ClickFilter.isFastClick(v.getId())) {
                    return;
                }
                if (!TextUtils.isEmpty(trend.go_to_live)) {
                    DeepLinkRouter.handleUri(trend.go_to_live,getContext());
                }else {
                    OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
                    reqParam.userid = trend.userid;
                    reqParam.midleheadpho = trend.smallheadpho;
                    IntentNavigator.openOtherUserInfo("", getContext(), reqParam);
                }
            }
        });

        // Same routing as the avatar, except that on the MyselfUserInfoforXianqinActivity screen
        // it opens this post's detail at the adapter position.
        rl_name_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ClickFilter.isFastClick(v.getId())) {
                    return;
                }
                if(activity instanceof MyselfUserInfoforXianqinActivity){
                    IntentNavigator.openTrendDetail(getContext(), trend.trendid,getAdapterPosition(),trend.go_to_live);
                } else if(!TextUtils.isEmpty(trend.go_to_live)){
                    DeepLinkRouter.handleUri(trend.go_to_live,getContext());
                }else {
                    OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
                    reqParam.userid = trend.userid;
                    reqParam.midleheadpho = trend.smallheadpho;
                    IntentNavigator.openOtherUserInfo("", getContext(), reqParam);
                }

            }
        });

        // Shares whatever share payload the model carries, through the stored FragmentManager.
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareBottomDialog(getContext(), trend.share).show(fragmentManager);
            }
        });

        // Own posts and posts by the same gender are refused with a toast before the detail screen
        // is opened; the isSelf check runs first, so an own post gets the self message.
        tv_discuss_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelf) {
                    ToastUtil.showToast("自己不能评论自己");
                    return;
                }
                if (isSameGender) {
                    ToastUtil.showToast("同性之间不能评论");
                    return;
                }
                IntentNavigator.openTrendDetail(getContext(), trend.trendid, getAdapterPosition(),trend.go_to_live);
            }
        });

        // Own post: no greeting or follow button, the more icon offers deletion, and the status
        // decides whether the moderation text or the action bar shows.
        if (isSelf) {
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.VISIBLE);

            ll_hello.setVisibility(View.GONE);
            ivMore.setVisibility(View.VISIBLE);
            ll_follow.setVisibility(View.GONE);
            layoutEvaluationok.setOnClickListener(null);
            ll_hello.setOnClickListener(null);

            // Status "0" shows a pending-review message, "1" shows the action bar, "2" shows the
            // model's reason; any other status changes neither the reason text nor the action bar.
            if ("0".equals(trend.status)) {

                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                tvReson.setText("动态正在审核中...");
                llUseroperation.setVisibility(View.GONE);

            } else if ("1".equals(trend.status)) {

                llReason.setVisibility(View.GONE);
                tvReson.setVisibility(View.GONE);

                llUseroperation.setVisibility(View.VISIBLE);
            } else if ("2".equals(trend.status)) {

                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                tvReson.setText(trend.reason);

                llUseroperation.setVisibility(View.GONE);
            }

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    confirmDelete(trend);
                }
            });

            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteMenu(trend);
                }
            });

        } else {

            // Someone else's post: the greeting button opens a chat with the author, and the more
            // icon opens the follow, report and share menu.
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            llUseroperation.setVisibility(View.VISIBLE);

            ll_hello.setVisibility(View.VISIBLE);
            ll_hello.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When checkFriendFeeLimit returns true the chat is not opened.
                    if(LiveDialogHelper.checkFriendFeeLimit()) return;

                    OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
                    reqParam.userid = trend.userid;
                    ChatLauncher.openChat(activity, reqParam);
                }
            });
            // isfollow must be non-null; only "Y" counts as followed, and the follow button also
            // stays hidden for authors with a live link.
            if (trend.isfollow.equals("Y")) {
                isFollowed = true;
                ll_follow.setVisibility(View.GONE);
            } else {
                isFollowed = false;
                if(TextUtils.isEmpty(trend.go_to_live)){
                    ll_follow.setVisibility(View.VISIBLE);
                }else{
                    ll_follow.setVisibility(View.GONE);
                }
            }

            // The handler reads isFollowed at tap time, and follow or unfollow flip it on success,
            // so successive taps alternate between the two calls.
            ll_follow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(LiveDialogHelper.checkFriendFeeLimit()) return;

                    if (isSameGender) {
                        ToastUtil.showToast("同性之间不能关注");
                        return;
                    }

                    if (isFollowed) {
                        unfollow(trend);
                    } else {
                        follow(trend);
                    }
                }
            });
            ivMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showMoreMenu(trend);
                }
            });
        }

        // is_up "1" shows the filled icon; any other value, empty or null included, shows the
        // empty one.
        if (!StringUtils.isEmpty(trend.is_up) && trend.is_up.equals("1")) {
            iv_good.setImageResource(R.drawable.tl_d_good_c);

        } else {
            iv_good.setImageResource(R.drawable.tl_d_good_n);
        }

        // Both the like area and the icon toggle from the model's current is_up at tap time, so
        // they stay consistent with each other after either is used.
        layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(trend.is_up)) {
                    // The count passed to vote is the one before the change. onLikeChanged then
                    // writes the new count back into the model, so a rebind of this row shows the
                    // same number. For example, 12 likes with is_up "1" send "N" and leave "11".
                    // An empty or non-numeric evaluationok counts as zero.
                    vote(trend.trendid, "N", StringUtils.parseInt(trend.evaluationok), new LikeCallback() {
                        @Override
                        public void onLikeChanged() {
                            trend.is_up = "0";
                            trend.evaluationok = String.valueOf(StringUtils.parseInt(trend.evaluationok) - 1);
                        }
                    });
                } else {
                    vote(trend.trendid, "Y", StringUtils.parseInt(trend.evaluationok), new LikeCallback() {
                        @Override
                        public void onLikeChanged() {
                            trend.is_up = "1";
                            trend.evaluationok = String.valueOf(StringUtils.parseInt(trend.evaluationok) + 1);
                        }
                    });
                }
            }
        });

        // Same toggle as the like area in one path: with is_up "1" and 5 likes it sends "N" and
        // leaves the model at "0" and 4.
        iv_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean liked = "1".equals(trend.is_up);
                vote(trend.trendid, liked ? "N" : "Y", StringUtils.parseInt(trend.evaluationok), new LikeCallback() {
                    @Override
                    public void onLikeChanged() {
                        trend.is_up = liked ? "0" : "1";
                        trend.evaluationok = String.valueOf(StringUtils.parseInt(trend.evaluationok) + (liked ? -1 : 1));
                    }
                });
            }
        });

        // The grid is given ownership, post id and pictures; a tap opens either video playback or
        // a photo preview starting at the tapped index.
        nine.setisSelf(isSelf);
        nine.setTrendid(trend.trendid);
        nine.setList(trend.pictures);
        nine.setOnItemClickListener(new NewMultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isSelf) {
                    // isvideo must be non-null. "1" starts video playback, using the tapped
                    // picture's url and cover.
                    if (trend.pictures.get(position).isvideo.equals("1")) {
                        ActivityLauncher.playVideoWithTransition(activity, trend.pictures.get(position).url, trend.pictures.get(position).converurl);
                    } else {
                        ActivityLauncher.openTrendsPhotoPreview(activity, trend.pictures, position, isSelf);
                    }
                } else {
                    if (trend.pictures.get(position).isvideo.equals("1")) {
                        ActivityLauncher.playVideoWithTransition(activity, trend.pictures.get(position).url, trend.pictures.get(position).converurl);
                    } else {
                        ActivityLauncher.openTrendsPhotoPreview(activity, trend.pictures, position, isSelf);
                    }
                }
            }
        });
    }

    /**
     * A one-entry menu; the entry comes back as ll_manager_1 and leads to the delete confirmation,
     * and cancelling does nothing.
     */
    private void showDeleteMenu(final TrendsModel trend) {
        List<String> strings = new ArrayList<>();
        strings.add("删除");
        ChatManagerDialog dialog = new ChatManagerDialog(getContext(), R.style.CustomNewDialog, strings);
        dialog.setListener(new ChatManagerDialog.OnManagerItemListener() {
            @Override
            public void onItemClick(int id) {
                if (id == R.id.ll_manager_1) {
                    confirmDelete(trend);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * The first label follows isFollowed when the menu opens; ll_manager_1 to ll_manager_3 handle
     * follow toggle, report and share, the first refusing same-gender users as the follow button
     * does.
     */
    private void showMoreMenu(final TrendsModel trend) {
        List<String> strings = new ArrayList<>();
        strings.add(isFollowed ? "取消关注" : "关注");
        strings.add("举报");
        strings.add("分享");
        ChatManagerDialog dialog = new ChatManagerDialog(getContext(), R.style.CustomNewDialog, strings);
        dialog.setListener(new ChatManagerDialog.OnManagerItemListener() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case R.id.ll_manager_1:
                        if (isSameGender) {
                            ToastUtil.showToast("同性之间不能关注");
                            return;
                        }
                        if (isFollowed) {
                            unfollow(trend);
                        } else {
                            follow(trend);
                        }
                        break;
                    case R.id.ll_manager_2:
                        report(trend.userid, trend.trendid);
                        break;
                    case R.id.ll_manager_3:
                        new ShareBottomDialog(getContext(), trend.share).show(fragmentManager);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Deletion runs only after the positive button; the dialog cannot be dismissed by cancelling,
     * and the negative button does nothing more.
     */
    public void confirmDelete(final TrendsModel item) {
        AlertDialogBuilder builder = new AlertDialogBuilder(getContext()).init();
        builder.setMessage("是否确认删除该条动态?");
        builder.setPositiveButton("确认", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // On success the row position is read when the response arrives, and the posted
                // ItemPosition event is what removes the row from the list.
                trendApi.likeTrend(item.trendid, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // 从数据源中删除Item
                        EventBus.getDefault().post(new ListItem.ItemPosition(getPosition()));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // The toast call casts the holder's context to Activity, so the row must
                        // live inside an Activity context.
                        ToastUtil.showToast((Activity) getContext(), "删除失败，请稍后再试下吧~");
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

    // 取消关注用户
    public void unfollow(final TrendsModel item) {
        // On failure only a toast is shown; the model, the flag and the button keep their followed
        // state.
        followApi.followUser(item.userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.showToast("取消关注");
                // The model is updated as well as the view so a later rebind shows the follow
                // button again. The posted event lets other rows by the same user update their
                // flag. isFollowed is updated here as well.
                item.isfollow = "N";
                isFollowed = false;
                // As in bindTrend, the follow button reappears only for authors without a live
                // link.
                if(TextUtils.isEmpty(item.go_to_live)){
                    ll_follow.setVisibility(View.VISIBLE);
                }else{
                    ll_follow.setVisibility(View.GONE);
                }
                EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(item.userid, false));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showToast("取消关注失败");
            }
        });
    }

    // 关注用户
    public void follow(final TrendsModel item) {
        // The request carries the source type "thrends"; on failure the server's message is shown
        // and nothing else changes.
        followApi.followUserByType("thrends", item.userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.showToast("关注成功");
                // Marks the model followed so a rebind hides the button, and the event with true
                // lets other rows by this author update.
                item.isfollow = "Y";
                isFollowed = true;
                ll_follow.setVisibility(View.GONE);
                EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(item.userid, true));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showToast(errMsg);
            }
        });
    }

    // 举报
    public void report(String userid, String trendid) {
        // Opens the report dialog for this author and post through the stored FragmentManager.
        new AccusationDialog(userid, "2", trendid).show(fragmentManager);
    }

    // 点赞或取消
    void vote(String trendid, final String flag, final int evaluationok, final LikeCallback callback) {

        // Only flag "Y" counts as a like; any other flag is handled as removing one.
        trendApi.setTrendCmd(trendid, flag, new LoadCallback<String>() {


            @Override
            public void onSuccess(String response) {

                // The callback runs before the views change, so the model already holds the new
                // state when the count and icon are redrawn.
                if (flag.equals("Y")) {
                    final int finalOk = evaluationok + 1;
                    callback.onLikeChanged();
                    tvEvaluationok.setText(String.valueOf(finalOk));
                    iv_good.setImageResource(R.drawable.tl_d_good_c);
                    ToastUtil.showToast("点赞成功");
                } else {
                    final int finalOk = evaluationok - 1;
                    callback.onLikeChanged();
                    tvEvaluationok.setText(String.valueOf(finalOk));
                    iv_good.setImageResource(R.drawable.tl_d_good_n);
                    ToastUtil.showToast("取消成功");

                }

            }

            // A failed request changes neither the model nor the views; only the server's message
            // is shown.
            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showToast(errMsg);
            }
        });
    }

    /**
     * Lets each caller of vote update its own model after the server accepts the change.
     */
    interface LikeCallback {
        void onLikeChanged();
    }
}
