/*
 * Shows a single trend post with its comment thread. The launching intent supplies the trend id, a
 * list position and an optional live link. The trend is fetched and turned into a list header,
 * while comments are paged in below it using the last loaded comment's id as the cursor. A bottom
 * input bar with an emoji panel posts new comments; after a post, the next page is fetched and the
 * list scrolls to its end. Like, follow and unfollow results change the header locally and are
 * posted on EventBus with the position and author id. Video playback follows the activity
 * lifecycle under one fixed player key.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.widget.NewMultiImageView;
import com.mm.michat.collect.widget.musicmove.SLoadingIndicatorView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolder2;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.TrendVideoView;
import com.mm.michat.zego.model.TrendDetailEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseQuickAdapter;
import unnamed.ChatConstants;
import unnamed.ChatHelpers;
import unnamed.ChatLauncher;
import unnamed.ChatManagerDialog;
import unnamed.DeepLinkRouter;
import unnamed.ApiResponse;
import unnamed.LoadCallback;
import unnamed.OtherUserInfoDb;
import unnamed.IntentNavigator;
import unnamed.ReplyTrendAdapter;
import unnamed.AnchorVerifyManager;
import unnamed.LiveDialogHelper;
import unnamed.UserSession;
import unnamed.ActivityLauncher;
import unnamed.TrendUpdateEvent;
import unnamed.TrendParams;
import unnamed.UserApi2;
import unnamed.PackageUtils;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.VideoPlayerManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.UserApi;
import unnamed.TextViewHelper;
import unnamed.KeyboardUtil;
import unnamed.BadgeUtils;
import unnamed.EmoticonBean;
import unnamed.EmoticonWatcherItem;
import unnamed.EmoticonAdapter;
import unnamed.EmoticonEntity;
import unnamed.EmoticonCallback;
import unnamed.InputListener;

/**
 * Implements the emoji page and toolbar listeners so the two emoji views stay in step. A page
 * change selects the matching toolbar button and moves the indicator, and a toolbar tap switches
 * the page set shown.
 */
public class TrendDetailActivity extends MichatBaseActivity implements EmoticonsFuncView.OnIndicatorListener, EmoticonsToolBarView.OnToolBarItemClickListener {
    /**
     * Assigned only when the header is built, so it stays null until the trend loads;
     * updateDiscussTitle checks for that.
     */
    private TextView discussTitleView;
    /**
     * This field and layoutTrendvideo are found in the inflated header inside buildHeaderView
     * rather than bound with ButterKnife, because they are not part of the activity layout.
     */
    TrendVideoView trendVideoView;
    @BindView(R.id.view_bottom)
    public View view_bottom;
    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;

