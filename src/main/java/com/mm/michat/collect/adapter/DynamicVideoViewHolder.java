/*
 * Binds one trend post into a list row: author avatar, name and age badge, an optional video
 * cover, publish details, a live entry, and the like, comment, share and follow controls. The
 * constructor inflates item_dynamic_video and looks up every view. setData casts its argument to
 * TrendsModel and passes it to bind, which sets each view's state and installs click listeners for
 * that model. Listeners read the holder fields isSelf, sameSex and following when clicked. Once
 * their server call succeeds, follow, unfollow and updateLike change both the model and the views.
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
import com.mm.michat.collect.widget.more.ExpandableTextView;
import com.mm.michat.collect.widget.musicmove.SLoadingIndicatorView;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.TrendVideoView;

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

/**
 * The same holder is rebound to other models as the list scrolls, so bind sets each toggled view
 * to VISIBLE or GONE in both branches rather than relying on the layout's defaults.
 */
public class DynamicVideoViewHolder extends BaseViewHolder{
    /**
     * Key given to trendVideoView.setKey on every bind; it comes from the constructor and does not
     * change afterwards.
     */
    String type;
    public static String defaultType ="1";
    @BindView(R.id.cirheadpho)  public CircleImageView cirheadpho;
    @BindView(R.id.tv_nickname)  public TextView tvNickname;
    @BindView(R.id.tv_seecount)  public TextView tvSeecount;
    @BindView(R.id.iv_more)  public ImageView ivMore;
    @BindView(R.id.iv_delete)  public ImageView ivDelete;
    @BindView(R.id.ll_follow)  public LinearLayout ll_follow;
    @BindView(R.id.tv_title)  public com.mm.michat.collect.widget.more.ExpandableTextView tvTitle;
    @BindView(R.id.ll_reason)  public LinearLayout llReason;
    @BindView(R.id.tv_reson)  public TextView tvReson;
    @BindView(R.id.layout_trendvideo)  public RelativeLayout layoutTrendvideo;
    @BindView(R.id.trendvideo_view)  public TrendVideoView trendVideoView ;
    @BindView(R.id.ll_useroperation)  public LinearLayout llUseroperation ;
    @BindView(R.id.layout_evaluationok)   public RelativeLayout layoutEvaluationok;
    @BindView(R.id.tv_evaluationok)   public TextView tvEvaluationok;
    @BindView(R.id.rl_share) public RelativeLayout rl_share;
    @BindView(R.id.tv_share)  public TextView tvShare;
    @BindView(R.id.tv_discuss_count) public TextView tv_discuss_count;
    @BindView(R.id.rb_lady) public RoundButton rb_lady;
    @BindView(R.id.rb_man)  public RoundButton rb_man;
    @BindView(R.id.tv_live) public TextView tv_live;
    @BindView(R.id.iv_good)  public ImageView iv_good;
    @BindView(R.id.ll_hello) public LinearLayout ll_hello;
    @BindView(R.id.rl_name_info)public RelativeLayout rl_name_info;
    @BindView(R.id.ll_discuss)  public LinearLayout ll_discuss;
    @BindView(R.id.view_line) public View view_line;
    @BindView(R.id.iv_mask)public CircleImageView iv_mask;
    @BindView(R.id.ll_live)public LinearLayout ll_live;
    @BindView(R.id.music_move1) public SLoadingIndicatorView music_move1;
    @BindView(R.id.music_move2)  public SLoadingIndicatorView music_move2;
    @BindView(R.id.layout_trendinfo)  public LinearLayout layoutTrendinfo;
    @BindView(R.id.tv_trendpublishtime)  public AppCompatTextView tvTrendpublishtime;
    @BindView(R.id.tv_trendpublishadress) public AppCompatTextView tvTrendpublishadress;
    @BindView(R.id.tv_trendpublishdistrict)  public AppCompatTextView tvTrendpublishdistrict;
    /**
     * Host activity, which is checked with instanceof to change the live overlay and the name-area
     * click, and is passed to ChatLauncher for the hello button.
     */
    public Activity activity;
    /**
     * Recomputed at the start of each bind; the comment and follow listeners read these fields
     * when clicked rather than capturing values, so they reflect the most recent bind.
     */
    boolean isSelf = false;
    boolean sameSex = false;
    /**
     * Starts from the model's isfollow flag in bind and is flipped by the follow and unfollow
     * success callbacks; it picks between follow and unfollow on click and sets the first label of
     * the more menu.
     */
    boolean following = false;
    /**
     * trendApi issues the like/unlike command and the call made from the delete confirmation;
     * followApi issues follow and unfollow requests.
     */
    private UserApi2 trendApi = new UserApi2();
    private UserApi followApi = new UserApi();
    /**
     * Used to show the share bottom sheet and the report dialog.
     */
    public FragmentManager fragmentManager;

