/*
 * Shows one posted trend with its author header, text, a video or picture grid, and like and
 * comment counts, plus a paged comment list and an emoticon comment box. The trend either comes as
 * a parcelable in the intent or, when only an id is passed, is fetched first. In both cases
 * bindTrendInfo, initCommentList and initInputBar run in that order before comments are requested.
 * Comments are loaded in pages keyed by the id of the last loaded comment and kept in mData, which
 * backs the adapter; a footer button switches between loading more and a final label. Likes,
 * follows and comment counts go to the server and are then posted on EventBus, and this activity's
 * own subscriber applies like and comment-count changes for its trend. The video is tied to a
 * shared player manager under trendKey and is paused, resumed and released with the activity
 * lifecycle.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.TrendShareNewBottomDialog;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.home.ui.widget.DiscussEmoticonsKeyBoard;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.TrendVideoView;
import com.mm.michat.zego.model.TrendDetailEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseQuickAdapter;
import unnamed.StatusBarHelper;
import unnamed.Logger;
import unnamed.ChatLauncher;
import unnamed.UserApi;
import unnamed.ChatConstants;
import unnamed.EmoticonItem;
import unnamed.TextViewHelper;
import unnamed.EmoticonEntity;
import unnamed.EmoticonListener;
import unnamed.DeepLinkRouter;
import unnamed.ApiResponse;
import unnamed.LoadCallback;
import unnamed.IntentNavigator;
import unnamed.ReplyTrendAdapter;
import unnamed.AnchorVerifyManager;
import unnamed.UserSession;
import unnamed.ActivityLauncher;
import unnamed.TrendParams;
import unnamed.UserApi2;
import unnamed.PackageUtils;
import unnamed.ScreenUtil;
import unnamed.ActivityHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.VideoPlayerManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements FuncLayout.OnFuncListener only so it can register itself on the emoticon keyboard in
 * initInputBar; both callbacks are left empty.
 */