    @BindView(R.id.ll_follow)
    public LinearLayout ll_follow;
    @BindView(R.id.iv_topback)
    public ImageView iv_topback;
    @BindView(R.id.et_chat)
    public EditText et_chat;
    @BindView(R.id.rb_send)
    public RoundButton rb_send;
    @BindView(R.id.iv_more)
    public ImageView iv_more;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rl_bottom;
    RelativeLayout layoutTrendvideo;

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.iv_emoticon)
    public ImageView iv_emoticon;
    @BindView(R.id.rl_emoticon)
    public RelativeLayout rl_emoticon;

    @BindView(R.id.view_eiv)
    public EmoticonsIndicatorView mEmoticonsIndicatorView;
    @BindView(R.id.view_etv)
    public QqEmoticonsToolBarView mEmoticonsToolBarView;
    @BindView(R.id.view_epv)
    public EmoticonsFuncView mEmoticonsFuncView;
    /**
     * Comment rows shared by reference with the adapter. They are only appended here and never
     * cleared, and the id of the last row is the paging cursor for the next request.
     */
    private List<TrendDetailEntity.DataBean> mData = new ArrayList<>();
    /**
     * 默认最大输入长度
     */
    private int maxMessageLength = 50;
    private ReplyTrendAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing until buildHeaderView has created playerManager for a video trend.
        resumeVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The player is released by its key even after super.onDestroy has run, so the shared
        // player does not keep this screen's video.
        releaseVideo();
    }

    /**
     * Set from the intent; it is the id sent with every trend, comment and like request.
     */
    private String trendId;
    /**
     * Holds the trend author's id once the trend has loaded and is empty before that; follow,
     * unfollow and the posted events all use it.
     */
    private String user_id = "";
    private String go_to_live;
    /**
     * True when the logged-in user wrote the trend. It is set in loadTrendDetail before the header
     * is built, because the header reads it.
     */
    private boolean isSelf;
    /**
     * The caller's list index, defaulting to 0. It is only echoed back in TrendUpdateEvent posts
     * and the video detail launch.
     */
    private int position;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trend_detail;
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        // Missing extras leave trendId and go_to_live null and position 0.
        if (getIntent() != null) {
            Intent intent = getIntent();
            trendId = intent.getStringExtra("trend_id");
            position = intent.getIntExtra("position", 0);
            go_to_live = intent.getStringExtra("go_to_live");
        }
        // Creates the adapter that the loadTrendDetail and loadDiscuss callbacks later add the
        // header and rows to.
        initRecyclerView();
        initInput();
    }

    @Override
    protected void initData() {
        // The trend and first comment page are requested separately, so either may return first.
        // Both paths call updateDiscussTitle, so the title count is right in either order.
        loadTrendDetail();
        // With mData empty the cursor is an empty string, which requests the first page; false
        // means no scroll to the end.
        loadDiscuss(false);
    }

    @OnClick({R.id.iv_topback, R.id.rb_send, R.id.iv_more,
            R.id.et_chat, R.id.ll_root, R.id.iv_emoticon, R.id.ll_follow})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.rb_send:
                sendDiscuss();
                break;
            case R.id.iv_more:
                showMoreMenu();
                break;
            case R.id.ll_root:
                // Tapping the root area hides both the soft keyboard and the emoji panel.
                KeyboardUtil.hideKeyboard(et_chat);
                rl_emoticon.setVisibility(View.GONE);
                break;
            case R.id.et_chat:
                et_chat.requestFocus();
                KeyboardUtil.showKeyboard(et_chat);
                rl_emoticon.setVisibility(View.GONE);
                break;
            case R.id.iv_emoticon:
                // Acts as a toggle. A visible panel is swapped back for the keyboard and the face
                // icon. Otherwise the keyboard is asked to hide and the panel is shown.
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                    KeyboardUtil.showKeyboard(et_chat);
                    iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
                } else {    //表情栏没有显示、
                    KeyboardUtil.hideKeyboard(et_chat);
                    // If the keyboard still reports as showing right after the hide request, the
                    // panel is shown 230 ms later through the handler. This stops the panel and
                    // the closing keyboard from being on screen together.
                    boolean show = KeyboardUtil.isKeyboardShowing(et_chat);
                    if (show) {
                        // The wait runs on a plain thread, and the view change is posted back to
                        // the main-looper handler, because views may only be touched on the main
                        // thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(230);
                                    mHandler.sendEmptyMessage(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        return;
                    }
                    rl_emoticon.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_follow:
                // A true result from the fee-limit check stops the follow action.
                if (LiveDialogHelper.checkFriendFeeLimit())
                    return;
                // Reads isfollow from the loaded trend. follow and cancelFollow do not update that
                // field, so the choice rests on the value from load time.
                if (trendModel.isfollow.equals("Y")) {
                    cancelFollow();
                } else {
                    follow();
                }
                break;
        }
    }

    /**
     * Bound to the main looper; message 0 is the only one handled, and it shows the emoji panel.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                rl_emoticon.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Builds a two-row menu of report then share. In the listener, ll_manager_1 reports the trend
     * and ll_manager_2 opens the share sheet with the trend's share data.
     */
    private void showMoreMenu() {
        List<String> list = new ArrayList<>();
        list.add("举报");
        list.add("分享");
        ChatManagerDialog dialog = new ChatManagerDialog(this, R.style.CustomNewDialog, list);
        dialog.setListener(new ChatManagerDialog.OnManagerItemListener() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case R.id.ll_manager_1:
                        // Uses trendModel, which is set only after the trend has loaded.
                        reportTrend(trendModel.userid, trendModel.trendid);
                        break;
                    case R.id.ll_manager_2:
                        new ShareBottomDialog(TrendDetailActivity.this, trendModel.share).showDialog(getSupportFragmentManager());
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    private void initRecyclerView() {
        // A vertical, non-reversed list; the trend header sits above the comment rows.
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ReplyTrendAdapter(R.layout.item_trend_detail_discuss, mData);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TrendDetailEntity.DataBean dataBean = mData.get(position);
                switch (view.getId()) {
                    case R.id.iv_head:
                        // The avatar and the reply button both use the row's replyto user id. The
                        // avatar opens the user info page, while the reply button opens the
                        // other-user page through ChatLauncher.
                        IntentNavigator.openUserInfo(TrendDetailActivity.this, dataBean.getReplyto_userid());
                        break;
                    case R.id.rb_reply:
                        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                        param.userid = dataBean.getReplyto_userid();
                        ChatLauncher.openOtherUserInfo(TrendDetailActivity.this, param);
                        break;
                }
            }
        });
    }

    /**
     * Inflates the header and fills it from the trend, then wires its taps. It also sets up either
     * a picture grid or a muted looping video. As side effects it assigns discussTitleView,
     * layoutTrendvideo, trendVideoView and, for video trends, playerManager. It reads isSelf and
     * go_to_live, so isSelf must already be set.
     */
    private View buildHeaderView(final TrendsModel trend) {
        View view = View.inflate(this, R.layout.header_trend_detail, null);
        CircleImageView cirheadpho = view.findViewById(R.id.cirheadpho);
        CircleImageView iv_mask = view.findViewById(R.id.iv_mask);
        SLoadingIndicatorView music_move1 = view.findViewById(R.id.music_move1);
        TextView tv_nickname = view.findViewById(R.id.tv_nickname);
        RoundButton rb_lady = view.findViewById(R.id.rb_lady);
        RoundButton rb_man = view.findViewById(R.id.rb_man);
        TextView tv_title = view.findViewById(R.id.tv_title);
        NewMultiImageView nine = view.findViewById(R.id.nine);
        layoutTrendvideo = view.findViewById(R.id.layout_trendvideo);
        trendVideoView = view.findViewById(R.id.trendvideo_view);
        TextView tv_time = view.findViewById(R.id.tv_time);
        LinearLayout layout_trendinfo = view.findViewById(R.id.layout_trendinfo);
        AppCompatTextView tv_trendpublishtime = view.findViewById(R.id.tv_trendpublishtime);
        AppCompatTextView tv_trendpublishadress = view.findViewById(R.id.tv_trendpublishadress);
        AppCompatTextView tv_trendpublishdistrict = view.findViewById(R.id.tv_trendpublishdistrict);
        RelativeLayout layout_evaluationok = view.findViewById(R.id.layout_evaluationok);
        final TextView tv_evaluationok = view.findViewById(R.id.tv_evaluationok);
        final ImageView iv_good = view.findViewById(R.id.iv_good);
        final TextView tv_discuss_count = view.findViewById(R.id.tv_discuss_count);
        LinearLayout ll_discuss = view.findViewById(R.id.ll_discuss);
        RelativeLayout rl_share = view.findViewById(R.id.rl_share);
        LinearLayout ll_hello = view.findViewById(R.id.ll_hello);
        discussTitleView = view.findViewById(R.id.tv_discuss_title);

        // With an avatar URL, Glide loads it and falls back to the gender default on error. With
        // no URL, the gender default drawable is loaded directly. Both paths skip the memory
        // cache.
        if (!StringUtils.isEmpty(trend.smallheadpho)) {
            Glide.with(cirheadpho.getContext()).load(trend.smallheadpho).priority(Priority.HIGH)
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate()
                    .error(ChatHelpers.getDefaultAvatar(trend.gender))
                    .placeholder(R.drawable.shanlian_default).into(cirheadpho);

        } else {
            Glide.with(view.getContext()).load(Integer.valueOf(ChatHelpers.getDefaultAvatar(trend.gender))).priority(Priority.HIGH)
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT).skipMemoryCache(true).into(cirheadpho);
        }
        tv_evaluationok.setText(trend.evaluationok);

        if (!StringUtils.isEmpty(trend.nickname)) {
            tv_nickname.setText(trend.nickname);
        }
        if (!StringUtils.isEmpty(trend.title)) {
            tv_title.setText(trend.title);
        }

        // An empty comment count is written back into the model as "0" before it is shown.
        if (StringUtils.isEmpty(trend.comments)) {
            trend.comments = "0";
        }
        tv_discuss_count.setText(trend.comments);

        //年龄
        if ("2".equals(trend.gender)) {
            rb_lady.setVisibility(View.VISIBLE);
            rb_man.setVisibility(View.GONE);
            BadgeUtils.setBadgeText(rb_lady.getContext(), rb_lady, trend.age, 0, 0, 0, 0);
        } else {
            rb_lady.setVisibility(View.GONE);
            rb_man.setVisibility(View.VISIBLE);
            BadgeUtils.setBadgeText(rb_man.getContext(), rb_man, trend.age, 0, 0, 0, 0);
        }

        // onlineDes takes priority over timedes, and the text is empty when both are empty.
        if (StringUtils.isEmpty(trend.onlineDes)) {
            if (!StringUtils.isEmpty(trend.timedes)) {
                tv_trendpublishtime.setText(trend.timedes);
            } else {
                tv_trendpublishtime.setText("");
            }
        } else {
            tv_trendpublishtime.setText(trend.onlineDes);
        }
        // The info row is shown when a district or an address is present; the time text alone does
        // not show it. For example, a district of "1.2km" with no address shows the row, with the
        // district padded 4 dp on its right.
        boolean shouldShowDistict = false;
        if (!StringUtils.isEmpty(trend.dist)) {
            shouldShowDistict = true;
            tv_trendpublishdistrict.setText(trend.dist);
            tv_trendpublishdistrict.setPadding(0, 0, ScreenUtil.dp2px(TrendDetailActivity.this, 4), 0);
        } else {
            tv_trendpublishdistrict.setText("");
        }
        boolean hasAddress = false;
        if (!StringUtils.isEmpty(trend.address)) {
            hasAddress = true;
            tv_trendpublishadress.setText(trend.address);
        } else {
            tv_trendpublishadress.setText("");
        }
        if (shouldShowDistict || hasAddress) {
            layout_trendinfo.setVisibility(View.VISIBLE);
        } else {
            layout_trendinfo.setVisibility(View.GONE);
        }

        // Now that discussTitleView exists, this shows the count of any comments that arrived
        // before the trend.
        updateDiscussTitle();

        // Only an is_up value of "1" shows the liked icon.
        if (!StringUtils.isEmpty(trend.is_up) && trend.is_up.equals("1")) {
            iv_good.setImageResource(R.drawable.tl_d_good_c);
        } else {
            iv_good.setImageResource(R.drawable.tl_d_good_n);
        }
        // The more menu is shown for every trend, including the user's own.
        iv_more.setVisibility(View.VISIBLE);
        // For another user's trend, the follow button shows only when isfollow is not "Y". Hello
        // opens the author's page and the discuss area opens the keyboard. For the user's own
        // trend, hello and follow are hidden.
        if (!isSelf) {
            ll_follow.setVisibility(View.VISIBLE);
            if (trend.isfollow.equals("Y")) {
                ll_follow.setVisibility(View.GONE);
            } else {
                ll_follow.setVisibility(View.VISIBLE);
            }
            ll_hello.setVisibility(View.VISIBLE);
            final boolean gender = trend.gender.equals(UserSession.getSex());
            ll_hello.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LiveDialogHelper.checkFriendFeeLimit())
                        return;
                    OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                    param.userid = trend.userid;
                    ChatLauncher.openOtherUserInfo(TrendDetailActivity.this, param);
                }
            });
            ll_discuss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KeyboardUtil.showKeyboard(et_chat);
                }
            });
        } else {
            ll_hello.setVisibility(View.GONE);
            ll_follow.setVisibility(View.GONE);
        }
        // A non-empty live link shows the mask and music animation over the avatar. A tap then
        // routes the link instead of opening the profile.
        if (!TextUtils.isEmpty(go_to_live)) {
            iv_mask.setVisibility(View.VISIBLE);
            music_move1.setVisibility(View.VISIBLE);
        } else {
            iv_mask.setVisibility(View.GONE);
            music_move1.setVisibility(View.GONE);
        }

        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(go_to_live)) {
                    DeepLinkRouter.handleUri(go_to_live, TrendDetailActivity.this);
                } else {
                    // A converted profile is saved only when none is cached, so an existing entry
                    // is not overwritten before the profile page opens.
                    if (OtherUserInfoDb.queryOtherUserInfo(trend.userid) == null)
                        OtherUserInfoDb.saveOtherUserInfo(trend.userid, trend.convertToOtherUserInfo(), 0);
                    IntentNavigator.openUserInfo(TrendDetailActivity.this, trend.userid);
                }
            }
        });
        layout_evaluationok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like count is parsed from evaluationok on each tap; an empty or non-numeric
                // value counts as zero. The flag is always "Y". A trend already liked is not liked again.
                if ("1".equals(trend.is_up))
                    return;
                likeTrend(tv_evaluationok, trend.trendid, "Y", StringUtils.parseInt(trend.evaluationok), iv_good);
            }
        });
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareBottomDialog(TrendDetailActivity.this, trend.share).showDialog(getSupportFragmentManager());
            }
        });

        //图片
        if (UserTrendsPhotoViewHolder2.PHOTO.equals(trend.isvideo)) {//图片
            LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp0.topMargin = ScreenUtil.dp2px(TrendDetailActivity.this, 8);
            lp0.rightMargin = ScreenUtil.dp2px(TrendDetailActivity.this, 10);
            layoutTrendvideo.setLayoutParams(lp0);

            nine.setisSelf(isSelf);
            nine.setVisibility(View.VISIBLE);
            nine.setTrendid(trend.trendid);
            nine.setList(trend.pictures);
            nine.setOnItemClickListener(new NewMultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping a video item plays the picture at the tapped position.
                    if (trend.pictures.get(position).isvideo.equals("1")) {
                        ActivityLauncher.playVideoWithTransition(TrendDetailActivity.this, trend.pictures.get(position).url, trend.pictures.get(position).converurl);
                    } else {
                        ActivityLauncher.openTrendsPhotoPreview(TrendDetailActivity.this, trend.pictures, position, isSelf);
                    }
                }
            });
        } else {
            // The manager is created and muted under playKey even when no video data follows; this
            // is what lets the lifecycle methods act on it.
            playerManager = VideoPlayerManager.create(playKey);
            playerManager.setMuted(true);
            // When pictures is null, videoData is null and the video container is hidden.
            TrendsModel.PicturesBean videoData = trend.pictures == null ? null : trend.pictures.get(0);
            if (videoData != null) {
                layoutTrendvideo.setVisibility(View.VISIBLE);
                trendVideoView.setVisibility(View.VISIBLE);
                // Sizes the container from the reported video width and height; see
                // getVideoLayoutParams.
                LinearLayout.LayoutParams lp0 = getVideoLayoutParams(videoData.width, videoData.height);
                lp0.topMargin = ScreenUtil.dp2px(TrendDetailActivity.this, 8);
                lp0.rightMargin = ScreenUtil.dp2px(TrendDetailActivity.this, 10);
                layoutTrendvideo.setLayoutParams(lp0);

                // The cover image is loaded center-cropped into a new ImageView and given to the
                // player as its thumbnail.
                ImageView thumbImageView = new ImageView(TrendDetailActivity.this);
                thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(thumbImageView.getContext()).load(videoData.converurl).priority(Priority.HIGH)
                        .skipMemoryCache(false).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).
                        dontAnimate().into(thumbImageView);
                trendVideoView.setThumbImageView(thumbImageView);
                // The video loops muted under the shared key, tagged with the trend id, cached in
                // the video cache directory, and starts at once. A tap opens the video detail
                // screen with the trend and its position.
                trendVideoView.setLooping(true);
                trendVideoView.setmNeedMute(true);
                trendVideoView.setKey(playKey);
                trendVideoView.setPlayTag(trend.trendid);
                trendVideoView.setUp(videoData.url, true, FileUtil.getFileByPath(FileUtil.VIDEO_CACHE_DIR), "");
                trendVideoView.startPlay();
                trendVideoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentNavigator.openNewTrendVideoDetail(TrendDetailActivity.this, trend, trend.trendid, position);
                    }
                });
            } else {
                layoutTrendvideo.setVisibility(View.GONE);
            }
        }
        return view;
    }


    /**
     * Sizes a video box from the usable width, which is the screen width minus 68 dp. Integer
     * division truncates before multiplying. If that width is 876 px, the default box is 438
     * square. A 16:9 video (ratio about 1.78, over 1.3) gets a width of 876/3*2 = 584 and a height
     * of 328. A 9:16 video (0.5625, under 0.8) gets 876/15*7 = 406 by 721. Ratios from 0.8 to 1.3
     * and zero dimensions get the 438 square.
     */
    public LinearLayout.LayoutParams getVideoLayoutParams(int width, int height) {
        LinearLayout.LayoutParams lp1;
        int totalWidth = ScreenUtil.getScreenWidth(TrendDetailActivity.this) - ScreenUtil.dp2px(TrendDetailActivity.this, 68);
        int defaultWidth = totalWidth / 2;

        if (width == 0 || height == 0) {
            lp1 = new LinearLayout.LayoutParams(defaultWidth, defaultWidth);
        } else {
            double ratio = (float) width / height;
            if (ratio > 1.3) {
                int w = totalWidth / 3 * 2;
                int h = (int) (w / (float) ratio);
                lp1 = new LinearLayout.LayoutParams(w, h);
            } else if (ratio < 0.8) {
                int w = totalWidth / 15 * 7;
                int h = (int) (w / (float) ratio);
                lp1 = new LinearLayout.LayoutParams(w, h);
            } else {
                lp1 = new LinearLayout.LayoutParams(defaultWidth, defaultWidth);
            }
        }
        return lp1;
    }

    /**
     * One key ties the manager, the view's setKey, pause, resume and release to the same player.
     */
    private String playKey = "trenddetail";
    VideoPlayerManager playerManager;

    /**
     * Mutes before pausing; resume also mutes, so the video on this screen is never heard.
     */
    private void pauseVideo() {
        if (playerManager != null) {
            playerManager.setMuted(true);
            playerManager.pause(playKey);
        }
    }

    private void resumeVideo() {
        if (playerManager != null) {
            playerManager.setMuted(true);
            playerManager.resume(playKey);
        }
    }

    private void releaseVideo() {
        if (playerManager != null) {
            // Release is a static call by key and runs only when a manager was created for a video
            // trend.
            VideoPlayerManager.release(playKey);
        }
    }

    /**
     * The footer is a tap target that loads the next page without scrolling; loadDiscuss adds it
     * at most once.
     */
    private View getFooterView() {
        View view = View.inflate(this, R.layout.footer_trend_detail, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDiscuss(false);
            }
        });
        return view;
    }


    private TrendsModel trendModel;

    /**
     * Shows progress, then fetches the trend. On success it records the model and author, decides
     * isSelf, builds and adds the header, and hides the bottom input bar for the user's own trend.
     * Any exception while building the header is caught and printed, which leaves the list without
     * a header. On failure the server message is toasted.
     */
    public void loadTrendDetail() {
        recycler_view.showProgress();
        AnchorVerifyManager.getInstance().getTrendsInfo(trendId, new LoadCallback<TrendsModel>() {
            @Override
            public void onSuccess(TrendsModel model) {
                recycler_view.showRecycler();
                try {
                    trendModel = model;
                    user_id = trendModel.userid;
                    // Must run before buildHeaderView, which reads isSelf.
                    isSelf = UserSession.getUserid().equals(user_id);
                    View headerView = buildHeaderView(trendModel);
                    // Each successful load adds one header; initData calls this once.
                    adapter.addHeaderView(headerView);
                    if (isSelf) {
                        view_bottom.setVisibility(View.GONE);
                        rl_bottom.setVisibility(View.GONE);
                    } else {
                        view_bottom.setVisibility(View.VISIBLE);
                        rl_bottom.setVisibility(View.VISIBLE);
                    }
                    recycler_view.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                recycler_view.showRecycler();
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 加载更多评论
     */
    public void loadDiscuss(final boolean needScrollBottom) {
        // The cursor is the id of the last loaded comment, or an empty string for the first page.
        // For example, if the last row's id is "c42", the next request passes "c42".
        String lastId = "";
        if (mData == null || mData.size() == 0) {
            lastId = "";
        } else {
            lastId = mData.get(mData.size() - 1).getId();
        }
        // Captured so the callback can tell a first-page request from a later one.
        final String finalLastId = lastId;
        AnchorVerifyManager.getInstance().getBlogComment(trendId, lastId, new LoadCallback<TrendDetailEntity>() {
            @Override
            public void onSuccess(TrendDetailEntity data) {
                // A null body, a non-zero errno and onFail are all ignored without any message.
                if (data == null) //请求成功为空
                    return;
                if (data.getErrno() == 0) {
                    try {
                        List<TrendDetailEntity.DataBean> dataBean = data.getData();
                        if (dataBean == null || dataBean.size() == 0) {
                            // An empty later page toasts that the end was reached; an empty first
                            // page shows no toast.
                            if (!TextUtils.isEmpty(finalLastId))
                                ToastUtil.showToast("到底啦");
                        } else {
                            mData.addAll(dataBean);
                            adapter.notifyDataSetChanged();
                            // The footer is added once the loaded total reaches 5 or more, and the
                            // null check keeps it from being added twice.
                            if (adapter.getFooterLayout() == null && mData.size() >= 5) {
                                adapter.addFooterView(getFooterView());
                            }
                        }
                        // The empty view shows only when the server sent a null or empty list and
                        // nothing is loaded.
                        if ((dataBean == null || dataBean.size() == 0) && mData.size() == 0) { //没有评论 显示空视图
                            ll_empty.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                        }
                        // The title counts loaded rows, not a server total.
                        updateDiscussTitle();
                        if (needScrollBottom) {
                            // Scrolls to the last adapter item, which counts any header and
                            // footer.
                            recycler_view.getRecyclerView().smoothScrollToPosition(adapter.getItemCount() - 1);
                        }
                        // Posts the trend id with the loaded comment count after every page that
                        // returns errno 0.
                        EventBus.getDefault().post(new TrendParams.TrendUpdateParam(trendId, "update_discuss", mData.size()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Shows the loaded comment count in the title and hides it at zero; for example, 12 loaded
     * rows give "(12)". Before the header exists this does nothing.
     */
    private void updateDiscussTitle() {
        if (discussTitleView != null) {
            if (mData.size() != 0) {
                discussTitleView.setText("评论内容(" + mData.size() + ")");
                discussTitleView.setVisibility(View.VISIBLE);
            } else {
                discussTitleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 发布评论
     */
    private void sendDiscuss() {
        // A restricted "livequickmessage" check returns silently without sending.
        if (PackageUtils.isRestricted(this, "livequickmessage")) {
            return;
        }
        String content = et_chat.getText().toString();
        // TextUtils.isEmpty checks only for empty text, so whitespace-only input is still sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("说点什么吧...");
            return;
        }

        // On success it toasts, posts the update with position and author, hides the keyboard and
        // panel, and clears the input. It then loads the page after the last loaded comment and
        // scrolls to the end.
        AnchorVerifyManager.getInstance().addBlogComment(trendId, content, new LoadCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                ToastUtil.showToast("评论成功");
                EventBus.getDefault().post(new TrendUpdateEvent("update_discuss", position, user_id));
                KeyboardUtil.hideKeyboard(et_chat);
                rl_emoticon.setVisibility(View.GONE);
                et_chat.setText("");
                loadDiscuss(true);
            }

            @Override
            public void onFail(int code, String msg) {
                // Code -8888 sends the user to login; any other failure toasts the server message.
                if (code == -8888) {
                    PackageUtils.jumpToLogin(TrendDetailActivity.this);
                } else
                    ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Every listener receives each onTextChanged call; only the emoji watcher is added here.
     */
    List<InputListener> inputListeners;

    /**
     * Makes the input multi-line and adds the emoji watcher. It wires the emoji page and toolbar
     * listeners to this activity, builds the emoji adapter and adds one toolbar button per page
     * set.
     */
    private void initInput() {
        et_chat.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        et_chat.setSingleLine(false);
        if (inputListeners == null) {
            inputListeners = new ArrayList<>();
        }
        inputListeners.add(new EmoticonWatcherItem());
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        EmoticonAdapter emoticonAdapter = TextViewHelper.bindEmoticons(this, emoticonCallback);

        //expression
        if (emoticonAdapter != null) {
            List<PageSetEntity> pageSetEntities = emoticonAdapter.getPageSetEntities();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolItem(pageSetEntity);
                }
            }
        }

        mEmoticonsFuncView.setAdapter(emoticonAdapter);
        et_chat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inputListeners == null)
                    return;
                for (InputListener listener : inputListeners) {
                    listener.onInputChanged(et_chat, s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Toasts on every change once the text reaches 50 characters or more; nothing is
                // removed.
                if (s.length() >= maxMessageLength) {
                    ToastUtil.showToast("最大消息长度" + maxMessageLength);
                }
            }
        });
        et_chat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME send action posts the comment. Action 0 is consumed with no effect, and
                // any other action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendDiscuss();
                    return true;
                } else if (actionId == 0) {

                    return true;
                }

                return false;
            }
        });
    }

    //EmoticonsFuncView Listener
    @Override
    public void onPageSetChanged(PageSetEntity pageSetEntity) {
        // Keeps the toolbar's selected button on the page set that is being shown.
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    //EmoticonsFuncView Listener
    @Override
    public void onPageCountChanged(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.setIndicatorCount(position, pageSetEntity);
    }

    //EmoticonsFuncView Listener
    @Override
    public void onPageSelected(int position, int oldPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.moveIndicator(position, oldPosition, pageSetEntity);
    }

    //EmoticonsToolBarView Listener
    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    /**
     * 监听Item的点击事件
     */
    EmoticonCallback emoticonCallback = new EmoticonCallback() {

        @Override
        public void onEmoticonClick(Object bean, int actType, boolean delBtn) {

            if (delBtn) {
                TextViewHelper.onSimpleClickDelBtn(et_chat);
            } else {
                if (bean == null) {
                    return;
                }

                if (actType == ChatConstants.SECOND_TYPE) {
                    if ((bean instanceof EmoticonEntity)) {
                    }
                } else {
                    String content = null;
                    if (bean instanceof EmoticonBean) {
                        content = ((EmoticonBean) bean).content;
                    } else if (bean instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) bean).getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserts at the selection start, so emoji go where the cursor is rather than
                    // at the end.
                    int index = et_chat.getSelectionStart();
                    Editable editable = et_chat.getText();
                    editable.insert(index, content);
                }
            }
        }
    };


    /**
     * On each touch down, the keyboard is hidden if the focused view is an EditText and the touch
     * lands outside it. The event is always passed on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                KeyboardUtil.hideKeyboard(et_chat);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares window coordinates of the view with the event's coordinates, using strict bounds so
     * edges count as outside. For a field at (20, 1500) of size 800x100, a touch at (400, 1550) is
     * inside and gives false, while (400, 1400) gives true. A null or non-EditText focus gives
     * false.
     */
    private boolean isOutsideEditText(View v, MotionEvent e) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (e.getX() > left && e.getX() < right
                    && e.getY() > top && e.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * One instance serves both follow and cancelFollow.
     */
    private UserApi followService = new UserApi();

    /**
     * Sends the like flag. On success with "Y", the count becomes the passed-in count plus one, so
     * "7" becomes 8. The model's is_up becomes "1", which stops later taps, and the text, icon and
     * an update_like event follow. Other flags change nothing on success, and a failure toasts the
     * server message.
     */
    private void likeTrend(final TextView tv_evaluationok, final String trendId, final String flag, final int evaluationok, final ImageView iv_good) {
        UserApi2 userApi2 = new UserApi2();
        userApi2.setTrendCmd(trendId, flag, new LoadCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                final int respNum = evaluationok + 1;
                if (flag.equals("Y")) {
                    if (trendModel != null) {
                        trendModel.is_up = "1";
                        trendModel.evaluationok = String.valueOf(respNum);
                    }
                    tv_evaluationok.setText(String.valueOf(respNum));
                    iv_good.setImageResource(R.drawable.tl_d_good_c);
                    ToastUtil.showToast("点赞成功");
                    EventBus.getDefault().post(new TrendUpdateEvent("update_like", position, true, user_id));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }


    /**
     * 取消关注
     */
    public void cancelFollow() {
        // On success it shows the follow button again and posts update_follow with "N".
        // trendModel.isfollow is left unchanged.
        followService.followUser(user_id, new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showToast("取消关注");
                ll_follow.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new TrendUpdateEvent("update_follow", position, "N", user_id));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showToast("取消关注失败");
            }
        });
    }

    /**
     * 点击关注
     */
    public void follow() {
        // Returns silently when the "follow" action is restricted; the application context is used
        // for the check.
        if (PackageUtils.isRestricted(MiChatApplication.getInstance(), "follow")) {
            return;
        }
        // The type string "thrends" is sent as written. Success hides the follow button and posts
        // both a TrendUpdateEvent with "Y" and a user flag event for the author.
        followService.followUserByType("thrends", user_id, new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showToast("关注成功");
                ll_follow.setVisibility(View.GONE);
                EventBus.getDefault().post(new TrendUpdateEvent("update_follow", position, "Y", user_id));
                EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(user_id, true));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 点击举报
     */
    public void reportTrend(String userid, String trendId) {
        // Opens the report dialog with the author id, the literal type "2" and the trend id.
        new AccusationDialog(userid, "2", trendId).showDialog(getSupportFragmentManager());
    }

}