    String topicId;

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * Any object that is not a TrendsModel makes the cast throw ClassCastException before bind
     * runs.
     */
    @Override
    public void setData(Object data) {
        bind((TrendsModel) data);
    }

    /**
     * The views are assigned here through findView on the inflated item layout, so the public view
     * fields are non-null once construction finishes.
     */
    public DynamicVideoViewHolder(ViewGroup parent,FragmentManager fragmentManager, String type,Activity activity) {
        super(parent, R.layout.item_dynamic_video);
        this.fragmentManager=fragmentManager;
        this.type = type;
        this.activity = activity;
                cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
                tvNickname = (TextView) findView(R.id.tv_nickname);
                tvSeecount = (TextView) findView(R.id.tv_seecount);
                ivMore = (ImageView) findView(R.id.iv_more);
                ivDelete = (ImageView) findView(R.id.iv_delete);
                ll_follow = (LinearLayout) findView(R.id.ll_follow);
                tvTitle = (com.mm.michat.collect.widget.more.ExpandableTextView) findView(R.id.tv_title);
                llReason = (LinearLayout) findView(R.id.ll_reason);
                tvReson = (TextView) findView(R.id.tv_reson);
                layoutTrendvideo = (RelativeLayout) findView(R.id.layout_trendvideo);
                trendVideoView = (TrendVideoView) findView(R.id.trendvideo_view);
                llUseroperation = (LinearLayout) findView(R.id.ll_useroperation);
                layoutEvaluationok = (RelativeLayout) findView(R.id.layout_evaluationok);
                tvEvaluationok = (TextView) findView(R.id.tv_evaluationok);
                rl_share = (RelativeLayout) findView(R.id.rl_share);
                tvShare = (TextView) findView(R.id.tv_share);
                tv_discuss_count = (TextView) findView(R.id.tv_discuss_count);
                rb_lady = (RoundButton) findView(R.id.rb_lady);
                rb_man = (RoundButton) findView(R.id.rb_man);
                tv_live = (TextView) findView(R.id.tv_live);
                iv_good = (ImageView) findView(R.id.iv_good);
                ll_hello = (LinearLayout) findView(R.id.ll_hello);
                rl_name_info = (RelativeLayout) findView(R.id.rl_name_info);
                ll_discuss = (LinearLayout) findView(R.id.ll_discuss);
                view_line = findView(R.id.view_line);
                iv_mask = (CircleImageView) findView(R.id.iv_mask);
                ll_live = (LinearLayout) findView(R.id.ll_live);
                music_move1 = (SLoadingIndicatorView) findView(R.id.music_move1);
                music_move2 = (SLoadingIndicatorView) findView(R.id.music_move2);
                layoutTrendinfo = (LinearLayout) findView(R.id.layout_trendinfo);
                tvTrendpublishtime = (AppCompatTextView) findView(R.id.tv_trendpublishtime);
                tvTrendpublishadress = (AppCompatTextView) findView(R.id.tv_trendpublishadress);
                tvTrendpublishdistrict = (AppCompatTextView) findView(R.id.tv_trendpublishdistrict);

    }

