/*
 * Runs the video speed-matching wait page. It loads match settings from the server, asks for
 * microphone and then camera permission, and joins a match queue. While waiting it shows a radar
 * search with floating avatars and optional looping music, until a partner arrives or a timeout
 * fires. Matching state lives in the shared CallStateManager singleton, and this activity's own
 * flags (callStarted, inCall, callInProgress) decide how stopMatchingAndFinish tears things down.
 * In mode "1", a MatchingCallInfo event leads to a call request, room entry and a success
 * animation that opens the call page; in every mode, call status events move the page between
 * radar, idle, finish and exit.
 */
package com.mm.michat.call.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.MatchCallLog;
import com.mm.michat.call.entity.MatchConfigInfo;
import com.mm.michat.call.entity.MatchingCallInfo;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.event.QuitMatchCallVideoEvent;
import com.mm.michat.call.ui.widget.RadarScanView;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;
import com.mm.michat.home.ui.fragment.FastFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.widget.tagcloudlib.view.TagCloudView;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.ActivityStackHolder;
import unnamed.AppManager;
import unnamed.CallEvent;
import unnamed.CallInfo;
import unnamed.CallLauncher;
import unnamed.CallResponse;
import unnamed.CallResultParser;
import org.greenrobot.eventbus.EventBus;
import unnamed.CallState;
import unnamed.CallStateManager;
import unnamed.CallStatusEvent;
import unnamed.ClickFilter;
import unnamed.CloseTypeHolder;
import unnamed.ConfigApi;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ExtraKeys;
import unnamed.UserApi;
import unnamed.HeadTagsAdapter;
import unnamed.DeepLinkRouter;
import unnamed.DialogHelper;
import unnamed.Logger;
import unnamed.MarqueeTextFactory;
import unnamed.UserApi2;
import unnamed.MatchCallEvent;
import unnamed.FileDownloader2;
import unnamed.AlertDialogBuilder;
import unnamed.PermissionUtils;
import unnamed.CallController;
import unnamed.ResultCallback;
import unnamed.ScreenUtil;
import unnamed.SharedPrefs;
import unnamed.StatusBarHelper;
import unnamed.StatusBarUtil;
import unnamed.StringUtils;
import unnamed.TipDialog;
import unnamed.ToastUtils;
import unnamed.OtherUserInfoDb;
import unnamed.UserPrefs;
import unnamed.WindowHelper;

/**
 * 视频速配等待页,视频匹配,通话匹配都在这个页面
 */