public class NewTrendDetailActivity extends MichatBaseActivity implements FuncLayout.OnFuncListener {
    /**
     * Stays null until it is read from the intent or returned by loadTrendById, which is why most
     * click handlers and the send paths check it first.
     */
    TrendsModel trend;
    @BindView(R.id.tv_title)
    public CollapsibleTextView tvTitle;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.ll_nickname)
    public LinearLayout llNickname;
    @BindView(R.id.tv_nickname)
    public AppCompatTextView tvNickname;
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.rl_headpho)
    public RelativeLayout rlHeadpho;
    @BindView(R.id.tv_trendpublishtime)
    public AppCompatTextView tvTrendpublishtime;
    @BindView(R.id.tv_trendpublishdistrict)
    public AppCompatTextView tvTrendpublishdistrict;
    @BindView(R.id.tv_trendpublishadress)
    public AppCompatTextView tvTrendpublishadress;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.tv_useronliontimeinfo)
    public AppCompatTextView tvUseronliontimeinfo;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.layout_info)
    public RelativeLayout layoutInfo;
    @BindView(R.id.iv_usergader)
    public ImageView ivUsergader;
    @BindView(R.id.tv_followhint)
    public TextView tvFollowhint;
    @BindView(R.id.layout_trendinfo)
    public RelativeLayout layoutTrendinfo;
    @BindView(R.id.arb_follow)
    public TextView arbFollow;
    @BindView(R.id.layout_sayhellow)
    public RelativeLayout layoutSayhellow;
    @BindView(R.id.tv_sayhellow)
    public AppCompatTextView tvSayhellow;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.diskeyboard)
    public DiscussEmoticonsKeyBoard diskeyboard;
    @BindView(R.id.main_content)
    public CoordinatorLayout mainContent;
    /**
     * True when the trend's author is the logged-in user. It hides the follow and greeting
     * controls and is passed to the picture grid and its preview.
     */
    boolean isSelf;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_segmentationline)
    public ImageView ivSegmentationline;
    @BindView(R.id.rl_moreactiion)
    public RelativeLayout rlMoreactiion;
    @BindView(R.id.ll_useroperation)
    public LinearLayout llUseroperation;
    @BindView(R.id.tv_discusstitle)
    public AppCompatTextView tvDiscusstitle;
    @BindView(R.id.layout_discuss)
    public RelativeLayout layoutDiscuss;
    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    @BindView(R.id.tv_evaluationok)
    public AppCompatTextView tvEvaluationok;
    @BindView(R.id.sb_evaluationok)
    public ShineButton sbEvaluationok;
    @BindView(R.id.tv_discuss_count)
    public AppCompatTextView tvDiscussCount;
    @BindView(R.id.nine)
    public MultiImageView nine;
    @BindView(R.id.trendvideo_view)
    public TrendVideoView trendVideoView;
    @BindView(R.id.layout_trendvideo)
    public RelativeLayout layoutTrendvideo;
    /**
     * Backing list shared with discussAdapter. It is replaced on refresh and appended on
     * load-more, so adapter positions index straight into it.
     */
    private List<TrendDetailEntity.DataBean> mData = new ArrayList<>();
    /**
     * Paging cursor: the id of the last comment held in mData. An empty string asks the server for
     * the first page.
     */
    private String commentCursor = "";
    View footerView;
    VideoPlayerManager videoPlayHelper;
    /**
     * Key that ties this screen's video view to its VideoPlayerManager instance, so pause, resume
     * and release affect only this player.
     */
    private String trendKey = "trenddetail";
    private ReplyTrendAdapter discussAdapter;
    /**
     * Length at which the input watcher starts showing a limit toast.
     */
    private int maxMessageLength = 100;
    RoundButton moreButton;
    /**
     * Filled in beforeCreate and used in initView to size the status-bar spacer.
     */
    private int statusBarHeight = 0;
    /**
     * Controls whether a like tap shows the follow hint. It is set from trend.isfollow in
     * bindTrendInfo and set to true once the hint hides itself.
     */
    private boolean isFollowed = false;
    private String trendId = "";
    /**
     * Index read from the intent. It is only forwarded when opening the video detail screen.
     */
    private int position;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted 5000 ms after a like tap shows the follow hint. It hides the hint and sets
     * isFollowed, so later like taps no longer show it.
     */
    private Runnable hideFollowHintRunnable = new Runnable() {
        @Override
        public void run() {
            isFollowed = true;
            if (tvFollowhint != null) {
                tvFollowhint.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Receives taps from the emoticon panel set up in initInputBar and edits the comment EditText
     * inside diskeyboard.
     */
    EmoticonListener keyboardListener = new EmoticonListener() {
        @Override
        public void onEmoticonClick(Object emoticon, int actionType, boolean isDelBtn) {
            // The panel's delete key removes text from the chat field instead of inserting
            // anything.
            if (isDelBtn) {
                TextViewHelper.deleteText(diskeyboard.getEtChat());
            } else {
                if (emoticon == null) {
                    return;
                }
                if (actionType == ChatConstants.SECOND_TYPE) {
                    boolean isChatMessage = emoticon instanceof EmoticonEntity;
                } else {
                    String content = null;
                    // Both emoticon types carry their text form, which is what gets inserted; an
                    // item with empty content is ignored.
                    if (emoticon instanceof EmoticonItem) {
                        content = ((EmoticonItem) emoticon).content;
                    } else if (emoticon instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) emoticon).getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // insert the emoticon text at the cursor
                    int selectionStart = diskeyboard.getEtChat().getSelectionStart();
                    // Inserting at the selection start keeps the emoticon at the cursor instead of
                    // appending it to the end.
                    diskeyboard.getEtChat().getText().insert(selectionStart, content);
                }
            }
        }
    };

    /**
     * Runs before onCreate. It makes the status bar translucent and measures its height so
     * initView can pad the content below it.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // Looks up the platform's status_bar_height dimension by name. An id of 0 means the
            // dimension was not found.
            int resourceId = this.getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = this.getResources()
                        .getDimensionPixelSize(resourceId);
            }
            // If the lookup fails, returns 0 or throws, a 20 dp fallback is used, for example 60
            // px on a density-3 screen.
            if (statusBarHeight <= 0) {
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setTranslucent(this, true);
        // Registered in onCreate so this activity receives the TrendUpdateParam events it posts
        // itself as well as those from other screens.
        EventBus.getDefault()
                .register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseVideo();
        // Collapses the emoticon keyboard so it is not left open when the user comes back.
        diskeyboard.reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must match the register call in onCreate; otherwise EventBus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault()
                .unregister(this);
        releaseVideo();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Either the parcelable trend or the trend_id string must be present, or initView shows a
        // toast and finishes. A missing position defaults to 0.
        trend = getIntent().getParcelableExtra("TrendsModel");
        trendId = getIntent().getStringExtra("trend_id");
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_newtrenddetail;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        // Sets a white immersive bar with dark status icons so the icons stay visible on the white
        // header.
        setImmersive(this.getResources()
                .getColor(R.color.white), false);
        StatusBarHelper.setStatusBarLightMode(this, true);
        // Gives the status background view exactly the measured status-bar height, so the app bar
        // content starts below the translucent status bar.
        AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(
                AppBarLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight
        );
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        StatusBarHelper.setStatusBarLightMode(this, true);

        // 初始化footer view
        footerView = View.inflate(this, R.layout.footer_trend_detail, null);
        // The footer and its button are built before any data is bound, because handleComments and
        // handleMoreComments attach this view and relabel moreButton.
        moreButton = (RoundButton) footerView.findViewById(R.id.rb_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreComments();
            }
        });

        // 设置数据
        if (trend != null) {
            // An intent trend takes priority over a passed trend_id. The id is overwritten so
            // later navigation uses the model's own id.
            trendId = trend.trendid;
            bindTrendInfo();
            initCommentList();
            initInputBar();
        } else if (!StringUtils.isEmpty(trendId)) {
            // With only an id, the screen stays unbound until the fetch returns; loadTrendById
            // then does the binding and the first comment refresh.
            loadTrendById();
        } else {
            // Neither a trend nor an id was given, so the screen closes at once.
            ToastUtil.showToast("动态异常");
            finish();
        }
    }

    /**
     * Fetches the trend by trendId and then runs the same binding order as the intent path,
     * followed by refreshComments, because initData skipped the refresh while trend was null. A
     * null model does nothing; a failure only shows the server message.
     */
    private void loadTrendById() {
        AnchorVerifyManager.getInstance()
                .getTrendsInfo(trendId, new LoadCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        TrendsModel model = (TrendsModel) data;
                        if (model != null) {
                            trend = model;
                            bindTrendInfo();
                            initCommentList();
                            initInputBar();
                            refreshComments();
                        }
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        ToastUtil.showMessage(errmsg);
                    }
                });
    }

    /**
     * Copies every trend field onto the header views. It calls equals on userid, isfollow and
     * isvideo, so those fields are expected to be non-null.
     */
    private void bindTrendInfo() {
        isSelf = trend.userid.equals(UserSession.getUserid());
        // The avatar skips the memory cache and uses the disk cache for the transformed result. A
        // failed load shows the default head image.
        Glide.with(cirheadpho.getContext())
                .load(trend.smallheadpho)
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .error(R.drawable.head_default)
                .into(cirheadpho);
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentNavigator.openUserInfo(NewTrendDetailActivity.this, trend.userid);
            }
        });
        if (!StringUtils.isEmpty(trend.gender)) {
            ivUsergader.setVisibility(View.VISIBLE);
            if (trend.gender.equals("2")) {
                ivUsergader.setImageResource(R.drawable.ic_userinfo_woman);
            } else {
                ivUsergader.setImageResource(R.drawable.ic_userinfo_man);
            }
        } else {
            ivUsergader.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(trend.nickname)) {
            tvNickname.setText(trend.nickname);
        }
        // Already following the author, or being the author, hides the follow button and marks the
        // user as followed.
        if (trend.isfollow.equals("Y") || isSelf) {
            isFollowed = true;
            arbFollow.setVisibility(View.GONE);
        } else {
            isFollowed = false;
            arbFollow.setVisibility(View.VISIBLE);
        }
        if (isSelf) {
            // INVISIBLE rather than GONE keeps the greeting area's space in the layout for one's
            // own trend.
            layoutSayhellow.setVisibility(View.INVISIBLE);
        } else {
            layoutSayhellow.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(trend.title)) {
            tvTitle.setDesc(trend.title, tvTitle, trend, TextView.BufferType.NORMAL);
        } else {
            tvTitle.setDesc("", tvTitle, trend, TextView.BufferType.NORMAL);
        }

        // The like state is applied only when a like count is present. An is_up of "1" shows the
        // button checked and disabled, so a trend can be liked once from this screen.
        if (!StringUtils.isEmpty(trend.evaluationok)) {
            tvEvaluationok.setText(trend.evaluationok);
            if (!StringUtils.isEmpty(trend.is_up) && trend.is_up.equals("1")) {
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }
        }

        if (!StringUtils.isEmpty(trend.comments)) {
            tvDiscussCount.setText(trend.comments);
        }
        // An isvideo value of "1" means the first picture entry holds the video. Any other value
        // shows the entries in the nine-image grid.
        if (trend.isvideo.equals("1")) {
            videoPlayHelper = VideoPlayerManager.getInstance(trendKey);
            videoPlayHelper.setPlayEnabled(true);

            // Only the first entry is used for the video. Its width and height pick the player's
            // box size in createMediaLayoutParams.
            TrendsModel.PicturesBean threndVideo = trend.pictures == null ? null : trend.pictures.get(0);
            if (threndVideo != null) {
                layoutTrendvideo.setVisibility(View.VISIBLE);
                trendVideoView.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = createMediaLayoutParams(
                        threndVideo.width,
                        threndVideo.height
                );
                // The same 8 dp top and 12 dp side margins are applied in the picture branch, so
                // both media layouts line up.
                layoutParams.topMargin = ScreenUtil.dp2px(this, 8.0F);
                layoutParams.leftMargin = ScreenUtil.dp2px(this, 12.0F);
                layoutParams.rightMargin = ScreenUtil.dp2px(this, 12.0F);
                layoutTrendvideo.setLayoutParams(layoutParams);
                // The cover image is shown as the player thumbnail until playback starts.
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(imageView.getContext())
                        .load(threndVideo.converurl)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .into(imageView);
                trendVideoView.setThumbImageView(imageView);
                // The video loops muted and is tagged with trendKey and the trend id, which the
                // player manager uses to find it for pause, resume and release.
                trendVideoView.setLooping(true);
                trendVideoView.setmNeedMute(true);
                trendVideoView.setKey(trendKey);
                trendVideoView.setPlayTag(trend.trendid);
                // The stream URL is played with caching enabled, using the app's video cache
                // directory.
                trendVideoView.setVideoSource(
                        threndVideo.url, true, FileUtil.getFileByPath(FileUtil.videoCacheDir),
                        ""
                );
                trendVideoView.startPlay();

            } else {
                layoutTrendvideo.setVisibility(View.GONE);
            }
        } else {
            // Without a video, the media container takes the full width and wraps its content, so
            // the grid decides its own height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.topMargin = ScreenUtil.dp2px(this, 8.0F);
            layoutParams.leftMargin = ScreenUtil.dp2px(this, 12.0F);
            layoutParams.rightMargin = ScreenUtil.dp2px(this, 12.0F);
            layoutTrendvideo.setLayoutParams(layoutParams);

            nine.setisSelf(isSelf);
            nine.setVisibility(View.VISIBLE);
            nine.setTrendid(trend.trendid);
            nine.setList(trend.pictures);
            nine.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A video item in the grid plays the picture at the tapped position. Other
                    // items open the preview at the tapped position.
                    if (trend.pictures.get(position).isvideo.equals("1")) {
                        ActivityLauncher.playVideoWithTransition(
                                NewTrendDetailActivity.this,
                                trend.pictures.get(position).url, trend.pictures.get(position).converurl
                        );
                    } else {
                        ActivityLauncher.openTrendsPhotoPreview(
                                NewTrendDetailActivity.this,
                                trend.pictures, position, isSelf
                        );
                    }
                }
            });
        }

        // The extra 4 dp of right padding is added only when online text is present.
        if (!StringUtils.isEmpty(trend.onlineDes)) {
            tvUseronliontimeinfo.setText(trend.onlineDes);
            tvUseronliontimeinfo.setPadding(
                    0, 0, ScreenUtil.dp2px(
                            NewTrendDetailActivity.this,
                            4.0F
                    ), 0
            );
        } else {
            tvUseronliontimeinfo.setText("");
        }

        if (!StringUtils.isEmpty(trend.dist)) {
            tvTrendpublishdistrict.setText(trend.dist);
        } else {
            tvTrendpublishdistrict.setText("");
        }
        if (!StringUtils.isEmpty(trend.timedes)) {
            tvTrendpublishtime.setText(trend.timedes);
        } else {
            tvTrendpublishtime.setText("");
        }

        if (!StringUtils.isEmpty(trend.address)) {
            // The address is shown after a middle dot so it reads as a suffix to the district text
            // beside it.
            tvTrendpublishadress.setText("·" + trend.address);
        } else {
            tvTrendpublishadress.setText("");
        }
    }

    /**
     * initData calls refreshComments, which dereferences trend, only when trend was set from the
     * intent; in the trend_id-only path loadTrendById refreshes once the trend arrives.
     */
    @Override
    protected void initData() {
        if (trend != null) {
            refreshComments();
        }
    }

    @OnClick({R.id.iv_sayhellow, R.id.layout_sayhellow, R.id.tv_sayhellow, R.id.iv_topback, R.id.arb_follow,
              R.id.cirheadpho, R.id.layout_info, R.id.layout_evaluationok, R.id.iv_discussic, R.id.layout_discuss,
              R.id.tv_evaluationok, R.id.sb_evaluationok, R.id.tv_discuss_count, R.id.rl_moreactiion,
              R.id.main_content, R.id.trendvideo_view})
    public void onViewClick(View view) {
        // A single ButterKnife handler for every tappable header and footer view. Cases that need
        // the trend return early while it is still loading.
        switch (view.getId()) {
            case R.id.arb_follow:
                if (trend == null) {
                    return;
                }
                followUser(trend.userid);
                break;
            case R.id.iv_sayhellow:
            case R.id.layout_sayhellow:
            case R.id.tv_sayhellow:
                if (trend == null) {
                    return;
                }
                new SayHellowDialog(trend.userid, trend.nickname, trend.smallheadpho, "5")
                .show(getSupportFragmentManager());
                break;
            case R.id.iv_topback:
                this.finish();
                break;
            case R.id.layout_info:
                if (trend == null) {
                    return;
                }
                IntentNavigator.openUserInfo(NewTrendDetailActivity.this, trend.userid);
                break;

            case R.id.layout_evaluationok:
            case R.id.tv_evaluationok:
            case R.id.sb_evaluationok:
                if (trend == null) {
                    return;
                }
                // An already-liked trend ignores further like taps; the like button is disabled in
                // that state too.
                if ("1".equals(trend.is_up)) {
                    return;
                }
                // Users who do not follow the author see a follow hint, which
                // hideFollowHintRunnable removes after 5 seconds.
                if (!isFollowed) {
                    tvFollowhint.setVisibility(View.VISIBLE);
                    mMainHandler.postDelayed(hideFollowHintRunnable, 5000);
                }
                // An empty or non-numeric evaluationok counts as zero likes.
                int likeCount = 0;
                try {
                    // The current count is passed to likeTrend so it can show count + 1, for
                    // example "12" becomes 13; an empty or bad value starts from 0 and shows 1.
                    likeCount = Integer.valueOf(trend.evaluationok);
                } catch (NumberFormatException e) {
                    likeCount = 0;
                }
                likeTrend(trend.trendid, "Y", likeCount);
                break;
            case R.id.iv_discussic:
            case R.id.tv_discuss_count:
            case R.id.layout_discuss:
                // Any of the comment icons, the count or the comment area opens the emoticon
                // keyboard so the user can type a comment.
                diskeyboard.openKeyboard(this);
                break;

            case R.id.rl_moreactiion:
                if (trend == null) {
                    return;
                }
                new TrendShareNewBottomDialog(NewTrendDetailActivity.this, trend)
                .show(getSupportFragmentManager());
                break;
            case R.id.main_content:
                // Tapping the page background collapses the comment keyboard.
                diskeyboard.reset();
                break;
            case R.id.cirheadpho:
                if (trend == null) {
                    return;
                }
                // A non-empty go_to_live link is routed as a deep link. Otherwise the avatar tap
                // opens the author's profile.
                if (!StringUtils.isEmpty(trend.go_to_live)) {
                    DeepLinkRouter.handleUri(trend.go_to_live, NewTrendDetailActivity.this);
                } else {
                    IntentNavigator.openUserInfo(NewTrendDetailActivity.this, trend.userid);
                }
                break;
            case R.id.trendvideo_view:
                // Passes the trend, its id and the intent position on to the full-screen video
                // detail screen.
                IntentNavigator.openNewTrendVideoDetail(NewTrendDetailActivity.this, trend, trendId, position);
                break;
        }
    }

    /**
     * Pauses only the player registered under trendKey. It does nothing when the trend has no
     * video, because videoPlayHelper is set only in the video branch.
     */
    private void onPauseVideo() {
        if (videoPlayHelper != null) {
            videoPlayHelper.setPlayEnabled(true);
            videoPlayHelper.pauseByKey(trendKey);
        }
    }

    /**
     * Mirror of onPauseVideo, called from onResume, so a looping video restarts when the screen
     * returns to the front.
     */
    private void onResumeVideo() {
        if (videoPlayHelper != null) {
            videoPlayHelper.setPlayEnabled(true);
            videoPlayHelper.resumeByKey(trendKey);
        }
    }

    /**
     * Frees the player registered under trendKey on destroy. The null check skips trends that
     * never created a player.
     */
    private void releaseVideo() {
        if (videoPlayHelper != null) {
            VideoPlayerManager.releaseByKey(trendKey);
        }
    }

    /**
     * Sizes the video box from the media's aspect ratio and the screen width minus 24 dp. Example
     * on a 1080 px wide, density-3 screen: the usable width is 1080 - 72 = 1008, so the default
     * box is 504 x 504.
     */
    public LinearLayout.LayoutParams createMediaLayoutParams(int width, int height) {
        LinearLayout.LayoutParams layoutParams;
        int max = (ScreenUtil.getScreenWidth(NewTrendDetailActivity.this) - ScreenUtil.dp2px(
                NewTrendDetailActivity.this,
                24.0F
        )) / 2;

        if (width != 0 && height != 0) {
            float radio = (float) width / (float) height;
            // Wide media (ratio over 1.3) gets two thirds of the usable width. For 1920x1080 the
            // ratio is about 1.78, maxWidth is 1008/3 = 336, so the box is 672 x 378.
            if (radio > 1.3) {
                int maxWidth = (ScreenUtil.getScreenWidth(NewTrendDetailActivity.this) - ScreenUtil.dp2px(
                        NewTrendDetailActivity.this,
                        24.0F
                )) / 3;
                int maxHeight = (int) ((float) (maxWidth * 2) / radio);
                layoutParams = new LinearLayout.LayoutParams(maxWidth * 2, maxHeight);
            } else if (radio < 0.8) {
                int maxWidth = (ScreenUtil.getScreenWidth(NewTrendDetailActivity.this) - ScreenUtil.dp2px(
                        NewTrendDetailActivity.this,
                        24.0F
                )) / 15;
                int maxHeight = (int) ((float) (maxWidth * 7) / radio);
                layoutParams = new LinearLayout.LayoutParams(maxWidth * 7, maxHeight);
            } else {
                // Ratios from 0.8 to 1.3, and media with a zero width or height (which would break
                // the division), fall back to a half-width square.
                layoutParams = new LinearLayout.LayoutParams(max, max);
            }
        } else {
            layoutParams = new LinearLayout.LayoutParams(max, max);
        }
        return layoutParams;
    }

    /**
     * Builds the comment list once the trend is known. The adapter shares mData, so later updates
     * only need notifyDataSetChanged.
     */
    private void initCommentList() {
        // 初始化RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycler_view.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off, so the list scrolls together with the app bar inside the
        // CoordinatorLayout instead of on its own.
        recycler_view.getRecyclerView()
                .setHasFixedSize(true);
        recycler_view.getRecyclerView()
                .setNestedScrollingEnabled(false);

        // 初始化适配器
        discussAdapter = new ReplyTrendAdapter(
                R.layout.item_trend_detail_discuss,
                mData
        );
        recycler_view.setAdapter(discussAdapter);

        discussAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // mData is the adapter's own list, so the tapped position maps directly to a
                // comment bean.
                TrendDetailEntity.DataBean dataBean = mData.get(position);
                switch (view.getId()) {
                    case R.id.iv_head:
                        IntentNavigator.openUserInfo(NewTrendDetailActivity.this, dataBean.getReplyto_userid());
                        break;
                    case R.id.rb_reply:
                        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                        // The reply button opens a chat with the comment's reply-to user rather
                        // than posting a threaded reply here.
                        otherUserInfoReqParam.userid = dataBean.getReplyto_userid();
                        ChatLauncher.openChat(NewTrendDetailActivity.this, otherUserInfoReqParam);
                        break;
                }

            }
        });
    }

    /**
     * Relabels the footer as finished and removes its click listener, so further taps send no
     * requests.
     */
    private void showNoMoreComments() {
        moreButton.setText("没有更多评论了");
        moreButton.setOnClickListener(null);
    }

    /**
     * Relabels the footer and restores the listener that requests the next page. It is called
     * again after every page that keeps the list at five or more comments.
     */
    private void showLoadMoreButton() {
        moreButton.setText("查看更多");
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreComments();
            }
        });
    }

    /**
     * Loads the first page of comments and replaces whatever is in the list. It dereferences
     * trend, so it may only run after the trend is set.
     */
    public void refreshComments() {
        recycler_view.showLoading();
        // Resetting the cursor makes the request start from the first page instead of after the
        // last loaded comment.
        commentCursor = "";
        AnchorVerifyManager.getInstance()
                .getBlogComment(trend.trendid, commentCursor, new LoadCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        TrendDetailEntity trendDetailEntity = (TrendDetailEntity) data;
                        handleComments(trendDetailEntity);
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        // The callback can arrive after the user has left, so view updates are
                        // skipped once the activity is finishing or destroyed.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        recycler_view.showEmpty();
                    }
                });
    }

    /**
     * Applies a first-page result. An error code, a null result or an empty page shows the empty
     * state; otherwise mData is replaced and the footer is set up.
     */
    private void handleComments(TrendDetailEntity trendDetailEntity) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (trendDetailEntity == null || trendDetailEntity.getErrno() != 0) {
            recycler_view.showEmpty();
            return;
        }
        recycler_view.showContent();
        try {
            List<TrendDetailEntity.DataBean> list = trendDetailEntity.getData();
            if (list == null || list.size() == 0) {
                recycler_view.showEmpty();
            } else {
                // Clearing before adding makes a refresh replace the list rather than duplicate
                // comments already shown.
                mData.clear();
                mData.addAll(list);
                discussAdapter.notifyDataSetChanged();
                // The next load-more request continues from the last comment of this page.
                commentCursor = getLastCommentId();
                // Five or more comments on the first page shows the load-more button; fewer shows
                // the finished label. For example, 3 comments give no load-more option, and 5 give
                // one.
                if (mData.size() >= 5) {
                    // The footer is added only when the adapter has none, so repeated refreshes
                    // never stack duplicate footers.
                    if (discussAdapter.getFooterLayoutCount() <= 0) {
                        discussAdapter.addFooterView(footerView);
                        showLoadMoreButton();
                    } else {
                        showLoadMoreButton();
                    }
                } else {
                    if (discussAdapter.getFooterLayoutCount() <= 0) {
                        discussAdapter.addFooterView(footerView);
                        showNoMoreComments();
                    } else {
                        showNoMoreComments();
                    }
                }
            }

            // 更新评论数量
            updateDiscussCount(trendDetailEntity.getDiscussCount());
            // This activity's own subscriber receives the event as well and overwrites
            // tvDiscussCount with the server's discussion count; other screens showing the trend
            // update from the same event.
            EventBus.getDefault()
                    .post(new TrendParams.TrendUpdateParam(trend.trendid, "update_discuss",
                                               trendDetailEntity.getDiscussCount()
                    ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the id of the last comment in mData, or "" when it is empty. An empty id makes the
     * next request fetch the first page.
     */
    public String getLastCommentId() {
        if (mData == null || mData.size() == 0) {
            return "";
        }
        return mData.get(mData.size() - 1)
                .getId();
    }

    /**
     * Requests the page after commentCursor. A failure only switches the footer to the finished
     * label and leaves the loaded comments in place.
     */
    public void loadMoreComments() {
        AnchorVerifyManager.getInstance()
                .getBlogComment(trend.trendid, commentCursor, new LoadCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        TrendDetailEntity trendDetailEntity = (TrendDetailEntity) data;
                        handleMoreComments(trendDetailEntity);
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        showNoMoreComments();
                    }
                });
    }

    /**
     * Applies a load-more result. An error or an empty page ends paging; otherwise the page is
     * appended and the cursor moves to its last comment.
     */
    private void handleMoreComments(TrendDetailEntity trendDetailEntity) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (trendDetailEntity == null || trendDetailEntity.getErrno() != 0) {
            showNoMoreComments();
            return;
        }

        List<TrendDetailEntity.DataBean> list = trendDetailEntity.getData();
        if (list == null || list.size() == 0) {
            showNoMoreComments();
        } else {
            mData.addAll(list);
            discussAdapter.notifyDataSetChanged();
            commentCursor = getLastCommentId();

            // mData.size() is the running total here, so once five comments are loaded the button
            // stays. Paging ends only on an empty page or an error, for example 5, then 3 more,
            // then an empty page.
            if (mData.size() >= 5) {
                if (discussAdapter.getFooterLayoutCount() <= 0) {
                    discussAdapter.addFooterView(footerView);
                    showLoadMoreButton();
                } else {
                    showLoadMoreButton();
                }
            } else {
                if (discussAdapter.getFooterLayoutCount() <= 0) {
                    discussAdapter.addFooterView(footerView);
                    showNoMoreComments();
                } else {
                    showNoMoreComments();
                }
            }
        }

        // 更新评论数量
        EventBus.getDefault()
                .post(new TrendParams.TrendUpdateParam(trend.trendid, "update_discuss",
                                           trendDetailEntity.getDiscussCount()
                ));
    }

    /**
     * The title shows the server's total while the count label shows how many comments are loaded.
     * With no comments loaded the title is hidden and the label is left unchanged.
     */
    private void updateDiscussCount(int count) {
        if (tvDiscusstitle != null) {
            if (mData.size() != 0) {
                tvDiscusstitle.setText("全部评论(" + count + ")");
                tvDiscusstitle.setVisibility(View.VISIBLE);
                tvDiscussCount.setText(mData.size() + "");
            } else {
                tvDiscusstitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts the typed text as a comment on the current trend, after a rate-limit check under the
     * "livequickmessage" key and a check that the text is not empty.
     */
    private void sendComment() {
        if (PackageUtils.isRateLimited(this, "livequickmessage")) {
            return;
        }

        String msg = diskeyboard.getEtChat()
                .getText()
                .toString();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage("说点什么吧...");
            return;
        }

        AnchorVerifyManager.getInstance()
                .addBlogComment(trend.trendid, msg, new LoadCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ApiResponse apiResponse = (ApiResponse) data;
                        handleCommentResult(apiResponse);
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        // The -8888 error code opens the login dialog; any other failure just
                        // shows the server's message.
                        if (errno == -8888) {
                            PackageUtils.showLoginDialog(NewTrendDetailActivity.this);
                        } else {
                            ToastUtil.showMessage(errmsg);
                        }
                    }
                });
    }

    /**
     * After a successful comment, a list that already has items fetches the page after the cursor
     * rather than reloading everything. An empty list is refreshed from the first page.
     */
    private void handleCommentResult(ApiResponse apiResponse) {
        ToastUtil.showMessage("评论成功");
        if (discussAdapter != null) {
            if (discussAdapter.getData().size() > 0) {
                loadMoreComments();
            } else {
                refreshComments();
            }
        }
    }

    /**
     * Wires the emoticon keyboard: the emoticon text binding, the panel adapter fed by
     * keyboardListener, the send button, a length watcher and the IME send action.
     */
    private void initInputBar() {
        // 绑定表情
        TextViewHelper.bindEditText(diskeyboard.getEtChat());
        diskeyboard.setAdapter(TextViewHelper.createEmoticonAdapter(this, keyboardListener));
        diskeyboard.addOnFuncListener(this);

        // 发送按钮
        diskeyboard.getBtnSend()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (trend == null) {
                            return;
                        }
                        sendComment();
                        // sendComment reads the text before this clears it, so the request carries
                        // the typed message. The keyboard then collapses.
                        diskeyboard.getEtChat()
                                .setText("");
                        diskeyboard.reset();
                    }
                });

        // 输入框监听
        diskeyboard.getEtChat()
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // At 100 or more characters a toast repeats on every further edit. The
                        // watcher does not trim the text.
                        if (s.length() >= maxMessageLength) {
                            ToastUtil.showMessage("最大消息长度" + maxMessageLength);
                        }
                    }
                });

        // 发送完成监听
        diskeyboard.getEtChat()
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The keyboard's send action posts the comment like the send button does,
                        // but leaves the text and the keyboard as they are. Returning true marks
                        // the action as handled.
                        if (actionId == EditorInfo.IME_ACTION_SEND) {
                            if (trend == null) {
                                return true;
                            }
                            sendComment();
                            return true;
                        }
                        // IME_NULL, sent for a hardware Enter key, is also reported as handled, so
                        // it does nothing further. Other actions fall through to the default
                        // handling.
                        return (actionId == EditorInfo.IME_NULL);
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch-down anywhere in the window is checked first, so a tap outside the input
        // area collapses the emoticon keyboard before normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = diskeyboard;
            if (isTouchOutsideEditText(view, event)) {
                diskeyboard.reset();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only for an EditText whose window bounds do not contain the touch; any other
     * view returns false. Example: a view at (0, 1500) sized 1080 x 200 treats y = 1400 as
     * outside. The strict comparisons also count a touch exactly on an edge as outside.
     */
    private boolean isTouchOutsideEditText(View editText, MotionEvent event) {
        if (null != editText && editText instanceof EditText) {
            int[] leftTop = { 0, 0 };
            editText.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + editText.getHeight();
            int right = left + editText.getWidth();
            boolean isInView = event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom;
            return !isInView;
        }
        return false;
    }

    @Override
    public void onFuncChanged(int i) {

    }

    @Override
    public void onFuncHidden() {

    }

    /**
     * Receives like and comment-count updates on the main thread, including those this activity
     * posts itself, and ignores events for other trends. Any exception, such as a null trend or a
     * non-numeric like count, is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(TrendParams.TrendUpdateParam param) {
        try {
            if (isDestroyed() || isFinishing()) {
                return;
            }
            String trendId = param.getTrendid();
            if (!trend.trendid.equals(trendId)) {
                return;
            }

            String type = param.getTrendKey();
            if ("update_like".equals(type)) {
                // The stored count is parsed and then moved by one, for example "12" becomes "13"
                // on a like and "11" on an unlike. The checked state and the enabled state of the
                // like button follow the flag.
                int count = Integer.parseInt(trend.evaluationok);
                if (param.isFlag()) {
                    trend.is_up = "1";
                    trend.evaluationok = "" + (count + 1);
                    tvEvaluationok.setText(trend.evaluationok);
                    sbEvaluationok.setChecked(true);
                    sbEvaluationok.setEnabled(false);
                } else {
                    trend.is_up = "0";
                    trend.evaluationok = "" + (count - 1);
                    tvEvaluationok.setText(trend.evaluationok);
                    sbEvaluationok.setChecked(false);
                    sbEvaluationok.setEnabled(true);
                }
            } else if ("update_discuss".equals(type)) {
                // Keeps the model's comment string and the count label in step with the server's
                // total.
                int count = param.getDiscussCount();
                trend.comments = String.valueOf(count);
                tvDiscussCount.setText(trend.comments);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Sends the like to the server. On success it shows count + 1 and animates the button, then
     * posts update_like, so onEventBus updates trend.evaluationok and disables the button.
     */
    private void likeTrend(final String trendid, final String flag, final int count) {
        UserApi2 trendApi = new UserApi2();
        trendApi.setTrendCmd(trendid, flag, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // count is the value parsed at tap time, so the label always moves up by one from
                // what was shown. Only the "Y" flag is handled; any other flag leaves the screen
                // unchanged.
                int newCount = count + 1;
                if (flag.equals("Y")) {
                    trend.is_up = "1";
                    tvEvaluationok.setText(String.valueOf(newCount));
                    sbEvaluationok.setChecked(true, true);
                    ToastUtil.showMessage("点赞成功");
                    EventBus.getDefault()
                            .post(new TrendParams.TrendUpdateParam(trendid, "update_like", true));
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.showMessage(errmsg);
            }
        });
    }

    /**
     * Follows the trend's author after a rate-limit check under the "follow" key. On success it
     * hides the follow button and posts TrendUserFlagParam for other listeners.
     */
    public void followUser(final String userid) {
        if (PackageUtils.isRateLimited(MiChatApplication.getInstance(), "follow")) {
            return;
        }
        UserApi userApi = new UserApi();
        userApi.followUserByType("thrends", userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.showMessage("关注对方成功");
                updateFollowState(true);
                EventBus.getDefault()
                        .post(new TrendParams.TrendUserFlagParam(userid, false));
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.showMessage(errmsg);
            }
        });
    }

    /**
     * Writes the follow state into the trend model as "Y" or "N" and shows or hides the follow
     * button to match.
     */
    private void updateFollowState(boolean followed) {
        if (followed) {
            arbFollow.setVisibility(View.GONE);
            trend.isfollow = "Y";
        } else {
            arbFollow.setVisibility(View.VISIBLE);
            trend.isfollow = "N";
        }
    }

    /**
     * Opens the report dialog for the given trend id with the report text passed in.
     */
    public void reportTrend(final String trendId, String trendJubao) {
        new AccusationDialog(trendId, "2", trendJubao)
                .show(getSupportFragmentManager());
    }
}