    // Wide and tall covers keep their aspect ratio; everything else is a square of half the usable width.
    public LinearLayout.LayoutParams buildCoverParams(int width, int height) {
        // Usable width is the screen width minus 24dp. For example, if that comes to 1008px, the
        // default square is 504 by 504.
        int screenWidth = ScreenUtil.getScreenWidth(getContext())
                - ScreenUtil.dp2px(getContext(), 24);
        int defaultWidth = screenWidth / 2;
        int defaultHeight = defaultWidth;

        LinearLayout.LayoutParams lp;
        // A zero width or height also means no ratio can be computed, so the square default is
        // returned before the division below.
        if (width == 0 || height == 0) {
            lp = new LinearLayout.LayoutParams(defaultWidth, defaultHeight);
            return lp;
        }
        // Worked cases with 1008px usable width: 1600x900 gives scale 1.78, so the width becomes
        // 672 and the height 672/1.78 = 378. 720x1280 gives scale 0.5625, so the width becomes 469
        // and the height 833 after truncation. 1000x1000 gives 504x504.
        float scale = (float) width / height;
        if (scale > 1.3) {
            // Integer division runs before the multiplication, so 1008/3*2 = 336*2 = 672, and any
            // remainder of the division is dropped.
            width = screenWidth / 3 * 2;
            height = (int) (width / scale);
        } else if (scale < 0.8) {
            // 1008/15 truncates to 67, then 67*7 = 469, which is slightly under 7/15 of the usable
            // width.
            width = screenWidth / 15 * 7;
            height = (int) (width / scale);
        } else {
            width = defaultWidth;
            height = defaultHeight;
        }

        lp = new LinearLayout.LayoutParams(width, height);
        return lp;
    }