public class MatchVideoCallReadyActivity extends MichatBaseActivity {
    private static final String TAG = MatchVideoCallReadyActivity.class.getSimpleName();
    @BindView(R.id.tv_matchfinishretry)
    public AppCompatTextView tvMatchfinishretry;
    @BindView(R.id.iv_topback)
    public AppCompatImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public AppCompatTextView tvCentertitle;
    @BindView(R.id.iv_toprules)
    public AppCompatImageView ivToprules;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.soulplanetsview)
    public TagCloudView mSoulplanetsview;
    @BindView(R.id.smv_prompt)
    public SimpleMarqueeView smvPrompt;
    @BindView(R.id.laout_prompt)
    public RelativeLayout laoutPrompt;
    @BindView(R.id.iv_headimage)
    public CircleImageView ivHeadimage;
    @BindView(R.id.tv_nickname)
    public AppCompatTextView tvNickname;
    @BindView(R.id.iv_ladyhint)
    public AppCompatImageView ivLadyhint;
    @BindView(R.id.tv_memotext)
    public AppCompatTextView tvMemotext;
    @BindView(R.id.radarscanview)
    public RadarScanView radarscanview;
    //开始区
    @BindView(R.id.layout_beginandcancel)
    public LinearLayout layoutBeginandcancel;
    @BindView(R.id.tv_begin)
    public AppCompatTextView tvBegin;
    @BindView(R.id.tv_earningshintbottom)
    public SimpleMarqueeView tvEarningshintbottom;
    @BindView(R.id.tv_cancel)
    public AppCompatTextView tvCancel;
    @BindView(R.id.layout_buttoncontrol)
    public RelativeLayout layoutButtoncontrol;
    @BindView(R.id.centerselfhead)
    public CircleImageView centerselfhead;
    @BindView(R.id.tv_earningshinttop)
    public AlxUrlTextView tvEarningshinttop;
    @BindView(R.id.centeroppositehead)
    public CircleImageView centeroppositehead;
    @BindView(R.id.layout_bgradar)
    public ConstraintLayout layoutBgradar;
    @BindView(R.id.tv_oppositenickname)
    public AppCompatTextView tvOppositenickname;
    @BindView(R.id.iv_matchsuccesstitle)
    public AppCompatImageView ivMatchsuccesstitle;
    @BindView(R.id.iv_matchsuccesslove)
    public AppCompatImageView ivMatchsuccesslove;
    @BindView(R.id.iv_guidehint)
    public ImageView ivGuideHint;
    @BindView(R.id.tv_selfnickname)
    public AppCompatTextView tvSelfnickname;
    @BindView(R.id.layout_speeddating)
    public ConstraintLayout layoutSpeeddating;
    //等待应答区
    @BindView(R.id.layout_batingcall)
    public LinearLayout layoutBatingcall;
    @BindView(R.id.tv_acceptbatingcall)
    public AppCompatTextView tvAcceptbatingcall;
    @BindView(R.id.tv_cancelbatingcall)
    public AppCompatTextView tvCancelbatingcall;
    //约会成功区
    @BindView(R.id.layout_datingsuccess)
    public LinearLayout layoutDatingsuccess;
    /**
     * Last config accepted by setMatchingData; it stays null if the config request failed or
     * returned null, and the rules button then does nothing.
     */
    MatchConfigInfo matchConfig;
    @BindView(R.id.layout_bgcallfinish)
    public ConstraintLayout layoutBgcallfinish;
    //约会成功区域后面三个头像区域
    @BindView(R.id.layout_head1)
    public RelativeLayout layoutHead1;
    @BindView(R.id.iv_head1)
    public CircleImageView ivHead1;
    @BindView(R.id.layout_head2)
    public RelativeLayout layoutHead2;
    @BindView(R.id.iv_head2)
    public CircleImageView ivHead2;
    @BindView(R.id.layout_head3)
    public RelativeLayout layoutHead3;
    @BindView(R.id.iv_head3)
    public CircleImageView ivHead3;
    @BindView(R.id.civ_matchfinishhead)
    public CircleImageView civMatchfinishhead;
    @BindView(R.id.tv_matchfinishnickname)
    public AppCompatTextView tvMatchfinishnickname;
    @BindView(R.id.ll_matchfinishfollow)
    public LinearLayout llMatchfinishfollow;
    @BindView(R.id.iv_closematch)
    public AppCompatImageView ivClosematch;
    @BindView(R.id.tv_matchfinishtimestr)
    public AppCompatTextView tvMatchfinishtimestr;
    @BindView(R.id.tv_matchfinishtime)
    public AppCompatTextView tvMatchfinishtime;
    @BindView(R.id.iv_matchmusic)
    public ImageView ivMatchmusic;
    @BindView(R.id.iv_statusbg)
    public AppCompatImageView ivStatusbg;
    @BindView(R.id.iv_statusbg2)
    public AppCompatImageView ivStatusbg2;
    /**
     * Built-in marquee tips, used by setRollingInfo whenever the server sends no non-empty
     * matchSuccess_Cdr list.
     */
    public String matchTips[] = new String[]{
            "快来锁定身边缘分，遇见有趣的人",
            "聊天真诚主动，你的受欢迎程度会更高",
            "与在线用户实时匹配，聊天回复率翻倍",
            "匹配懂你的人，满足你的表达欲"
    };
    /**
     * A fixed-size list view over matchTips until setRollingInfo replaces it with a server list;
     * the last non-empty list is kept so a later empty update still has something to show.
     */
    public List<String> rollingInfos = Arrays.asList(matchTips);
    /**
     * Stays null until showEarningsHints receives a non-empty list.
     */
    public List<String> earningsHints = null;
    /**
     * Replaced wholesale by setmMatchHeadphoList, so it may become null when the config or a
     * MatchCallLog event carries no list.
     */
    public List<String> matchHeadphos = new ArrayList<>();

    MatchingCallInfo matchingInfo = null;
    /**
     * Also gates the music calls in onResume and onPause, so music only follows the page lifecycle
     * after a queue join succeeded; stopMatchQueue clears it.
     */
    boolean callStarted = false;//表示是否已经发起匹配

    /**
     * Set by a call status 3 event and cleared by status 4. While it is set, stopMatchingAndFinish
     * leaves the queue and the call untouched and only closes the page when asked to stop the
     * queue.
     */
    boolean callInProgress = false;

    /**
     * Set once a call request succeeds in startMatchCall and cleared by a failed room entry, by
     * stopMatchingAndFinish after ending the call, and by status 4; while true,
     * showIdleState(boolean) leaves the avatar cloud view as it is.
     */
    private boolean inCall = false;//一对一匹配时表示是否在通话

    /**
     * Static, so the value outlives this activity instance; zero or less means startMatchRequest
     * schedules no timeout at all.
     */
    private static int matchTimeout = 0; //匹配等待超时时间（秒）

    /**
     * Static and guarded by the synchronized start and cancel methods; a new timer always replaces
     * the previous one, so at most one timeout is pending.
     */
    public static Timer matchTimer; //匹配等候计时器
    //通过handler处理timer多线程时间同步处理问题
    Handler timeoutHandler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (CallStateManager.getInstance().isMatching()) {
                    //超时停止匹配
                    MatchVideoCallReadyActivity.this.stopMatchingAndFinish(true, true, true, "");
                }
            }
            super.handleMessage(msg);
        }
    };
    boolean musicEnabled = true;
    MediaPlayer mediaPlayer = null;
    boolean backToFront = false;
    boolean musicPlayable = false;

    /**
     * Fallback of 0.6 is reused by readScreenBrightness when the system setting cannot be read.
     */
    private float brightness = 0.6f;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        StatusBarUtil.setupWindow(this);
        brightness = readScreenBrightness();//保存当前的屏幕亮度
        StatusBarUtil.setBrightness(this, brightness);
        StatusBarUtil.disableAutoBrightness();
    }

    /**
     * The system stores brightness as an integer from 0 to 255, which is scaled to 0..1 here; a
     * stored 153 gives 153 / 255 = 0.6. If the setting is missing, the exception is printed and
     * the 0.6 default is returned.
     */
    public float readScreenBrightness() {
        float curBrightnessValue = 0.6f;
        try {
            curBrightnessValue = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
            curBrightnessValue = curBrightnessValue / 255f;
            Logger.d("亮度变化" + curBrightnessValue);
        } catch (android.provider.Settings.SettingNotFoundException e) {
            // 能走到这里，说明出了问题
            e.printStackTrace();
        }
        return curBrightnessValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before any match or call event can arrive; every subscriber
        // below also checks isFinishing or isDestroyed because replies may land late.
        EventBus.getDefault().register(this);
        StatusBarHelper.setStatusBarLightMode(this,false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only mode "1" resumes music here, and only when a track was prepared, the user has music
        // on and a queue join succeeded; the icon switches to the "off" image because it shows the
        // action a tap would take.
        if (musicPlayable && UserPrefs.getMatchMode().equals("1")) {
            if (musicEnabled && callStarted) {
                ivMatchmusic.setImageResource(R.drawable.music_off);
                startMusic();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirror of onResume: the same three conditions must hold, so music paused here is the
        // music onResume restarts.
        if (musicPlayable && UserPrefs.getMatchMode().equals("1")) {
            if (musicEnabled && callStarted) {
                ivMatchmusic.setImageResource(R.drawable.music_on);
                pauseMusic();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing first leaves mediaPlayer null, so any later startMusic or pauseMusic call
        // falls through their null checks.
        releaseMusic();
        // A match still running after the page closed keeps its timeout, which ends that match.
        if (!CallStateManager.getInstance().isMatching()) {
            cancelMatchTimer();
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // True when the page is reopened from elsewhere while a match may still be running;
        // showIdleState then resumes the radar view instead of offering the begin button.
        backToFront = getIntent().getBooleanExtra("backtofront", false);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initView() {
        super.initView();
        setImmersive(getResources().getColor(R.color.white), false);
        WindowHelper.setFullScreen(this, false);
        // Both status background images get top padding equal to the status bar height, because
        // the window is set up to draw behind the status bar.
        ivStatusbg.setPadding(0, DensityUtil.getStatusBarHeight(), 0, 0);
        ivStatusbg2.setPadding(0, DensityUtil.getStatusBarHeight(), 0, 0);
        // Config loading is started only after all views are bound, since its callbacks and setup
        // touch many of them.
        loadMatchConfig();
    }

    private void loadMatchConfig() {
        // Music is on by default and the choice is persisted by the music button; the player is
        // created here but only gets a data source once a track is ready in startMusicPlayback.
        musicEnabled = new SharedPrefs(SharedPrefs.PREF_NAME).getBoolean("KEY_MATCHMUSIC_PLAY", true);
        mediaPlayer = new MediaPlayer();
        if (musicEnabled) {
            // The icon shows the opposite action: with music enabled the "off" image is shown,
            // meaning a tap turns it off.
            ivMatchmusic.setImageResource(R.drawable.music_off);
        } else {
            ivMatchmusic.setImageResource(R.drawable.music_on);
        }

        Glide.with(MatchVideoCallReadyActivity.this)
                .load(UserPrefs.getAvatar())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(R.drawable.head_default)
                .priority(Priority.HIGH)
                .into(centerselfhead);
        //获取匹配配置信息
        new ConfigApi().getMatchConfig("2", new ResultCallback() {
            @Override
            public void onSuccess(final Object data) {
                onConfigLoaded((MatchConfigInfo) data);
            }

            public void onConfigLoaded(MatchConfigInfo matchConfigInfo) {
                // The reply can arrive after the page has closed; applying the config then would
                // touch views of a dead activity, so it is dropped.
                if (isFinishing() || isDestroyed())
                    return;
                setMatchingData(matchConfigInfo);
            }

            @Override
            public void onFail(int errno, String message) {
                // errno -1 is treated as a network failure and gets a fixed message; any other
                // code shows the server's message text.
                if (errno == -1) {
                    ToastUtils.showShort("网络连接失败,请重试");
                } else {
                    ToastUtils.showShort(message);
                }
                // Even without a config the begin button is shown, so the user can still start
                // matching; matchTimeout then keeps its previous static value.
                showIdleState();
            }
        });
    }

    /**
     * A null config returns early and leaves the page as it was.
     */
    public void setMatchingData(MatchConfigInfo matchConfigInfo) {
        if (matchConfigInfo == null) {
            return;
        }
        this.matchConfig = matchConfigInfo;
        // Written to the static field that startMatchRequest later reads to decide whether and
        // when to arm the timeout timer.
        matchTimeout = matchConfigInfo.matchTimeout;
        mSoulplanetsview.setAdapter(new HeadTagsAdapter(matchConfigInfo.matchHeadphoPv, matchConfigInfo.matchCallTxt));
        // Music download or cached playback starts as soon as the config arrives, so the track is
        // usually prepared before the user presses begin.
        playMatchMusic(matchConfigInfo.matchMusic);
        Glide.with(MatchVideoCallReadyActivity.this)
                .load(UserPrefs.getAvatar())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(R.drawable.head_default)
                .priority(Priority.HIGH)
                .into(centerselfhead);
        setmMatchHeadphoList(matchConfigInfo.matchHeadphoPv);
        setRollingInfo(matchConfigInfo.matchSuccess_Cdr);
        // With no rotationHint block, the bottom earnings marquee is hidden outright instead of
        // keeping earlier hints.
        if (matchConfigInfo.rotationHint != null) {
            showEarningsHints(matchConfigInfo.rotationHint.tips);
        } else {
            tvEarningshintbottom.setVisibility(View.GONE);
        }
        //规则说明
        if (!StringUtils.isEmpty(matchConfigInfo.ruleExplainUrl)) {
            ivToprules.setVisibility(View.VISIBLE);
        } else {
            ivToprules.setVisibility(View.GONE);
        }

        //设置最初的状态
        showIdleState();

    }

    /**
     * 设置最初的状态,要根据当前用户的配置型号和当前状态去设置
     */
    public void showIdleState() {
        // In mode "2", a page that is neither reopened nor already matching just offers the begin
        // button. Otherwise the running search is shown again, with the lady hint, and a reopened
        // page posts MatchCallEvent(false). Every other mode shows the begin button plus the
        // one-time guide hint.
        if (UserPrefs.getMatchMode().equals("2")) {
            if (!backToFront && !CallStateManager.getInstance().isMatching()) {
                tvBegin.setVisibility(View.VISIBLE);
            } else {
                showRadarSearching();
                showLadyHint();
                if (backToFront) {
                    EventBus.getDefault().post(new MatchCallEvent(false));
                }
            }
        } else {
            tvBegin.setVisibility(View.VISIBLE);
            showGuideHint();
        }
    }

    /**
     * 设置跑马灯滚动数据
     */
    public void setRollingInfo(List<String> matchSuccess_Cdr) {
        // Uses the server list when it has entries and keeps it for later calls; otherwise falls
        // back to the current rollingInfos, which start as the four built-in tips. The prompt area
        // is hidden only when neither list has entries.
        if (matchSuccess_Cdr != null && matchSuccess_Cdr.size() > 0) {
            this.rollingInfos = matchSuccess_Cdr;
            MarqueeTextFactory simpleBannerTextFactory = new MarqueeTextFactory(MatchVideoCallReadyActivity.this);
            simpleBannerTextFactory.setData(rollingInfos);
            smvPrompt.setMarqueeFactory(simpleBannerTextFactory);
            smvPrompt.startFlipping();
            laoutPrompt.setVisibility(View.VISIBLE);
        } else if (rollingInfos != null && rollingInfos.size() > 0) {
            MarqueeTextFactory simpleBannerTextFactory = new MarqueeTextFactory(MatchVideoCallReadyActivity.this);
            simpleBannerTextFactory.setData(rollingInfos);
            smvPrompt.setMarqueeFactory(simpleBannerTextFactory);
            smvPrompt.startFlipping();
            laoutPrompt.setVisibility(View.VISIBLE);
        } else {
            smvPrompt.stopFlipping();
            laoutPrompt.setVisibility(View.GONE);
        }
    }

    /**
     * 设置挣钱提示信息
     */
    public void showEarningsHints(List<String> hints) {
        // A non-empty list is stored and flipped in the bottom marquee; when no hints were ever
        // stored and the new list is null or empty, flipping stops and the marquee is hidden.
        if (hints != null && hints.size() > 0) {
            this.earningsHints = hints;
            MarqueeTextFactory simpleBannerTextFactory = new MarqueeTextFactory(MatchVideoCallReadyActivity.this);
            simpleBannerTextFactory.setData(earningsHints);
            tvEarningshintbottom.setMarqueeFactory(simpleBannerTextFactory);
            tvEarningshintbottom.startFlipping();
            tvEarningshintbottom.setVisibility(View.VISIBLE);
        } else if (earningsHints != null && earningsHints.size() > 0) {
            MarqueeTextFactory simpleBannerTextFactory = new MarqueeTextFactory(MatchVideoCallReadyActivity.this);
            simpleBannerTextFactory.setData(rollingInfos);
            tvEarningshintbottom.setMarqueeFactory(simpleBannerTextFactory);
            tvEarningshintbottom.startFlipping();
            tvEarningshintbottom.setVisibility(View.VISIBLE);
        } else {
            tvEarningshintbottom.stopFlipping();
            tvEarningshintbottom.setVisibility(View.GONE);
        }
    }

    /**
     * 设置匹配头像墙数据
     */
    public void setmMatchHeadphoList(List<String> matchHeadphoPv) {
        // Fills the three avatar slots by index. A list shorter than three makes get() throw
        // IndexOutOfBoundsException, which the empty catch absorbs. For example, with one entry
        // only ivHead1 is loaded and the other two slots are not touched. A null list skips all
        // three.
        this.matchHeadphos = matchHeadphoPv;
        try {
            if (matchHeadphos != null && matchHeadphos.get(0) != null) {
                Glide.with(MatchVideoCallReadyActivity.this)
                        .load(matchHeadphos.get(0))
                        .into(ivHead1);
            }
            if (matchHeadphos != null && matchHeadphos.get(1) != null) {
                Glide.with(MatchVideoCallReadyActivity.this)
                        .load(matchHeadphos.get(1))
                        .into(ivHead2);
            }
            if (matchHeadphos != null && matchHeadphos.get(2) != null) {
                Glide.with(MatchVideoCallReadyActivity.this)
                        .load(matchHeadphos.get(2))
                        .into(ivHead3);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 匹配到男生时，设置两侧头像和名字
     */
    public void setManMatchUserInfo(MatchingCallInfo matchedCallInfo) {
        if (!StringUtils.isEmpty(matchedCallInfo.getHeadUrl())) {
            Glide.with(MatchVideoCallReadyActivity.this)
                    .load(UserPrefs.getAvatar())
                    .error(R.drawable.head_default)
                    .into(centerselfhead);
        }
        // Empty nicknames leave the name views with whatever text they already held.
        if (!StringUtils.isEmpty(UserPrefs.getNickname())) {
            tvSelfnickname.setText(UserPrefs.getNickname());
        }

        if (!StringUtils.isEmpty(matchedCallInfo.getHeadUrl())) {
            Glide.with(MatchVideoCallReadyActivity.this)
                    .load(matchedCallInfo.getHeadUrl())
                    .error(R.drawable.head_default)
                    .into(centeroppositehead);
        }
        if (!StringUtils.isEmpty(matchedCallInfo.getNickName())) {
            tvOppositenickname.setText(matchedCallInfo.getNickName());
        }
    }

    /*请求通话匹配前，需要视频，音频权限*/
    private void requestMatchPermissions() {
        // Permissions are asked one at a time, microphone first under request code 1006, then
        // camera under 1007. The match request only starts once both are held, either here or from
        // onPermissionsGranted.
        if (!PermissionUtils.hasPermissions(MatchVideoCallReadyActivity.this, audioPerms)) {
            PermissionUtils.requestPermissions(MatchVideoCallReadyActivity.this, "视频速配需要麦克风权限", 1006, audioPerms);
        } else if (!PermissionUtils.hasPermissions(MatchVideoCallReadyActivity.this, cameraPerms)) {
            PermissionUtils.requestPermissions(MatchVideoCallReadyActivity.this, "视频速配需要摄像头权限", 1007, cameraPerms);
        } else {
            startMatchRequest();
        }
    }

    public void startMatchRequest() {
        // Two guards run before the server is contacted: a pending video chat blocks matching, and
        // so does any non-zero networkStatus, which this code treats as an ongoing call.
        if (LiveConstants.isVideoChatWaiting) {
            ToastUtils.showShort("视频聊等待中，请结束视频聊后使用该功能");
            return;
        }
        if (MiChatApplication.networkStatus != 0) {
            ToastUtils.showShort("当前正在通话中，请结束通话后使用视频速配");
            return;
        }
        // Joining the queue is asynchronous; the local matching state and UI change only after the
        // server accepts the join.
        UserApi2.getInstance().joinInviteCallQueue("join", new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (isFinishing() || isDestroyed())
                    return;
                // The shared state is prepared before matching is flagged true, since the timeout
                // handler and the event subscribers all read isMatching to decide whether to act.
                CallStateManager.getInstance().prepareMatching();
                CallStateManager.getInstance().setMatching(true);
                showRadarSearching();
                callStarted = true;
                // Example: a config matchTimeout of 30 arms a timer for 30 * 1000 = 30000 ms; a
                // value of 0 means the search waits with no timeout.
                if (matchTimeout > 0) {
                    startMatchTimer();
                }
            }

            @Override
            public void onFail(int errno, String message) {
                callStarted = false;
                // Codes -805 and -807 fail silently. Code 502 carries a link in its message, which
                // is routed as a deep link. Code -1 is a network failure, and anything else shows
                // the server text.
                if (errno != -805 && errno != -807) {
                    if (errno == 502) {
                        if (message != null) {
                            DeepLinkRouter.handleUri(message, MiChatApplication.getInstance());
                        }
                    } else if (errno == -1) {
                        ToastUtils.showShort("网络连接失败，请重试");
                    } else {
                        ToastUtils.showShort(message);
                    }
                }
            }
        });
    }

    /**
     * 显示搜索雷达和配对头像动画，显示停止按钮，播放音乐
     */
    public void showRadarSearching() {
        // The radar and pair animation run only when the radar view is bound; the button and music
        // changes below apply either way.
        if (radarscanview != null) {
            radarscanview.setVisibility(View.VISIBLE);
            radarscanview.setSearching(true);
            showPairAnimation();
        }
        // Setting this flag makes showGuideHint skip its hint from now on, so the guide arrow
        // appears only until the user's first search.
        new SharedPrefs(SharedPrefs.PREF_NAME).put("KEY_ONCE_MATCHHINT_MAN", true);
        layoutBeginandcancel.setVisibility(View.VISIBLE);
        tvBegin.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        layoutBatingcall.setVisibility(View.GONE);
        // The music icon and playback appear only once a track was prepared successfully; playback
        // further depends on the user's saved music choice.
        if (musicPlayable) {
            ivMatchmusic.setVisibility(View.VISIBLE);
            if (musicEnabled)
                startMusic();
        }
        centerselfhead.setVisibility(View.VISIBLE);
        mSoulplanetsview.setVisibility(View.GONE);
        ivGuideHint.clearAnimation();
        ivGuideHint.setVisibility(View.GONE);
    }

    /**
     * 匹配等待超时计时
     */
    public synchronized void startMatchTimer() {
        // Any earlier timer is cancelled first, so pressing begin twice cannot leave two timeouts
        // pending.
        cancelMatchTimer();
        matchTimer = new Timer();
        matchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timeoutHandler.sendEmptyMessage(0); //达到超时时间，通过Handle发送停止等待超时消息出来
            }
        }, matchTimeout * 1000);
    }

    /**
     * Safe to call repeatedly: a null timer is skipped, and the field is cleared so the next start
     * creates a fresh Timer.
     */
    public synchronized void cancelMatchTimer() {
        if (matchTimer != null) {
            matchTimer.cancel();
            matchTimer = null;
        }
    }

    /**
     * Returns the UI to the pre-search layout. In mode "1" with no call running, stopCalling
     * decides whether the avatar cloud is shown (false) or hidden (true). Music is paused but not
     * released, so a later search can resume it.
     */
    public void showIdleState(boolean stopCalling) {
        if (radarscanview != null) {
            radarscanview.setVisibility(View.GONE);
            radarscanview.setSearching(false);
            hidePairAnimation();
        }
        layoutBeginandcancel.setVisibility(View.VISIBLE);
        tvBegin.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        if (UserPrefs.getMatchMode().equals("1") && !inCall) {
            if (!stopCalling) {
                mSoulplanetsview.setVisibility(View.VISIBLE);
            } else {
                mSoulplanetsview.setVisibility(View.GONE);
            }
        }
        if (musicPlayable) {
            pauseMusic();
        }
        ivMatchmusic.setVisibility(View.GONE);
        centerselfhead.setVisibility(View.GONE);
        ivGuideHint.clearAnimation();
        ivGuideHint.setVisibility(View.GONE);
    }

    /**
     * 判断是否要停止匹配，然后结束此页面
     */
    public void stopMatchingAndFinish(boolean stopMatchingQueue,
                                      boolean autoFinish,
                                      boolean timeout,
                                      String notice) {
        // Three callers set the flags differently. The back button and top arrow pass (stop queue,
        // no auto-finish); the cancel button passes (keep page, auto-finish); the timeout passes
        // all three true. The notice text is shown only on the non-"1" auto-finish path.
        Logger.d("matchtest", "stopMatchingAndFinish");
        // During an active call, only callers asking to stop the queue close the page; the queue
        // and call are left to the call page.
        if (!callInProgress) {
            if (UserPrefs.getMatchMode().equals("1")) {
                // Mode "1" ends any joined call room first, using the room id kept in callInfo,
                // before leaving the queue.
                if (inCall) {
                    CallController.getInstance().endCall2(callInfo.aVRoomID, false);
                    inCall = false;
                }
                Logger.d("Matchtest","stopMatchingAndFinish 516");
                if (CallStateManager.getInstance().isMatching()) {
                    if (stopMatchingQueue) {
                        if (timeout) {
                            ToastUtils.showShort("超时等待,还没排到人,玩玩其他的吧");
                        } else {
                            ToastUtils.showShort("退出视频速配");
                        }
                    }
                }
                // Example for the cancel button in mode "1": stopMatchQueue(false) returns the
                // page to idle with the avatar cloud visible, and the page stays open because
                // stopMatchingAndFinish was not asked to stop the queue.
                stopMatchQueue(stopMatchingQueue);
                if (stopMatchingQueue) {
                    finish();
                }
            } else {
                // With auto-finish the queue is left, a notice or the default exit toast is shown
                // and CallLauncher.exitMatch runs before the page closes.
                if (autoFinish) {
                    stopMatchQueue(stopMatchingQueue);
                    if (!TextUtils.isEmpty(notice)) {
                        ToastUtils.showShort(notice);
                    } else {
                        ToastUtils.showShort("退出视频速配");
                    }
                    CallLauncher.exitMatch(this);
                } else {
                    // Without auto-finish, matching stays flagged in CallStateManager; a
                    // MatchCallEvent(true) is posted before the page closes.
                    if (CallStateManager.getInstance().isMatching()) {
                        EventBus.getDefault().post(new MatchCallEvent(true));
                    }
                }
                finish();
            }
        } else if (stopMatchingQueue) {
            // Reached only while a call is in progress and the caller asked to stop the queue.
            finish();
        }
    }

    /**
     * 停止匹配，状态变为准备状态
     */
    public void stopMatchQueue(boolean stopCalling) {
        // callStarted is cleared first so onResume and onPause stop touching music. Then the
        // shared matching flag, queue membership and match info are reset in that order, and
        // finally the UI returns to idle.
        Logger.d("Matchtest","stopMatchQueue 549");
        callStarted = false;
        CallStateManager.getInstance().setMatching(false);
        CallStateManager.getInstance().leaveMatchQueue();
        CallStateManager.getInstance().resetMatchInfo();
        showIdleState(stopCalling);
    }

    protected void showTipDialog(String title, String message, boolean ispingbi) {
        // ispingbi is passed straight to TipDialog; the quit event passes true and the rules
        // button passes false.
        new TipDialog(MatchVideoCallReadyActivity.this, title, message, ispingbi).show();
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown max:" + KeyCode);
        // The hardware back key behaves exactly like the top back arrow and always consumes the
        // event, so the default back handling never runs.
        if (KeyCode == KeyEvent.KEYCODE_BACK) {
            stopMatchingAndFinish(true, false, false, "");
            return true;
        } else {
            return super.onKeyDown(KeyCode, event);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_match_videocall_ready;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @OnClick({R.id.iv_closematch, R.id.iv_topback, R.id.iv_toprules, R.id.tv_begin, R.id.tv_cancel, R.id.iv_matchmusic, R.id.ll_matchfinishfollow, R.id.tv_matchfinishretry, R.id.tv_acceptbatingcall, R.id.tv_cancelbatingcall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                stopMatchingAndFinish(true, false, false, "");
                break;
            case R.id.iv_toprules:
                // Rapid repeat taps on the rules icon are dropped so only one rules dialog opens.
                if (ClickFilter.isFastDoubleClick(view.getId())) {
                    break;
                }
                if (matchConfig != null && !StringUtils.isEmpty(matchConfig.ruleExplainUrl))
                    showTipDialog("规则说明", matchConfig.ruleExplainUrl, false);
                break;
            case R.id.tv_begin:
                // Beginning always goes through the permission chain rather than straight to
                // startMatchRequest.
                requestMatchPermissions();
                break;
            case R.id.tv_cancel:
                // Cancel keeps the page open in mode "1" but, with auto-finish set, closes it in
                // other modes.
                stopMatchingAndFinish(false, true, false, "");
                break;
            case R.id.iv_matchmusic:
                // The toggle persists the choice under KEY_MATCHMUSIC_PLAY, which loadMatchConfig
                // reads on the next visit; starting music only plays if a track was prepared
                // earlier.
                if (musicEnabled) {
                    SharedPrefs sp = new SharedPrefs(SharedPrefs.PREF_NAME);
                    sp.put("KEY_MATCHMUSIC_PLAY", false);
                    ivMatchmusic.setImageResource(R.drawable.music_on);
                    musicEnabled = false;
                    pauseMusic();
                } else {
                    SharedPrefs sp = new SharedPrefs(SharedPrefs.PREF_NAME);
                    sp.put("KEY_MATCHMUSIC_PLAY", true);
                    ivMatchmusic.setImageResource(R.drawable.music_off);
                    musicEnabled = true;
                    startMusic();
                }

                break;
            case R.id.iv_closematch:
                // Closing the finish card returns to the idle avatar cloud without starting a new
                // search.
                layoutBgcallfinish.setVisibility(View.GONE);
                mSoulplanetsview.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_matchfinishfollow:
                // The follow button hides immediately, so a second tap cannot send a second
                // request; matchedUserId was set when the finish card was filled.
                llMatchfinishfollow.setVisibility(View.GONE);
                followUser(matchedUserId);
                break;
            case R.id.tv_matchfinishretry:
                // Retry hides the finish card and reruns the permission check before joining the
                // queue again.
                layoutBgcallfinish.setVisibility(View.GONE);
                requestMatchPermissions();
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger.d("PERMISSIONTEST", "requestCode" + requestCode);
        // After microphone approval (1006) the camera is checked next, and matching starts only
        // once it is held. After camera approval (1007) matching starts directly, since the
        // microphone was granted first.
        switch (requestCode) {
            case 1006:
                if (PermissionUtils.hasPermissions(MatchVideoCallReadyActivity.this, cameraPerms)) {
                    startMatchRequest();
                } else {
                    Logger.d("PERMISSIONTEST", "没有视频权限，去申请");
                    PermissionUtils.requestPermissions(MatchVideoCallReadyActivity.this, "视频速配需要摄像头权限", 1007, cameraPerms);
                }
                break;
            case 1007:
                startMatchRequest();
                break;
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Each denial opens the dialog for the matching permission; the user then has to grant it
        // in system settings and press begin again.
        switch (requestCode) {
            case 1006:
                showMicPermissionDialog();
                break;
            case 1007:
                showVideoPermission();
                break;
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside; the positive button routes to an internal
     * settings link for sound, and any failure building or showing it is only logged.
     */
    public void showMicPermissionDialog() {
        try {
            AlertDialogBuilder permissionDialog = new AlertDialogBuilder(MatchVideoCallReadyActivity.this).builder();
            permissionDialog.setCancelable(false);
            permissionDialog.setTitle("麦克风权限获取失败");
            permissionDialog.setMsg("使用视频速配功能需要麦克风权限，请前往系统设置设置");
            permissionDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri("in://power?type=sound", MatchVideoCallReadyActivity.this);
                }
            });
            permissionDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionDialog.dismiss();
                }
            });
            permissionDialog.show();
        } catch (Exception ce) {
            Logger.e(ce.getMessage());
        }
    }

    public void showVideoPermission() {
        // A BACKGROUND close type is posted before the camera dialog is shown.
        EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));

        try {
            AlertDialogBuilder permissionDialog = new AlertDialogBuilder(MatchVideoCallReadyActivity.this).builder();
            permissionDialog.setCancelable(false);
            permissionDialog.setTitle("摄像头启动失败");
            permissionDialog.setMsg("使用视频速配功能需要摄像头权限，请前往系统设置设置");
            permissionDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri("in://power?type=camera", MatchVideoCallReadyActivity.this);
                }
            });
            permissionDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionDialog.dismiss();
                }
            });
            permissionDialog.show();
        } catch (Exception ce) {
            Logger.e(ce.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MatchingCallInfo matchedCallInfo) {
        // Ignored unless this page is alive, still matching and not already in a call, so a late
        // match push after cancel or timeout does not start a call.
        if (isFinishing() || isDestroyed())
            return;
        if (!CallStateManager.getInstance().isMatching())
            return;
        if (MiChatApplication.networkStatus != 0) {
            return;
        }
        // Only mode "1" starts a call from a match push; in other modes this event is ignored.
        if (UserPrefs.getMatchMode().equals("1")) {
            if (matchedCallInfo != null) {
                matchingInfo = matchedCallInfo;
                startMatchCall(matchingInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(QuitMatchCallVideoEvent quitMatchCallVideoEvent)
    {
        // The quit event is acted on only while matching; show_tips == 1 shows the tips in a
        // dialog, and the same tips are passed on as the exit notice.
        if (isFinishing() || isDestroyed())
            return;
        if (CallStateManager.getInstance().isMatching()) {
            if (quitMatchCallVideoEvent.show_tips == 1) {
                showTipDialog("提示", quitMatchCallVideoEvent.tips, true);
            }
            stopMatchingAndFinish(false, true, false, quitMatchCallVideoEvent.tips);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MatchCallLog matchCallLogEvent) {
        // While matching, a fresh log refreshes the avatar slots and marquee; setRollingInfo keeps
        // the current list if the log has none.
        if (isFinishing() || isDestroyed())
            return;
        if (matchCallLogEvent != null && CallStateManager.getInstance().isMatching()) {
            setmMatchHeadphoList(matchCallLogEvent.matchHeadphoPv);
            setRollingInfo(matchCallLogEvent.matchSuccess_Cdr);
        }
    }

    void startMatchCall(MatchingCallInfo matchedCallInfo) {
        // The same networkStatus guard as startMatchRequest, repeated because the match event can
        // arrive well after the search started.
        if (MiChatApplication.networkStatus != 0) {
            ToastUtils.showShort("正在通话中,须结束当前通话!");
            return;
        }

        // A match without a target user id is ignored; the global callUserId is set before the
        // request so later lookups use it.
        if (!StringUtils.isEmpty(matchedCallInfo.getToUserid())) {
            CallState.callUserId = matchedCallInfo.getToUserid();
            EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.MAKECALL));
            // The server checks the call before any local call state is built; the callback fields
            // captured here are used only after success.
            UserApi2.getInstance().sendSomeCallRequest(UserPrefs.getUserid(), CallState.callUserId, ExtraKeys.SCENE_MATCH_VIDEO, "Y", "", matchedCallInfo.getCallid(), new ResultCallback<String>() {
                @Override
                public void onSuccess(final String data) {
                    if (isDestroyed() || isFinishing())
                        return;
                    Log.i(TAG, " remote getBeforCallCheck data = " + data);
                    String userInfo = "";
                    // The custom call message prefers stored profile JSON for the partner;
                    // otherwise it is built from the match's nickname and avatar, and if both are
                    // missing it stays an empty string.
                    if (OtherUserInfoDb.queryOtherUserInfo(CallState.callUserId) != null) {
                        userInfo = OtherUserInfoDb.queryOtherUserInfo(CallState.callUserId).json; //获取通话自定义消息
                        Logger.d("userinfo=" + userInfo);
                    } else if (!StringUtils.isEmpty(matchedCallInfo.getToUserid())) {
                        SendCallCustomParam msg = new SendCallCustomParam();
                        msg.nickname = matchedCallInfo.getNickName();
                        msg.headpho = matchedCallInfo.getHeadUrl();
                        Gson gson = new Gson();
                        userInfo = gson.toJson(msg, SendCallCustomParam.class);
                        Logger.d("userinfo=" + userInfo);
                    } else {
                        Logger.d("nickname=" + null);
                    }
                    // The response may fail to parse; in that case a default maximum call time is
                    // used and price, tips and source stay as reset.
                    CallResponse callResponse = CallResultParser.parse(data);
                    // callInfo is shared with the event handlers and the success animation, so it
                    // is reset before refilling to drop values from a previous call.
                    callInfo.reset();
                    CallState.callUserId = matchedCallInfo.getToUserid();
                    callInfo.toUserid = CallState.callUserId;
                    callInfo.callType = 2;
                    if (callResponse != null) {
                        callInfo.maxCallTime = callResponse.getMaxCallTime();
                        callInfo.calledTips = callResponse.getCalledTips();
                        callInfo.callPrice = callResponse.getCallPrice();
                        callInfo.callFrom = callResponse.getCallFrom();
                    } else {
                        callInfo.maxCallTime = String.valueOf(MiChatActivity.defaultCallDuration);
                    }
                    callInfo.headpho = matchedCallInfo.getHeadUrl();
                    callInfo.nickname = matchedCallInfo.getNickName();
                    callInfo.userInfo = userInfo;
                    callInfo.callScene = ExtraKeys.SCENE_MATCH_VIDEO;
                    // The match's call id becomes the AV room id; enterCallRoom may replace it
                    // with the id the call controller actually returns.
                    callInfo.aVRoomID = matchedCallInfo.getCallid();
                    callInfo.callMode = 1; //视频通话标识
                    CallState.callMode = 1;
                    // inCall is set and the timeout cancelled before entering the room, so a
                    // timeout cannot end the search while the call is being set up.
                    inCall = true;
                    cancelMatchTimer();
                    setManMatchUserInfo(matchedCallInfo);
                    enterCallRoom(callInfo);
                }

                @Override
                public void onFail(int errno, String message) {
                    Logger.d(message);
                    Log.i(TAG, " remote getBeforCallCheck error = ");
                    // -5 opens a FastFragment with the message, -8 a general dialog, and -9 a
                    // bind-phone link (toast if routing throws). Other codes parse the message as
                    // a call response and show either its text or its jump link.
                    if (errno == -5) {
                        new FastFragment(MatchVideoCallReadyActivity.this, message).show(getSupportFragmentManager());
                    } else if (errno == -8) {
                        DialogHelper.showDialog(MatchVideoCallReadyActivity.this, message);
                    } else if (errno == -9) {
                        try {
                            DeepLinkRouter.handleUri("in://bindmobile?type=makevideo", AppManager.getInstance().currentActivity());
                        } catch (Exception e) {
                            ToastUtils.showShort("请先绑定手机");
                        }
                    } else {
                        CallResponse callResponse = CallResultParser.parse(message);
                        if (callResponse != null) {
                            if (callResponse.getJumpData() == null) {
                                ToastUtils.showLong(callResponse.getContent());
                            } else {
                                DeepLinkRouter.handleUri(callResponse.getJumpUrl(), MatchVideoCallReadyActivity.this);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Single call record for this page: filled in startMatchCall, updated by enterCallRoom and
     * CallEvent, read by the success animation and finish card, and reset on failure or status 4.
     */
    private CallInfo callInfo = new CallInfo();

    private void enterCallRoom(CallInfo callInfo) {
        // makeCall2 returns the room id it joined, or -1 on failure.
        int onVideoCallResultEnter = CallController.getInstance().makeCall2((AudioManager) getSystemService(AUDIO_SERVICE),
                callInfo.toUserid,
                callInfo.callType,
                callInfo.callScene,
                callInfo.calledTips,
                callInfo.callPrice,
                callInfo.callFrom,
                callInfo.aVRoomID);
        // On success the returned id replaces the stored one if they differ, and the call info is
        // then published to CallStateManager. On failure inCall is cleared, callInfo reset and the
        // current SDK room ended.
        if (onVideoCallResultEnter != -1) {
            if (onVideoCallResultEnter != this.callInfo.aVRoomID) {
                this.callInfo.aVRoomID = onVideoCallResultEnter;
            }
            CallStateManager.getInstance().setCallInfo(this.callInfo);
        } else {
            inCall = false;

            this.callInfo.reset();

            CallController.getInstance().endCall2(ILiveRoomManager.getInstance().getRoomId(), false);

        }
    }


    //通信状态  通信类型 ，通话开始
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CallEvent event) {
        Log.i(TAG, "CallEvent " + event.type + " callEvent time =" + event.time);
        // Events already handled elsewhere are skipped, and so are events tagged with a different
        // scene; an empty scene is accepted.
        if (event.handled == 1) {
            return;
        }
        if (!StringUtils.isEmpty(event.callScene) && !event.callScene.equals(ExtraKeys.SCENE_MATCH_VIDEO)) {
            return;
        }

        // Type 3 carries the call's elapsed time; it is stored in callInfo so showMatchFinishPage
        // can display the duration.
        if (event.type == 3) {
            long callTime = event.time;
            callInfo.time = callTime;
        }

    }

    //通信状态  通信类型 结束通话用
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEventBus(CallStatusEvent event) {
        // Same filtering as the CallEvent handler: handled events and other scenes are skipped.
        if (event.handled == 1) {
            return;
        }
        if (!StringUtils.isEmpty(event.callScene) && !event.callScene.equals(ExtraKeys.SCENE_MATCH_VIDEO)) {
            return;
        }
        // Status 3 marks the call as running: the timeout is cancelled for good and the success
        // animation starts, and that animation opens the call page.
        if (event.status == 3) {
            callInProgress = true;
            cancelMatchTimer();
            // In mode "1" the queue is left with stopCalling false; since inCall is already true,
            // showIdleState leaves the avatar cloud as it is, and the explicit hide above keeps it
            // gone.
            if (UserPrefs.getMatchMode().equals("1")) {
                Logger.d("Matchtest","stopMatchingAndFinish 男生匹配成功一通后 526");
                mSoulplanetsview.setVisibility(View.GONE);
                stopMatchQueue(false);
            } else {
                showIdleState(true);
            }
            showMatchSuccessAnimation();
        } else if (event.status == 4) {
            // Status 4 ends the call.
            inCall = false;
            if (UserPrefs.getMatchMode().equals("1")) {
                // The finish card is shown only if the call actually reached status 3, and it
                // reads callInfo before the reset below wipes it.
                if (callInProgress) {
                    showMatchFinishPage(callInfo);
                }
                callInProgress = false;
                callInfo.reset();

            } else {
                callInfo.reset();
                callInProgress = false;
                Logger.d("data.endResult" + event.endResult);
                Logger.d("data.endInfo" + event.endInfo);
                // endResult 3, or endResult 4 with endInfo "User Cancel", clears matching and
                // closes the page. Any other end goes back to the radar if matching is still
                // flagged, else to idle.
                if (event.endResult == 3) {
                    if (CallStateManager.getInstance().isMatching()) {
                        CallStateManager.getInstance().setMatching(false);
                    }
                    stopMatchingAndFinish(true, true, false, "");
                } else if (event.endResult == 4 && !StringUtils.isEmpty(event.endInfo) && "User Cancel".equals(event.endInfo)) {
                    if (CallStateManager.getInstance().isMatching()) {
                        CallStateManager.getInstance().setMatching(false);
                    }
                    stopMatchingAndFinish(true, true, false, "");
                } else {
                    if (CallStateManager.getInstance().isMatching()) {
                        showRadarSearching();
                    } else {
                        showIdleState(true);
                    }
                }
            }
        }

    }

    /**
     * Fills the post-call card from callInfo, which must still hold the partner's data when this
     * runs.
     */
    private void showMatchFinishPage(CallInfo event) {
        layoutBgcallfinish.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(event.getHeadpho())) {
            Glide.with(MatchVideoCallReadyActivity.this)
                    .load(event.getHeadpho())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.drawable.head_default)
                    .priority(Priority.HIGH)
                    .into(civMatchfinishhead);
        } else {
            civMatchfinishhead.setImageResource(R.drawable.head_default);
        }
        if (!StringUtils.isEmpty(event.getNickname())) {
            tvMatchfinishnickname.setText(event.getNickname());
            tvMatchfinishnickname.setVisibility(View.VISIBLE);
        } else {
            tvMatchfinishnickname.setVisibility(View.GONE);
        }
        // Stored for the follow button; the follow button stays hidden when the id is empty or the
        // partner is already followed.
        matchedUserId = event.toUserid;
        if (!StringUtils.isEmpty(matchedUserId)) {
            if (OtherUserInfoDb.isFollowed(matchedUserId)) {
                llMatchfinishfollow.setVisibility(View.GONE);
            } else {
                llMatchfinishfollow.setVisibility(View.VISIBLE);
            }
        } else {
            llMatchfinishfollow.setVisibility(View.GONE);
        }
        String timeStr = null;
        // Values of 1000 * 60 * 60 = 3,600,000 and above use the hour:minute:second format,
        // smaller ones minute:second; 90000 therefore takes the shorter format. An empty formatted
        // string hides both time views.
        if (event.time >= 1000 * 60 * 60) {
            timeStr = StringUtils.formatDurationHms((int) event.time);
        } else {
            timeStr = StringUtils.formatDurationMs((int) event.time);
        }
        if (!StringUtils.isEmpty(timeStr)) {
            tvMatchfinishtimestr.setText(timeStr);
            tvMatchfinishtimestr.setVisibility(View.VISIBLE);
            tvMatchfinishtime.setVisibility(View.VISIBLE);
        } else {
            tvMatchfinishtimestr.setVisibility(View.GONE);
            tvMatchfinishtime.setVisibility(View.GONE);
        }

    }

    /**
     * 显示配对动画
     */
    public void showPairAnimation() {
        layoutHead1.setVisibility(View.VISIBLE);
        layoutHead2.setVisibility(View.VISIBLE);
        layoutHead3.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        // Each slot scales and fades in over 500 ms; start delays of 100, 300 and 500 ms give a
        // staggered pop-in, so the whole set ends at about 1000 ms.
        animatorSet.play(propertyAnimator(layoutHead1, "scaleX", 0, 1, 500, 100))
                .with(propertyAnimator(layoutHead1, "scaleY", 0, 1, 500, 100))
                .with(alphaAnimator(layoutHead1, 0, 1, 500, 100)).with(propertyAnimator(layoutHead2, "scaleX", 0, 1, 500, 300))
                .with(propertyAnimator(layoutHead2, "scaleY", 0, 1, 500, 300))
                .with(alphaAnimator(layoutHead2, 0, 1, 500, 300)).with(propertyAnimator(layoutHead3, "scaleX", 0, 1, 500, 500))
                .with(propertyAnimator(layoutHead3, "scaleY", 0, 1, 500, 500))
                .with(alphaAnimator(layoutHead3, 0, 1, 500, 500));

        animatorSet.start();
        // Only after the pop-in ends do the slots start bobbing, so the two kinds of animation
        // never overlap.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startHeadFloating();
            }
        });
    }

    /**
     * 头像上下浮动
     */
    void startHeadFloating() {
        // Each slot bobs with its own distance and period: 35 px over 1200 ms, -30 px over 800 ms,
        // and -15 to 15 px over 1100 ms. Reverse repeat makes each slot swing back and forth
        // endlessly.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 35);
        translateAnimation.setDuration(1200);
        translateAnimation.setRepeatCount(TranslateAnimation.INFINITE);
        translateAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        layoutHead1.startAnimation(translateAnimation); //开始动画
        TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0, 0, -30);
        translateAnimation1.setDuration(800);
        translateAnimation1.setRepeatCount(TranslateAnimation.INFINITE);
        translateAnimation1.setRepeatMode(TranslateAnimation.REVERSE);
        layoutHead2.startAnimation(translateAnimation1); //开始动画

        TranslateAnimation translateAnimation2 = new TranslateAnimation(0, 0, -15, 15);
        translateAnimation2.setDuration(1100);
        translateAnimation2.setRepeatCount(TranslateAnimation.INFINITE);
        translateAnimation2.setRepeatMode(TranslateAnimation.REVERSE);
        layoutHead3.startAnimation(translateAnimation2); //开始动画
    }

    /**
     * 关闭配对动画
     */
    public void hidePairAnimation() {
        // All slots shrink and fade out together over 500 ms with no delay.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(propertyAnimator(layoutHead1, "scaleX", 1, 0, 500, 0))
                .with(propertyAnimator(layoutHead1, "scaleY", 1, 0, 500, 0))
                .with(alphaAnimator(layoutHead1, 1, 0, 500, 0)).with(propertyAnimator(layoutHead2, "scaleX", 1, 0, 500, 0))
                .with(propertyAnimator(layoutHead2, "scaleY", 1, 0, 500, 0))
                .with(alphaAnimator(layoutHead2, 1, 0, 500, 0)).with(propertyAnimator(layoutHead3, "scaleX", 1, 0, 500, 0))
                .with(propertyAnimator(layoutHead3, "scaleY", 1, 0, 500, 0))
                .with(alphaAnimator(layoutHead3, 1, 0, 500, 0));
        animatorSet.start();
        // Once the fade ends, the endless bobbing is cleared and the slots become INVISIBLE rather
        // than GONE, so the layout keeps their space.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                layoutHead1.clearAnimation();
                layoutHead2.clearAnimation();
                layoutHead3.clearAnimation();
                layoutHead1.setVisibility(View.INVISIBLE);
                layoutHead2.setVisibility(View.INVISIBLE);
                layoutHead3.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 匹配成功动画
     * 开场动画结束后发起通话页面，再执行关闭动画
     */
    public void showMatchSuccessAnimation() {
        //显示头像布局
        centerselfhead.setVisibility(View.VISIBLE);
        tvSelfnickname.setVisibility(View.VISIBLE);
        centeroppositehead.setVisibility(View.VISIBLE);
        tvOppositenickname.setVisibility(View.VISIBLE);
        ivMatchsuccesstitle.setVisibility(View.VISIBLE);
        ivMatchsuccesslove.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        // Both avatars slide outward by a third of the head width plus the heart width plus 24 dp.
        // Example: a 240 px head gives 80; a 60 px heart plus 24 dp at density 3 (72 px) gives
        // 132; so the self head moves to -212 and the opposite head to +212.
        final int selfHeadWidth = centerselfhead.getWidth() / 3;
        final int loveWidth = ivMatchsuccesslove.getWidth() + DensityUtil.dp2px(this, 24);
        animatorSet.play(translationXAnimator(centerselfhead, 0, -selfHeadWidth - loveWidth, 500, 100))
                .with(translationXAnimator(tvSelfnickname, 0, -selfHeadWidth - loveWidth, 500, 100))
                .with(alphaAnimator(tvSelfnickname, 0, 1, 300, 500))
                .with(translationXAnimator(centeroppositehead, 0, selfHeadWidth + loveWidth, 500, 100))
                .with(translationXAnimator(tvOppositenickname, 0, selfHeadWidth + loveWidth, 500, 100))
                .with(alphaAnimator(tvOppositenickname, 0, 1, 300, 500))
                .with(alphaAnimator(ivMatchsuccesstitle, 0, 1, 500, 100))
                .with(alphaAnimator(ivMatchsuccesslove, 0, 1, 500, 100));
        animatorSet.start();
        // The exit set plays the same moves in reverse and hides all six views at its end; it is
        // started only from the entrance set's end callback.
        final AnimatorSet exitAnimatorSet = new AnimatorSet();
        exitAnimatorSet.play(translationXAnimator(centerselfhead, -selfHeadWidth - loveWidth, 0, 500, 100))
                .with(translationXAnimator(tvSelfnickname, -selfHeadWidth - loveWidth, 0, 500, 100))
                .with(alphaAnimator(tvSelfnickname, 1, 0, 300, 500))
                .with(translationXAnimator(centeroppositehead, selfHeadWidth + loveWidth, 0, 500, 100))
                .with(translationXAnimator(tvOppositenickname, selfHeadWidth + loveWidth, 0, 500, 100))
                .with(alphaAnimator(tvOppositenickname, 1, 0, 300, 500))
                .with(alphaAnimator(ivMatchsuccesstitle, 1, 0, 500, 100))
                .with(alphaAnimator(ivMatchsuccesslove, 1, 0, 500, 100));
        exitAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                centerselfhead.setVisibility(View.INVISIBLE);
                tvSelfnickname.setVisibility(View.INVISIBLE);
                centeroppositehead.setVisibility(View.INVISIBLE);
                tvOppositenickname.setVisibility(View.INVISIBLE);
                ivMatchsuccesstitle.setVisibility(View.INVISIBLE);
                ivMatchsuccesslove.setVisibility(View.INVISIBLE);
            }
        });
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Logger.i("TokenListener", "onAnimationEnd");
                // On a locked screen the call page opens only if the screen-on flag is non-zero
                // and the app is in the foreground; otherwise matching stops and the page closes.
                // On an unlocked screen it always opens, unless a CallVideoActivity already
                // exists.
                if (ScreenUtil.isScreenLocked()) {
                    if (MiChatApplication.isScreenOn != 0 && ActivityStackHolder.getInstance().isForeground()) {
                        if (!AppManager.getInstance().isActivityExist(CallVideoActivity.class.getName())) {
                            Logger.i("TokenListener", "onAnimationEnd111111");
                            CallLauncher.startMatchVideoCall(MatchVideoCallReadyActivity.this, callInfo.toUserid, callInfo.userInfo, callInfo.aVRoomID,
                                    callInfo.maxCallTime, callInfo.callScene, callInfo.calledTips, -1, callInfo.callPrice, callInfo.callFrom, true);
                        }
                    } else {
                        stopMatchingAndFinish(true, true, false, "");
                    }
                } else {
                    if (!AppManager.getInstance().isActivityExist(CallVideoActivity.class.getName())) {
                        Logger.i("TokenListener", "onAnimationEnd22222222");
                        CallLauncher.startMatchVideoCall(MatchVideoCallReadyActivity.this, callInfo.toUserid, callInfo.userInfo, callInfo.aVRoomID,
                                callInfo.maxCallTime, callInfo.callScene, callInfo.calledTips, -1, callInfo.callPrice, callInfo.callFrom, true);
                    }
                }
                exitAnimatorSet.start();
            }
        });
    }

    //属性动画
    public ObjectAnimator alphaAnimator(View view, float from, float to, long duration, long startTime) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setInterpolator(new LinearInterpolator());
        // Start delay and duration are in milliseconds and the interpolation is linear;
        // translationXAnimator and propertyAnimator below build the same shape for other
        // properties.
        animator.setStartDelay(startTime);
        animator.setDuration(duration);
        return animator;
    }

    //属性动画
    public ObjectAnimator translationXAnimator(View view, float from, float to, long duration, long startTime) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startTime);
        animator.setDuration(duration);
        return animator;
    }

    //属性动画
    public ObjectAnimator propertyAnimator(View view, String name, float from, float to, long duration, long startTime) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, name, from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startTime);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Main-thread handler used only for the delayed hiding of the lady hint.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private void showGuideHint() {
        // The guide arrow bobs from -10 to 15 px every 1200 ms until KEY_ONCE_MATCHHINT_MAN is
        // set, which happens on the first radar search.
        boolean showlongtip = new SharedPrefs(SharedPrefs.PREF_NAME).getBoolean("KEY_ONCE_MATCHHINT_MAN", false);
        if (!showlongtip) {
            ivGuideHint.setVisibility(View.VISIBLE);
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -10, 15);
            translateAnimation.setDuration(1200);
            translateAnimation.setRepeatCount(TranslateAnimation.INFINITE);
            translateAnimation.setRepeatMode(TranslateAnimation.REVERSE);
            ivGuideHint.startAnimation(translateAnimation); //开始动画
        }
    }

    private void showLadyHint() {
        SharedPrefs sp = new SharedPrefs(SharedPrefs.PREF_NAME);
        //仅第一次进来时显示提示，5秒后隐藏
        boolean showtip = sp.getBoolean("KEY_ONCE_MATCHHINT", false);
        // The flag is written before the hint is shown, so even if the page closes within the 5000
        // ms the hint never appears again.
        if (!showtip) {
            sp.put("KEY_ONCE_MATCHHINT", true);
            ivLadyhint.setVisibility(View.VISIBLE);
            mMainHandler.postDelayed(hideLadyHintTask, 5000);
        }
    }

    /**
     * Checks the view for null before hiding it, because the task fires 5000 ms after posting.
     */
    private Runnable hideLadyHintTask = new Runnable() {
        @Override
        public void run() {
            if (ivLadyhint != null) {
                ivLadyhint.setVisibility(View.GONE);
            }
        }
    };

    /**
     * An empty URL skips music entirely, so musicPlayable stays false and the music icon never
     * appears.
     */
    private void playMatchMusic(String musicUrl) {
        Logger.d("matchmusic", "musicUrl= " + musicUrl);
        if (StringUtils.isEmpty(musicUrl)) {
            return;
        }
        // The cache file is named after the URL's last path segment, so ".../audio/match.mp3"
        // becomes "match.mp3" inside FileUtil.audioDir.
        String filename = musicUrl.substring(musicUrl.lastIndexOf("/") + 1);
        Logger.d("matchmusic", "filename= " + filename);
        File audioFile = new File(FileUtil.audioDir, filename);
        Logger.d("matchmusic", "filepath= " + audioFile.getPath());
        boolean downloaded = new SharedPrefs(SharedPrefs.PREF_NAME).getBoolean("KEY_MATCHMUSIC_DOWNLOAD");
        // A cached file is played only if it exists and the download flag was set by a finished
        // download; otherwise the track is downloaded again to the same path.
        if (FileUtil.isFileExists(audioFile) && downloaded) {
            startMusicPlayback(audioFile.getPath());
        } else {
            FileDownloader2 loader = new FileDownloader2(musicUrl, new FileDownloader2.DownloadListener() {
                @Override
                public void downloading(int progress) {
                    Logger.d("matchmusic", "progress= " + progress);
                }

                @Override
                public void downloadComplete(String filePath) {
                    Logger.d("matchmusic", "filepath= " + filePath);
                    SharedPrefs sp = new SharedPrefs(SharedPrefs.PREF_NAME);
                    sp.put("KEY_MATCHMUSIC_DOWNLOAD", true);
                    startMusicPlayback(filePath);
                }

                @Override
                public void downloadFailed(int erro) {
                    Logger.d("matchmusic", "downloadFailed= " + erro);
                }
            }, false);
            loader.setSavePath(audioFile.getPath());
            loader.startDownload();
        }
    }

    private void startMusicPlayback(String filePath) {
        // The player is prepared but not started; musicPlayable tells showRadarSearching and
        // onResume that startMusic may now play. Argument, state and IO errors release the player,
        // leaving musicPlayable false.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepare();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnCompletionListener(completionListener);
                mediaPlayer.setOnErrorListener(errorListener);
                musicPlayable = true;
            } catch (IllegalArgumentException e) {
                releaseMusic();
                e.printStackTrace();
            } catch (IllegalStateException e) {
                releaseMusic();
                e.printStackTrace();
            } catch (IOException e) {
                releaseMusic();
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
        }

    };

    /**
     * Returning false makes MediaPlayer call the completion listener after an error.
     */
    MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };

    /**
     * Pausing is skipped unless something is playing, so calling it on an idle, never-started or
     * released player is harmless; the icon's spin stops with it.
     */
    public void pauseMusic() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (ivMatchmusic != null) {
                ivMatchmusic.clearAnimation();
            }
        }
    }

    /**
     * Each start also spins the music icon a full turn every 5000 ms at constant speed; -1 as
     * start time means the spin begins on its first drawn frame.
     */
    private void startMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.start();
            if (ivMatchmusic != null) {
                RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(5000);//设置动画持续时间
                rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);//设置重复次数
                rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
                rotateAnimation.setStartTime(-1);//执行时间
                rotateAnimation.setInterpolator(new LinearInterpolator());//匀速
                ivMatchmusic.startAnimation(rotateAnimation);
            }
        }
    }

    /**
     * reset then release frees the player; the finally block clears the field even if reset
     * throws, so the other music methods treat music as gone.
     */
    public void releaseMusic() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
                mediaPlayer.release();

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Empty until a finish card is shown; followUser returns early on an empty id.
     */
    private String matchedUserId = "";

    public void followUser(String userid) {
        if (StringUtils.isEmpty(userid))
            return;

        new UserApi().followUserByType("", userid, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (isFinishing() || isDestroyed())
                    return;
                // A successful follow is also written to the local profile store, so the next
                // finish card for this user hides the follow button.
                OtherUserInfoDb.updateIsFollow(userid, "Y");
                ToastUtils.showShort("关注成功");

            }

            @Override
            public void onFail(int error_code, String message) {
                if (isFinishing() || isDestroyed())
                    return;
                ToastUtils.showShort(message);
            }
        });
    }

}