    public void bind(final TrendsModel trend) {
        // When gender is empty, sameSex is false.
        sameSex = !StringUtils.isEmpty(trend.gender) && trend.gender.equals(UserSession.getSex());
        // Compares the post's author id with the logged-in user's id; this choice drives the owner
        // and viewer branches further down.
        isSelf = trend.userid.equals(UserSession.getUserid());
        tvEvaluationok.setText(trend.evaluationok);

        // An empty nickname falls back to the user number, so the name line is never left with the
        // previous row's text.
        if(!StringUtils.isEmpty(trend.nickname)) {
            tvNickname.setText(trend.nickname);
        } else {
            tvNickname.setText(trend.usernum);
        }

        if(!StringUtils.isEmpty(trend.title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setContent(trend.title);
        }else{
            tvTitle.setVisibility(View.GONE);
        }

        // An empty comment count is written back into the model as "0" before display, so later
        // reads of trend.comments see the same value.
        if(StringUtils.isEmpty(trend.comments)) {
            trend.comments = "0";
        } tv_discuss_count.setText(trend.comments);

        // Only the value "2" selects the rb_lady badge; every other value, including empty, shows
        // rb_man. Both badges show the age text.
        if ("2".equals(trend.gender)) {
            rb_lady.setVisibility(View.VISIBLE);
            rb_man.setVisibility(View.GONE);
            BadgeUtils.setBadgeText(rb_lady.getContext(),rb_lady,trend.age,0,0,0,0);
        } else {
            rb_lady.setVisibility(View.GONE);
            rb_man.setVisibility(View.VISIBLE);
            BadgeUtils.setBadgeText(rb_man.getContext(),rb_man,trend.age,0,0,0,0);
        }

        // A non-null avatar URL loads at high priority, bypasses the memory cache and falls back
        // to the gender's default avatar on error. A null URL loads that default directly.
        if (trend.smallheadpho != null) {
            Glide.with(cirheadpho.getContext()).load(trend.smallheadpho).priority(Priority.HIGH).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().error(ChatHelpers.getDefaultAvatar(trend.gender)).into(cirheadpho);
        }else{
            Glide.with(cirheadpho.getContext()).load(ChatHelpers.getDefaultAvatar(trend.gender)).dontAnimate().into(cirheadpho);
        }


        // Only the first picture is used; it supplies the cover image, the video URL and the size
        // passed to buildCoverParams.
        TrendsModel.PicturesBean pic = null;
        if(trend.pictures==null || trend.pictures.isEmpty()){
            pic = null;
        }else {
            pic = trend.pictures.get(0);
        }
        if (pic != null) {
                layoutTrendvideo.setVisibility(View.VISIBLE);
                // The margins are added on top of the computed cover size, so the row is wider and
                // taller than the cover by those amounts.
                LinearLayout.LayoutParams ps = buildCoverParams(pic.width,pic.height);
                ps.topMargin = ScreenUtil.dp2px(getContext(),8);
                ps.rightMargin = ScreenUtil.dp2px(getContext(),6);
                layoutTrendvideo.setLayoutParams(ps);
                // A new thumbnail ImageView is created on each bind and handed to the video view,
                // replacing whatever thumbnail the previous model set.
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(iv.getContext()).load(pic.converurl).priority(Priority.HIGH).skipMemoryCache(false)
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(iv);

                trendVideoView.setThumbImageView(iv);
                trendVideoView.setKey(type);
                trendVideoView.setLooping(true);
                trendVideoView.setmNeedMute(true);
                // The trend id and the current adapter position are handed to the video view
                // together with the looping and muted flags; the video source is pic.url, with the
                // directory at FileUtil.videoCachePath as its cache location.
                trendVideoView.setPlayTag(trend.trendid);
                trendVideoView.setPlayPosition(getAdapterPosition());
                trendVideoView.setVideo(pic.url, true, FileUtil.getFileByPath(FileUtil.videoCachePath), "");
                trendVideoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when clicked, not when bound, so the detail screen
                        // receives the row's position at that moment.
                        IntentNavigator.openNewTrendVideoDetail(getContext(), trend, trend.trendid, getAdapterPosition());
                    }
                });
        } else {
                layoutTrendvideo.setVisibility(View.GONE);
        }

        // Only the district and the address set this flag. A row with a publish time but no
        // district or address still hides layoutTrendinfo.
        boolean publishHasContent = false;
        // The online description takes precedence over the time description; when both are empty
        // the text is cleared so a recycled row shows no stale time.
        if(!StringUtils.isEmpty(trend.onlineDes)){
            tvTrendpublishtime.setText(trend.onlineDes);
        }else {
            if(!StringUtils.isEmpty(trend.timedes)) {

                tvTrendpublishtime.setText(trend.timedes);
            }else{
                tvTrendpublishtime.setText("");
            }
        }
        if (!StringUtils.isEmpty(trend.dist)) {
            tvTrendpublishdistrict.setText(trend.dist);
            tvTrendpublishdistrict.setPadding(0,0, ScreenUtil.dp2px(getContext(),4),0);
            publishHasContent = true;
        } else {
            tvTrendpublishdistrict.setText("");
        }
        if (!StringUtils.isEmpty(trend.address)) {
            tvTrendpublishadress.setText(trend.address);
            publishHasContent = true;
        } else {
            tvTrendpublishadress.setText("");
        }
        if (publishHasContent) {
            layoutTrendinfo.setVisibility(View.VISIBLE);

        } else {
            layoutTrendinfo.setVisibility(View.GONE);
        }

        if(trend.showLine){
            view_line.setVisibility(View.VISIBLE);
        }else{
            view_line.setVisibility(View.GONE);
        }

        // go_to_live takes precedence over go_to_dating; when both are empty the URL is the empty
        // string, which turns the live overlay off below.
        final String liveUrl ;
       if(!TextUtils.isEmpty(trend.go_to_live)){
           liveUrl = trend.go_to_live ;
       }else if (!TextUtils.isEmpty(trend.go_to_dating)){
           liveUrl = trend.go_to_dating;
       }else{
           liveUrl = "";
       }
            // The live overlay, the music indicators and the live button appear only when a URL
            // exists and the host is not MyselfUserInfoforXianqinActivity. Otherwise everything is
            // hidden and the click listener is removed.
            if (!TextUtils.isEmpty(liveUrl) && !(activity instanceof MyselfUserInfoforXianqinActivity)) {
                //直播跳转
                iv_mask.setVisibility(View.VISIBLE);
                music_move1.setVisibility(View.VISIBLE);
                music_move2.setVisibility(View.VISIBLE);
                ll_live.setVisibility(View.VISIBLE);
                tv_live.setText("去围观");
                ll_live.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeepLinkRouter.handleUri(liveUrl,getContext());
                    }
                });
            } else {
                iv_mask.setVisibility(View.GONE);
                ll_live.setVisibility(View.GONE);
                music_move1.setVisibility(View.GONE);
                music_move2.setVisibility(View.GONE);
                ll_live.setOnClickListener(null);
            }

        // Repeated fast taps are filtered by view id. Only go_to_live is checked here, so a post
        // that has only go_to_dating opens the author's profile instead.
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isFastClick(v.getId())) {
                    return;
                }
                if (!TextUtils.isEmpty(trend.go_to_live)) {
                    DeepLinkRouter.handleUri(trend.go_to_live,getContext());
                } else {
                    OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                    param.userid = trend.userid;
                    param.midleheadpho = trend.smallheadpho;
                    IntentNavigator.openOtherUserInfo("", getContext(), param);
                }
            }
        });

        // Inside MyselfUserInfoforXianqinActivity the name area opens the trend detail. Elsewhere
        // it behaves like the avatar click, opening either the live link or the profile.
        rl_name_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isFastClick(v.getId())) {
                    return;
                }
                if (activity instanceof MyselfUserInfoforXianqinActivity) {
                    IntentNavigator.openTrendDetail(getContext(), trend.trendid,getAdapterPosition(),trend.go_to_live);
                } else {
                    if (!TextUtils.isEmpty(trend.go_to_live)) {
                        DeepLinkRouter.handleUri(trend.go_to_live,getContext());
                    } else {
                        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                        param.userid = trend.userid;
                        param.midleheadpho = trend.smallheadpho;
                        IntentNavigator.openOtherUserInfo("", getContext(), param);
                    }
                }
            }
        });
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share sheet is built from the model's share field and shown through the
                // fragment manager supplied at construction.
                new ShareBottomDialog(getContext(), trend.share).show(fragmentManager);
            }
        });
        // Commenting on your own post is blocked first, then same-gender commenting. Only after
        // both checks pass does the trend detail open.
        ll_discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelf) {
                    ToastUtil.showToast( "自己不能评论自己");
                    return;
                }
                if (sameSex) {
                    ToastUtil.showToast( "同性之间不能评论");
                    return;
                }
                IntentNavigator.openTrendDetail(getContext(), trend.trendid,getAdapterPosition(),trend.go_to_live);
            }
        });

        // Owner view: the follow and hello buttons are hidden, and the more button opens the
        // delete menu instead of the follow/report/share menu.
        if (isSelf) {
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.VISIBLE);
            ll_hello.setVisibility(View.GONE);
            ivMore.setVisibility(View.VISIBLE);
            ll_follow.setVisibility(View.GONE);
            layoutEvaluationok.setOnClickListener(null);
            ll_hello.setOnClickListener(null);

            // Status "0" shows the in-review text and hides the operation bar, "1" shows the
            // operation bar without a reason, and "2" shows the model's reason text.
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
                public void onClick(View v) {
                    confirmDelete(trend);
                }
            });

            // For the owner, the more button leads to showDeleteMenu, whose only item routes to
            // confirmDelete.
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteMenu(trend);
                }
            });

        } else {
            // Viewer branch: the operation bar and hello button are shown, and the reason row is
            // hidden regardless of status.
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            llUseroperation.setVisibility(View.VISIBLE);
            ll_hello.setVisibility(View.VISIBLE);
            ll_hello.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When checkFriendFeeLimit returns true the click does nothing more; otherwise
                    // a chat is launched with only the author's user id.
                    if (LiveDialogHelper.checkFriendFeeLimit()) {
                        return;
                    }
                    OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                    param.userid = trend.userid;
                    ChatLauncher.launch(activity, param);
                }
            });

            // Only the exact value "Y" counts as followed. An unfollowed author whose post has a
            // live link still gets no follow button.
            if (trend.isfollow.equals("Y")) {
                following = true;
                ll_follow.setVisibility(View.GONE);
            } else {
                following = false;
                if(TextUtils.isEmpty(trend.go_to_live)){
                    ll_follow.setVisibility(View.VISIBLE);
                }else{
                    ll_follow.setVisibility(View.GONE);
                }

            }

            // The fee-limit check runs first, then the same-gender check, and only then does the
            // following field choose between unfollow and follow.
            ll_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LiveDialogHelper.checkFriendFeeLimit()) {
                        return;
                    }
                    if (sameSex) {
                        ToastUtil.showToast( "同性之间不能关注");
                        return;
                    }
                    if (following) {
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

        // Only is_up equal to "1" shows the filled thumb; empty or any other value shows the
        // outline icon.
        if (!StringUtils.isEmpty(trend.is_up) &&trend.is_up.equals("1")) {
            iv_good.setImageResource(R.drawable.tl_d_good_c);
        } else {
            iv_good.setImageResource(R.drawable.tl_d_good_n);
        }

        // The model's is_up flag is read when clicked, so after a successful like the next click
        // on the same row sends the opposite action.
        layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(trend.is_up)) {
                    // The current count is parsed from the model's string at click time and passed
                    // in; an empty or non-numeric text counts as zero.
                    updateLike(trend.trendid,  "N",StringUtils.parseInt(trend.evaluationok),new LikeCallback() {
                        @Override
                        public void apply() {
                            trend.is_up = "0";
                            trend.evaluationok = String.valueOf(StringUtils.parseInt(trend.evaluationok)-1);
                        }
                    });
                } else {
                    updateLike(trend.trendid, "Y",StringUtils.parseInt(trend.evaluationok),new LikeCallback() {
                        @Override
                        public void apply() {
                            trend.is_up = "1";
                            trend.evaluationok = String.valueOf(StringUtils.parseInt(trend.evaluationok) + 1);
                        }
                    });
                }
            }
        });

        // liked is captured once per click, so the action sent and the model update applied in the
        // callback stay consistent even if is_up changes before the reply.
        iv_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The thumb icon toggles like the surrounding area.
                final boolean liked = "1".equals(trend.is_up);
                updateLike(trend.trendid, liked ? "N" : "Y",StringUtils.parseInt(trend.evaluationok), new LikeCallback() {
                    @Override
                    public void apply() {
                        trend.is_up = liked ? "0" : "1";
                        trend.evaluationok = String.valueOf(StringUtils.parseInt(trend.evaluationok) + (liked ? -1 : 1));
                    }
                });
            }
        });
    }

    /**
     * The single item is shown in the first slot, so ll_manager_1 is the only id that acts;
     * cancelling does nothing.
     */
    private void showDeleteMenu(final TrendsModel trend) {
        List<String> dataList = new ArrayList<>();
        dataList.add("删除");

        ChatManagerDialog dialog = new ChatManagerDialog(getContext(), R.style.CustomNewDialog, dataList);
        dialog.setListener(new ChatManagerDialog.OnManagerItemListener() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onItemClick(int id) {
                if (id == R.id.ll_manager_1) {
                    confirmDelete(trend);
                }
            }
        });
        dialog.show();
    }

    /**
     * The item order fixes the ids: ll_manager_1 is follow or unfollow, ll_manager_2 is report,
     * and ll_manager_3 is share. The first label reflects following at the moment the menu opens.
     */
    private void showMoreMenu(final TrendsModel trend) {
        List<String> dataList = new ArrayList<>();
        dataList.add(following ? "取消关注" : "关注");
        dataList.add("举报");
        dataList.add("分享");

        ChatManagerDialog dialog = new ChatManagerDialog(getContext(), R.style.CustomNewDialog, dataList);
        dialog.setListener(new ChatManagerDialog.OnManagerItemListener() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case R.id.ll_manager_1:
                        if (sameSex) {
                            ToastUtil.showToast( "同性之间不能关注");
                            return;
                        }
                        if (following)
                            unfollow(trend);
                        else
                            follow(trend);
                        break;
                    case R.id.ll_manager_2:
                        report(trend.userid, trend.trendid);
                        break;
                    case R.id.ll_manager_3:
                        new ShareBottomDialog(getContext(), trend.share).show(fragmentManager);
                        break;
                    default:
                }
            }
        });
        dialog.show();
    }


    /**
     * Cancelling is turned off, so the dialog closes only through one of its two buttons. The
     * negative button does nothing else.
     */
    public void confirmDelete(final TrendsModel trend) {
        AlertDialogBuilder builder = new AlertDialogBuilder(getContext()).create();
        builder.setMessage("是否确认删除该条动态?");
        builder.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trendApi.likeTrend(trend.trendid, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // On success the holder's position is posted on the default EventBus as a
                        // ListItem.ItemPosition for subscribers to act on. On failure only a toast
                        // is shown.
                        EventBus.getDefault().post(new ListItem.ItemPosition(getPosition()));
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        ToastUtil.showToast((Activity)getContext(), "删除失败，请稍后再试下吧~");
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
     * On success the model flag and the following field are cleared. The follow button returns
     * unless the post has a live link, and the new flag for that user id is posted on the
     * EventBus.
     */
    public void unfollow(final TrendsModel trend) {
        followApi.unfollowUser(trend.userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.showToast( "取消关注");
                trend.isfollow = "N";
                following = false;
                if(TextUtils.isEmpty(trend.go_to_live)){
                    ll_follow.setVisibility(View.VISIBLE);
                }else{
                    ll_follow.setVisibility(View.GONE);
                }

                EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(trend.userid,false));
            }

            @Override
            public void onFail(int statusCode, String msg) {
                ToastUtil.showToast( "取消关注失败");
            }
        });
    }


    public void follow(final TrendsModel trend) {
        // The request passes the type string "thrends". A failure shows the server's message
        // unchanged, and the model is left as it was.
        followApi.followUserByType("thrends", trend.userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.showToast( "关注成功");
                trend.isfollow = "Y";
                following = true;
                ll_follow.setVisibility(View.GONE);
                EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(trend.userid,true));
            }

            @Override
            public void onFail(int statusCode, String msg) {
                ToastUtil.showToast( msg);
            }
        });
    }

    /**
     * Opens the accusation dialog for the author and trend ids with the fixed type argument "2".
     */
    public void report(String userid, String traid) {
        new AccusationDialog(userid, "2", traid).show(fragmentManager);
    }

    /**
     * The view count comes from the count passed in, not from the model. For example, with
     * evaluationok 5 and action "Y", success shows 6, the callback sets the model to "6" and is_up
     * to "1", and the filled icon is set. With "N" it shows 4. A failure changes nothing but shows
     * the server message.
     */
    void updateLike(final String trendId, final String action, final int evaluationok, final LikeCallback callback) {
        trendApi.setTrendCmd(trendId, action, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (action.equals("Y")) {
                    int newEvaluationok = evaluationok + 1;
                    // The callback runs before the text is set, so the model and the label both
                    // move by one from the same starting count.
                    callback.apply();
                    tvEvaluationok.setText(String.valueOf(newEvaluationok));
                    iv_good.setImageResource(R.drawable.tl_d_good_c);
                    ToastUtil.showToast( "点赞成功");
                } else {
                    int newEvaluationok = evaluationok - 1;
                    callback.apply();
                    tvEvaluationok.setText(String.valueOf(newEvaluationok));
                    iv_good.setImageResource(R.drawable.tl_d_good_n);
                    ToastUtil.showToast( "取消成功");
                }

            }

            @Override
            public void onFail(int statusCode, String msg) {
                ToastUtil.showToast( msg);
            }
        });
    }

    /**
     * Lets each caller decide how the model's like flag and count change. updateLike calls it only
     * after the server reports success.
     */
    interface LikeCallback {
        void apply();
    }

}
