/*
 * Shows two live video streams side by side, picked from a pool of candidates fetched from the
 * server, and lets the viewer skip, follow or call each one or play their voice clip. Fetched
 * candidates wait in pendingUsers, and the on-screen entries sit in currentUsers, where list
 * position i drives player slot i in every per-slot array. lazyLoad must build the arrays, views,
 * listeners and players, in that order, before any slot work. Becoming visible starts a repeating
 * refresh timer whose ticks run on the main-looper handler: each tick fills failed slots from the
 * pool and fetches more candidates when either list runs short. Hiding, pausing and some EventBus
 * events stop playback, while other events stop the players or swap out a user who left; in one
 * app package a shake detector also re-fetches the whole list.
 */
package com.mm.michat.liveroom.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.mm.michat.liveroom.model.LiveTakeTwoUserListJson;
import com.mm.michat.personal.model.SysParamBean;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.GuideMaskBuilder;
import unnamed.GuideMaskView;
import unnamed.GuideMaskListener;
import unnamed.GuideViewInflateListener;
import unnamed.GuideMaskConfig;
import unnamed.ConfirmDialog;
import unnamed.UserApi;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.LiveUiConfig;
import unnamed.OtherUserInfoDb;
import unnamed.ChatEvent;
import unnamed.PlayerEventListener;
import unnamed.PlayCallback2;
import unnamed.LiveWelcomeDialog;
import unnamed.LiveTakeTwoStopEvent;
import unnamed.BackgroundFlag;
import unnamed.CallInfo;
import unnamed.JsonEvent;
import unnamed.WishlistHttpApi;
import unnamed.StringValidator;
import unnamed.UserConfigManager;
import unnamed.LivePlayerController;
import unnamed.LiveDialogHelper;
import unnamed.ShakeDetector;
import unnamed.ChatRequestDialog;
import unnamed.ServiceInfo;
import unnamed.UserSession;
import unnamed.CallUtils;
import unnamed.PackageUtils;
import unnamed.UrlDecoder;
import unnamed.JsonUtil;
import unnamed.AudioPlayer3;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveTakeTwoAudiceFragment extends MichatBaseFragment {

    private final String TAG = getClass().getSimpleName();

    public static final String TITLE_KEY = "title";
    /**
     * Static, so newInstance overwrites it for every instance; checkFreeVideoTime prefers it over
     * the value from UserConfigManager and falls back only when it is null.
     */
    static SysParamBean sysParam;
    /**
     * Sizes every per-slot array, and slot index i ties currentUsers.get(i) to players[i],
     * playerViews[i] and the other arrays with the same index.
     */
    private final int playerCount = 2;
    ImageView imgShakeAnimal;
    RoundButton guideStartButton;
    TextView noticeTips;
    RelativeLayout layoutNoUser;
    CircleImageView headIcon;
    RelativeLayout layoutOften;
    LinearLayout layoutSpec;
    GridLayout gridLayout;
    TextView singletitle;
    /**
     * Per-slot players and views, null until lazyLoad allocates them with playerCount entries;
     * slot methods index into them directly and catch the exception if the index is out of range.
     */
    TXLivePlayer[] players = null;
    TXCloudVideoView[] playerViews = null;
    LivePlayerController[] playerControllers = null;
    RelativeLayout[] closeLayouts = null;
    TextView[] nicknameViews = null;
    TextView[] ageViews = null;
    LinearLayout[] priceLayouts = null;
    TextView[] priceViews = null;
    AVLoadingIndicatorView[] loadingViews = null;
    RelativeLayout[] videoLayouts = null;
    RelativeLayout[] voiceLayouts = null;
    CircleImageView[] headImages = null;
    ImageView[] voiceStatusIcons;
    AnimationDrawable[] voiceAnimations = null;
    RoundButton startButton;
    /**
     * Candidates fetched but not on screen. Refills always take element 0, and removePendingUser
     * drops every entry whose userid matches, so an id is removed from here once it is shown.
     */
    private List<LiveTakeTwoEntity> pendingUsers = new ArrayList<>();
    /**
     * On-screen entries where position equals slot index. A failed entry is kept with urlValid
     * false so the refresh timer can later overwrite it in place from pendingUsers.
     */
    private List<LiveTakeTwoEntity> currentUsers = new ArrayList<>();
    /**
     * Set when a video is tapped; the follow dialog and the chat request dialog both act on this
     * id, not on the slot they were opened from.
     */
    private String targetUserId = "";
    /**
     * Gates startPlay and the wait sound; it is set from setUserVisibleHint and onResume and
     * cleared in onPause.
     */
    private boolean isUserVisible = false;
    /**
     * Counts the times the page has become visible; the free-video check runs only when it first
     * reaches 1.
     */
    private int showCount = 0;
    String freeVideoMinutes = "0";
    private Timer refreshTimer = null;
    /**
     * Starts at LiveConstants.roomTimeoutMs and is reset to LiveConstants.heartbeatIntervalMs
     * whenever a running timer is stopped; startRefreshTimer schedules with heartbeatIntervalMs
     * directly.
     */
    int refreshInterval = LiveConstants.roomTimeoutMs;
    /**
     * Incremented by each timer tick that finds no valid entry; handler message 1 reads its parity
     * to choose between the grid and the no-user panel.
     */
    int emptyCheckCount = 0;
    ShakeDetector shakeDetector = null;
    Vibrator vibrator = null;
    /**
     * True during the delay after a shake, so timer ticks skip their own fetch and do not race the
     * post-shake fetch.
     */
    boolean shaking = false;
    public AudioManager audioManager = null;

    /**
     * Zero until the first hide, so on the first show clearCurrentPlayList sees a difference far
     * above 30000 ms and clears both lists.
     */
    long lastHiddenTime = 0;

    /**
     * Bound to the main looper, so timer ticks, playback callbacks and voice callbacks from other
     * threads touch views only here. Codes: 0 and 2 fetch users with type 0 or 1, 1 toggles the
     * grid, 3 removes a video view, 4 and 5 start and stop a voice icon animation, 6 starts a
     * slot.
     */
    Handler handler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            Bundle data = msg.getData();
            // Messages sent with sendEmptyMessage carry no data; getData then gives an empty
            // Bundle and getInt returns 0.
            int index = data.getInt("index");

            switch (msg.what) {
                case 0:
                    loadLiveUsers(0);
                    break;
                case 1:
                    // Example: the first empty tick makes the count 1 (odd), which shows the grid;
                    // the second makes it 2 (even), which shows the no-user panel, so the two
                    // views alternate while nothing is available.
                    if (emptyCheckCount % 2 != 0) {
                        gridLayout.setVisibility(View.VISIBLE);
                        layoutNoUser.setVisibility(View.GONE);
                    } else {
                        gridLayout.setVisibility(View.GONE);
                        layoutNoUser.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    loadLiveUsers(1);
                    break;
                case 3:
                    try {
                        // Only index 0 passes this test; any other index just logs.
                        if (index < 1) {
                            playerViews[index].removeVideoView();
                        }
                        Log.i(TAG, "handler index =" + index);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(TAG, "HANDER 3 EXCEPTON = " + e.toString());
                    }
                    break;
                case 4:
                    try {
                        if (voiceAnimations != null) {
                            voiceAnimations[index].start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(TAG, "HANDER 4 EXCEPTON = " + e.toString());
                    }

                    break;
                case 5:
                    try {
                        if (voiceAnimations != null) {
                            voiceAnimations[index].stop();
                            // Frame 1 is the idle image, the same frame loadVoiceAnimation selects
                            // when a user is shown.
                            voiceAnimations[index].selectDrawable(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(TAG, "HANDER 5 EXCEPTON = " + e.toString());
                    }

                    break;

                case 6:
                    // Sent by the refresh timer right after fillSlotFromPending has overwritten
                    // the entry at this index.
                    startPlay(index);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Stores the parameters both in the arguments bundle and in the static field; only the static
     * field is read in this class.
     */
    public static LiveTakeTwoAudiceFragment newInstance(SysParamBean sysparam) {
        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY, sysparam);
        LiveTakeTwoAudiceFragment.sysParam = sysparam;
        LiveTakeTwoAudiceFragment fragment = new LiveTakeTwoAudiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.live_take_two_audice_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Log.i(TAG, "initView");
        // Paired with the unregister in releasePlayers, which runs from onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Order matters here: initViews needs the arrays, bindListeners tags and wires the views
     * initViews found, and initPlayers pairs each player with its view from playerViews.
     */
    @Override
    protected void lazyLoad() {
        Log.i(TAG, "lazyFetchData");
        startButton = (RoundButton) findViewById(R.id.btn_start);
        playerControllers = new LivePlayerController[playerCount];
        players = new TXLivePlayer[playerCount];
        playerViews = new TXCloudVideoView[playerCount];
        closeLayouts = new RelativeLayout[playerCount];
        nicknameViews = new TextView[playerCount];
        ageViews = new TextView[playerCount];
        priceViews = new TextView[playerCount];
        priceLayouts = new LinearLayout[playerCount];
        loadingViews = new AVLoadingIndicatorView[playerCount];
        videoLayouts = new RelativeLayout[playerCount];
        voiceLayouts = new RelativeLayout[playerCount];

        headImages = new CircleImageView[playerCount];
        voiceStatusIcons = new ImageView[playerCount];
        voiceAnimations = new AnimationDrawable[playerCount];


        TXLiveBase.getSDKVersionStr();
        initViews();
        bindListeners();
        initPlayers();

        // Used only by the voice-clip click handler to refuse playback when the call volume is
        // zero.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume = ");
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // Playback resumes only while the page's visible hint is set. onPause clears
        // isUserVisible, so it is restored here from that hint before restarting.
        if (getUserVisibleHint()) {
            isUserVisible = true;
            resumeAllPlaying();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause =");
        isUserVisible = false;
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        stopAllPlaying();
    }

    @Override
    public boolean getUserVisibleHint() {
        boolean onReally = super.getUserVisibleHint();
        Log.i(TAG, "getUserVisibleHint = " + onReally);
        return onReally;
    }

    /**
     * Drives the page lifecycle. Hiding records the time and stops players, the timer and the
     * shake detector; showing prunes stale lists, restarts the timer and playback, and resets
     * voice playback.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i(TAG, "setUserVisibleHint = " + isVisibleToUser);
        isUserVisible = isVisibleToUser;
        try {

            if (!isUserVisible) {
                // Read by clearCurrentPlayList on the next show to decide how much of the lists is
                // stale.
                lastHiddenTime = System.currentTimeMillis();
                stopAllPlaying();
                stopRefreshTimer();
                if (isCustomPackage()) {
                    releaseShakeDetector();
                    stopRotateAnimation(imgShakeAnimal);
                }
            } else {
                // Cleared in case the page was hidden during a post-shake delay, so the restarted
                // timer's fetches are not suppressed.
                shaking = false;
                if (isCustomPackage()) {
                    initShakeDetector();
                    startRotateAnimation(imgShakeAnimal);
                    if (vibrator == null) {
                        // Fetched only once and only in the shake package; vibrateShake relies on
                        // it being non-null.
                        vibrator = (Vibrator) MiChatApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
                    }
                }
                // clearCurrentPlayList has to run before resumeAllPlaying so that stale entries
                // are gone before slots restart.
                showCount++;
                clearCurrentPlayList();
                startRefreshTimer();
                resumeAllPlaying();
                // Runs on the first show only; it may open the welcome dialog, which then triggers
                // a fetch.
                if (showCount == 1) {
                    checkFreeVideoTime();
                }
                // Stops any voice clip left from before and resets every slot's voice icon through
                // handler message 5.
                AudioPlayer3.stop();
                for (int i = 0; i < playerCount; i++) {
                    sendStopVoiceMessage(i);
                }
            }
        } catch (Exception e) {
            // Any exception here, for example from arrays lazyLoad has not built yet, is caught so
            // super.setUserVisibleHint is still reached.
            e.printStackTrace();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is stopped first so no tick can post slot work after the controllers are
        // destroyed by releasePlayers.
        stopRefreshTimer();
        releaseShakeDetector();
        releasePlayers();
    }

    /**
     * Builds a one-page guide overlay keyed by TAG with a show count of 1; the start button inside
     * the overlay only removes the overlay.
     */
    void showGuideMask() {
        GuideMaskBuilder.with(getActivity())
                .setLabel(TAG)
                .setAlwaysShow(false)
                .setShowCount(1)
                .addPage(GuideMaskConfig.newInstance()
                        .setCancelableOutside(false)
                        .setLayout(R.layout.live_audice_view_guide, new int[]{R.id.btn_start})
                        .setOnInflatedListener(new GuideViewInflateListener() {
                            @Override
                            public void onLayoutInflated(View v, final GuideMaskView guideMaskView) {
                                Log.i(TAG, "initMaskView  onLayoutInflated v");
                                guideStartButton = (RoundButton) v.findViewById(R.id.btn_guide_start);
                                guideStartButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(TAG, "close  click");
                                        guideMaskView.remove();
                                    }
                                });
                            }
                        }))
                .setListener(new GuideMaskListener() {
                    @Override
                    public void onShowed(GuideMaskView guideMaskView) {
                        Log.i(TAG, "initMaskView  onShowed ");

                    }

                    @Override
                    public void onRemoved(GuideMaskView guideMaskView) {
                        Log.i(TAG, "initMaskView  onRemoved ");
                    }
                }).show();
    }

    /**
     * Example: hidden for 10000 ms clears the on-screen entries and refills them from the pool;
     * hidden for 40000 ms drops both lists so the timer fetches anew; 5000 ms or less keeps
     * everything.
     */
    void clearCurrentPlayList() {
        try {
            long currentTime = System.currentTimeMillis();
            long diffTime = currentTime - lastHiddenTime;
            Log.i(TAG, "clearCurrentPlayList = " + diffTime);
            if (diffTime > 5000 && diffTime <= 30000) {
                if (currentUsers.size() > 0) {
                    currentUsers.clear();
                    refillUsers();
                    Log.i(TAG, "clear current data");
                }
            } else if (diffTime > 30000) {
                Log.i(TAG, "clear all data");
                currentUsers.clear();
                pendingUsers.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops one slot per current entry but keeps the entries, so resumeAllPlaying can restart the
     * same users.
     */
    void stopAllPlaying() {
        try {
            for (int i = 0; i < currentUsers.size(); i++) {
                stopSlot(i);
            }
            // Also removes on-screen ids from pendingUsers so they cannot be refilled into the
            // second slot.
            removeDuplicateUsers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops duplicate and failed entries first, so the remaining list positions line up with slots
     * 0 and 1 before each is restarted.
     */
    void resumeAllPlaying() {
        try {
            removeDuplicateUsers();
            // Walks backwards so that removing an element does not shift later, unvisited entries
            // past the loop index.
            for (int i = currentUsers.size() - 1; i >= 0; i--) {
                if (currentUsers.get(i).getUrlValid() == false) {
                    removeCurrentUser(currentUsers.get(i).getUserid());
                }
            }
            for (int i = 0; i < currentUsers.size(); i++) {
                startPlay(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * True only when the running application's package name equals the fixed id below; that mode
     * shows the shake layout and uses the shake detector.
     */
    boolean isCustomPackage() {
        String currentPackage = MiChatApplication.getInstance().getPackageName();
        if (currentPackage.equals("com.mm.yaoyiyao")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Skips playing if any clip is already playing, so it never cuts off a sound in progress.
     */
    void playConnectSound() {
        if (!AudioPlayer3.isPlaying()) {
            AudioPlayer3.play(AudioPlayer3.SHAKE_RES);
        }
    }

    void playWaitSound() {
        if (!AudioPlayer3.isPlaying()) {
            AudioPlayer3.play(AudioPlayer3.SHAKE_MATCH_RES);
        }
    }

    /**
     * Returns early if a detector already exists, so calling this on every show adds no second
     * listener.
     */
    void initShakeDetector() {
        try {

            if (shakeDetector != null) {
                return;
            }
            shakeDetector = new ShakeDetector(getActivity());
            shakeDetector.setShakeListener(new ShakeDetector.ShakeListener() {
                @Override
                public void onShake() {
                    Log.i(TAG, " shake start");
                    // A shake discards the current pair entirely; the lists are refilled only by
                    // the fetch sent when the delay ends.
                    stopAllPlaying();
                    if (currentUsers != null) {
                        currentUsers.clear();
                    }
                    // Stopped for the delay so repeated shakes cannot queue overlapping fetches.
                    shakeDetector.stop();
                    playConnectSound();
                    vibrateShake();
                    shaking = true;
                    // After LiveConstants.retryIntervalMs the vibration stops, the detector
                    // resumes, and message 2 fetches with type 1, which clears the current entries
                    // again and plays the wait sound.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (vibrator != null) {
                                vibrator.cancel();
                            }
                            if (shakeDetector != null) {
                                shakeDetector.start();
                            }
                            handler.sendEmptyMessage(2);
                            shaking = false;
                        }
                    }, LiveConstants.retryIntervalMs);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling the field lets initShakeDetector build a fresh detector on the next show.
     */
    void releaseShakeDetector() {
        if (shakeDetector != null) {
            shakeDetector.stop();
            shakeDetector = null;
        }
    }

    /**
     * Android reads the pattern as wait 500 ms, vibrate 200 ms, wait 500 ms, vibrate 200 ms;
     * repeat index -1 plays it once. A null vibrator outside the shake package throws, and the
     * exception is caught.
     */
    public void vibrateShake() {
        try {
            long[] pattern = {500, 200, 500, 200};
            vibrator.vibrate(pattern, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rocks the view between 0 and 30 degrees around its centre, 800 ms each way, reversing
     * forever until stopRotateAnimation clears it.
     */
    void startRotateAnimation(View animalView) {
        try {
            Animation rotateAnimation = new RotateAnimation(0.0f, 30.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(800);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.REVERSE);
            rotateAnimation.setInterpolator(new AccelerateInterpolator());
            if (animalView != null) {
                animalView.startAnimation(rotateAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void stopRotateAnimation(View animalView) {
        try {
            if (animalView != null) {
                animalView.clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after initViews, since each controller is built with the view already stored in
     * playerViews[i].
     */
    void initPlayers() {
        Log.i(TAG, "initConfig");
        for (int i = 0; i < playerCount; i++) {
            players[i] = new TXLivePlayer(getActivity());
            playerControllers[i] = new LivePlayerController(players[i], playerViews[i]);
        }
        Log.i(TAG, "freePrice = " + freeVideoMinutes);
    }

    /**
     * Also unregisters from EventBus, so events stop arriving once the controllers are destroyed
     * and nulled.
     */
    void releasePlayers() {
        try {
            EventBus.getDefault().unregister(this);
            for (int i = 0; i < playerCount; i++) {
                playerControllers[i].destroy();
                playerControllers[i] = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A JSON event names a user who is no longer available; it is ignored once the activity is
     * finishing or, on SDK 18 and up, destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(JsonEvent event) {
        if ((Build.VERSION.SDK_INT >= 18)
                && (this.getActivity().isFinishing()
                || this.getActivity().isDestroyed())) {
            return;
        }
        if (event == null) {
            return;
        }
        onUserLeft(event.json);
    }

    /**
     * Only eventType 5 is handled, and only while the page is visible: it opens the follow prompt
     * for targetUserId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallInfo callInfo) {
        Log.i(TAG, "onEventBus LiveTakeTwoCallBusy");
        if ((Build.VERSION.SDK_INT >= 18)
                && (this.getActivity().isFinishing()
                || this.getActivity().isDestroyed())) {
            return;
        }
        if (callInfo == null) {
            return;
        }
        if (callInfo.eventType == 5) {
            if (isUserVisible) {
                showFollowDialog("提示", "下手太慢，被抢走了~ \r\n关注她，以后可以直接联系她~");
            }
        }
    }

    /**
     * A null flag only stops the timer; a flag whose background field is false also stops
     * playback; a true flag changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BackgroundFlag backgroundFlag) {
        try {
            if (backgroundFlag == null) {
                Log.i(TAG, "foreground");
                stopRefreshTimer();
            } else if (!backgroundFlag.background) {
                Log.i(TAG, "is background");
                stopRefreshTimer();
                stopAllPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops every slot's player, but the first exception ends the loop, so later slots keep
     * playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveTakeTwoStopEvent event) {
        Log.i(TAG, "onEventBus LiveTakeTwoCallBusy");
        if ((Build.VERSION.SDK_INT >= 18)
                && (this.getActivity().isFinishing()
                || this.getActivity().isDestroyed())) {
            return;
        }
        if (event == null) {
            return;
        }
        for (int i = 0; i < playerCount; i++) {
            try {
                playerControllers[i].stopPlay();
            } catch (Exception e) {
                // Leaves the loop, so any slot after the failing one is not stopped.
                break;
            }
        }
    }

    /**
     * Binds the per-slot views from fixed id tables, picks the shake or normal layout, puts every
     * slot in its loading state, loads the viewer's own avatar and shows the guide.
     */
    void initViews() {
        layoutOften = (RelativeLayout) findViewById(R.id.layout_often);
        layoutSpec = (LinearLayout) findViewById(R.id.layout_spec);
        imgShakeAnimal = (ImageView) findViewById(R.id.img_shake_animal);
        noticeTips = (TextView) findViewById(R.id.txt_notice_tips);
        if (isCustomPackage()) {
            layoutOften.setVisibility(View.GONE);
            layoutSpec.setVisibility(View.VISIBLE);
        } else {
            layoutOften.setVisibility(View.VISIBLE);
            layoutSpec.setVisibility(View.GONE);
        }
        layoutNoUser = (RelativeLayout) findViewById(R.id.layout_no_user);
        gridLayout = (GridLayout) findViewById(R.id.layout_grid);
        // Each id table has three entries, but the loop below reads only the first playerCount,
        // which is two.
        Integer[] videolist = new Integer[playerCount + 1];
        videolist[0] = R.id.video_view1;
        videolist[1] = R.id.video_view2;
        videolist[2] = R.id.video_view3;
        Integer[] closelist = new Integer[playerCount + 1];
        closelist[0] = R.id.close1;
        closelist[1] = R.id.close2;
        closelist[2] = R.id.close3;
        Integer[] agelist = new Integer[playerCount + 1];
        agelist[0] = R.id.txt_age1;
        agelist[1] = R.id.txt_age2;
        agelist[2] = R.id.txt_age3;
        Integer[] nicknamelist = new Integer[playerCount + 1];
        nicknamelist[0] = R.id.txt_nickname1;
        nicknamelist[1] = R.id.txt_nickname2;
        nicknamelist[2] = R.id.txt_nickname3;
        Integer[] pricelist = new Integer[playerCount + 1];
        pricelist[0] = R.id.txt_price1;
        pricelist[1] = R.id.txt_price2;
        pricelist[2] = R.id.txt_price3;
        Integer[] pricelayoutlist = new Integer[playerCount + 1];
        pricelayoutlist[0] = R.id.layout_price1;
        pricelayoutlist[1] = R.id.layout_price2;
        pricelayoutlist[2] = R.id.layout_price3;
        Integer[] loadinglist = new Integer[playerCount + 1];
        loadinglist[0] = R.id.av_loading1;
        loadinglist[1] = R.id.av_loading2;
        loadinglist[2] = R.id.av_loading3;
        Integer[] videolayoutlist = new Integer[playerCount + 1];
        videolayoutlist[0] = R.id.layout_view1;
        videolayoutlist[1] = R.id.layout_view2;
        videolayoutlist[2] = R.id.layout_view3;
        Integer[] voicelayoutlist = new Integer[playerCount + 1];
        voicelayoutlist[0] = R.id.play_voice1;
        voicelayoutlist[1] = R.id.play_voice2;
        voicelayoutlist[2] = R.id.play_voice3;
        Integer[] imgheadlist = new Integer[playerCount + 1];
        imgheadlist[0] = R.id.img_head1;
        imgheadlist[1] = R.id.img_head2;
        imgheadlist[2] = R.id.img_head3;
        Integer[] imgvoicestatuslist = new Integer[playerCount + 1];
        imgvoicestatuslist[0] = R.id.img_play_voice_status1;
        imgvoicestatuslist[1] = R.id.img_play_voice_status2;
        imgvoicestatuslist[2] = R.id.img_play_voice_status3;
        for (int i = 0; i < playerCount; i++) {
            playerViews[i] = (TXCloudVideoView) findViewById(videolist[i]);
            closeLayouts[i] = (RelativeLayout) findViewById(closelist[i]);
            ageViews[i] = (TextView) findViewById(agelist[i]);
            nicknameViews[i] = (TextView) findViewById(nicknamelist[i]);
            priceViews[i] = (TextView) findViewById(pricelist[i]);
            priceLayouts[i] = (LinearLayout) findViewById(pricelayoutlist[i]);
            loadingViews[i] = (AVLoadingIndicatorView) findViewById(loadinglist[i]);
            videoLayouts[i] = (RelativeLayout) findViewById(videolayoutlist[i]);
            voiceLayouts[i] = (RelativeLayout) findViewById(voicelayoutlist[i]);
            headImages[i] = (CircleImageView) findViewById(imgheadlist[i]);
            voiceStatusIcons[i] = (ImageView) findViewById(imgvoicestatuslist[i]);
        }


        // Initial slot state: the container is visible, user info and video are hidden and the
        // spinner shows until startPlay succeeds.
        for (int i = 0; i < playerCount; i++) {
            videoLayouts[i].setVisibility(View.VISIBLE);
            hideUserViews(i);
            showLoading2(i);
        }

        headIcon = (CircleImageView) findViewById(R.id.img_head_icon);
        LiveDialogHelper.loadImageWithPlaceholder(UserSession.getHeadpho(), headIcon, UserSession.getSex());
        showGuideMask();
    }

    /**
     * Caches the icon's background as an AnimationDrawable so handler messages 4 and 5 can start
     * and stop it; a background of another type throws, and the exception is caught.
     */
    void loadVoiceAnimation(int i) {
        if (voiceAnimations == null) {
            return;
        }
        try {

            voiceAnimations[i] = (AnimationDrawable) voiceStatusIcons[i].getBackground();

            voiceAnimations[i].selectDrawable(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animation changes go through the main-looper handler, so the voice callbacks that run on the
     * playback thread can call this too.
     */
    void sendStartVoiceMessage(int index) {
        Message msg = new Message();
        msg.what = 4;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    void sendStopVoiceMessage(int index) {
        Message msg = new Message();
        msg.what = 5;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Shows the labels and the close button but not the price layout, video or head image.
     */
    void showUserViews(int index) {
        try {
            closeLayouts[index].setVisibility(View.VISIBLE);
            ageViews[index].setVisibility(View.VISIBLE);
            nicknameViews[index].setVisibility(View.VISIBLE);
            priceViews[index].setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The head image is made INVISIBLE rather than GONE, so it keeps its layout space while the
     * other views collapse.
     */
    void hideUserViews(int index) {
        try {
            closeLayouts[index].setVisibility(View.GONE);
            ageViews[index].setVisibility(View.GONE);
            nicknameViews[index].setVisibility(View.GONE);
            priceViews[index].setVisibility(View.GONE);
            priceLayouts[index].setVisibility(View.GONE);
            playerViews[index].setVisibility(View.GONE);
            voiceLayouts[index].setVisibility(View.GONE);
            headImages[index].setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the slot's labels and avatar from the entry; the voice button is shown only when the
     * entry has a voice clip URL.
     */
    void showUser(int index, LiveTakeTwoEntity liveTakeTwoEntity) {
        try {
            closeLayouts[index].setVisibility(View.VISIBLE);
            priceLayouts[index].setVisibility(View.VISIBLE);
            ageViews[index].setVisibility(View.VISIBLE);
            nicknameViews[index].setVisibility(View.VISIBLE);
            priceViews[index].setVisibility(View.VISIBLE);
            headImages[index].setVisibility(View.VISIBLE);
            loadHeadImage(liveTakeTwoEntity.getHeadpho(), headImages[index]);
            if (!StringUtils.isEmpty(liveTakeTwoEntity.getMemosound())) {
                voiceLayouts[index].setVisibility(View.VISIBLE);
            } else {
                voiceLayouts[index].setVisibility(View.GONE);
            }
            ageViews[index].setText(liveTakeTwoEntity.getAge());
            nicknameViews[index].setText(liveTakeTwoEntity.getNickname());
            priceViews[index].setText(liveTakeTwoEntity.getPrice());

            // Runs after the views are visible so the slot's voice icon shows its idle frame.
            loadVoiceAnimation(index);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showPlayerView(int index) {
        try {
            playerViews[index].setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void hidePlayerView(int index) {
        try {
            playerViews[index].setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "hidePlayView index = " + e.toString());
        }
    }

    void showLoading2(int index) {
        try {
            loadingViews[index].setVisibility(View.VISIBLE);
            loadingViews[index].show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void hideLoading(int index) {
        try {
            loadingViews[index].setVisibility(View.GONE);
            loadingViews[index].hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the entry already at index with the first pending candidate instead of replacing
     * the object, marks it valid and drops that id from the pool. With an empty pool the entry is
     * left unchanged; an index past the list's end throws, and the exception is caught.
     */
    void fillSlotFromPending(int index) {
        try {
            if (pendingUsers.size() > 0) {
                LiveTakeTwoEntity liveTakeTwoEntity = pendingUsers.get(0);
                currentUsers.get(index).setUserid(liveTakeTwoEntity.getUserid());
                currentUsers.get(index).setPush_url(liveTakeTwoEntity.getPush_url());
                currentUsers.get(index).setPrice(liveTakeTwoEntity.getPrice());
                currentUsers.get(index).setNickname(liveTakeTwoEntity.getNickname());
                currentUsers.get(index).setHeadpho(liveTakeTwoEntity.getHeadpho());
                currentUsers.get(index).setAge(liveTakeTwoEntity.getAge());
                currentUsers.get(index).setMemosound(liveTakeTwoEntity.getMemosound());
                currentUsers.get(index).setUrlValid(true);
                // Removes every pending entry with this id, so duplicates delivered by repeated
                // fetches go too.
                removePendingUser(liveTakeTwoEntity.getUserid());
                for (int i = 0; i < currentUsers.size(); i++) {
                    Log.i(TAG, "currentLiveTakeTwoEntitiesList add " + currentUsers.get(i).getUserid());
                }
                for (int i = 0; i < pendingUsers.size(); i++) {
                    Log.i(TAG, "liveTakeTwoEntitiesList remove " + pendingUsers.get(i).getUserid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Iterator removal avoids a ConcurrentModificationException while deleting during the walk.
     */
    void removePendingUser(String userid) {
        try {
            Iterator<LiveTakeTwoEntity> iterator = pendingUsers.iterator();
            while (iterator.hasNext()) {
                LiveTakeTwoEntity liveTakeTwoEntity = iterator.next();
                if (liveTakeTwoEntity.getUserid().equals(userid)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes all entries with the id, which can shift the positions of later entries and so which
     * slot they map to.
     */
    void removeCurrentUser(String userid) {
        try {
            Iterator<LiveTakeTwoEntity> iterator = currentUsers.iterator();
            while (iterator.hasNext()) {
                LiveTakeTwoEntity liveTakeTwoEntity = iterator.next();
                if (liveTakeTwoEntity.getUserid().equals(userid)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The start button fetches once; each slot's close, video and voice views carry their slot
     * index as a tag so a single handler per kind can serve both slots.
     */
    void bindListeners() {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLiveUsers(0);
            }
        });

        for (int i = 0; i < playerCount; i++) {
            closeLayouts[i].setTag(i);
            playerViews[i].setTag(i);
            voiceLayouts[i].setTag(i);
            closeLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "mCloseList index = " + v.getTag());
                    try {
                        int index = (int) v.getTag();
                        AudioPlayer3.stop();
                        playerControllers[index].stopPlay();
                        hidePlayerView(index);
                        showLoading2(index);
                        hideUserViews(index);
                        // With an empty pool the entry stays the same, so startPlay below replays
                        // the same user.
                        fillSlotFromPending(index);
                        startPlay(index);
                        // Resets this slot's voice icon, since the clip was stopped above and the
                        // user may have changed.
                        sendStopVoiceMessage(index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            playerViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "mPlayerViewList index = " + v.getTag());
                    try {
                        int index = (int) v.getTag();
                        // Set even when the id is empty; the dialog opens only for a non-empty id.
                        targetUserId = currentUsers.get(index).getUserid();
                        if (!TextUtils.isEmpty(currentUsers.get(index).getUserid())) {
                            showUserDialog(currentUsers.get(index).getNickname(), currentUsers.get(index).getPrice(), currentUsers.get(index).getHeadpho());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            voiceLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int index = (int) v.getTag();

                        String voiceUrl = currentUsers.get(index).getMemosound();
                        Log.i(TAG, "mPlayVoiceList voice url = " + voiceUrl);
                        if (StringUtils.isEmpty(voiceUrl)) {
                            ToastUtil.showToast("对方未上传语音签名");
                            return;
                        }
                        // A volume of zero or below shows a toast and plays nothing.
                        int volum = AudioPlayer3.getCallVolume(audioManager);
                        if (volum <= 0) {
                            ToastUtil.showToastWithIcon("请调大音量后播放", R.drawable.toast_volume_icon);
                            return;
                        }
                        // Stops any clip and resets every icon before starting this slot's icon,
                        // so at most one slot appears to be playing.
                        AudioPlayer3.stop();
                        for (int i = 0; i < playerCount; i++) {
                            sendStopVoiceMessage(i);
                        }
                        sendStartVoiceMessage(index);
                        playVoice(voiceUrl, index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Plays on a new thread; both completion and error callbacks post message 5 for the slot index
     * they report, so the icon returns to idle on the main thread.
     */
    void playVoice(final String voiceUrl, final int index) {
        try {
            Thread playThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    AudioPlayer3.playFile(voiceUrl, index, new PlayCallback2() {
                        @Override
                        public void onPlayComplete(int index) {
                            Log.i(TAG, "play compelte index = " + index);
                            sendStopVoiceMessage(index);
                        }

                        @Override
                        public void error(int index) {
                            Log.i(TAG, "play error" + index);
                            sendStopVoiceMessage(index);
                        }
                    });
                }
            });
            playThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            // If starting the thread fails, audio is stopped and all icons reset so none stays
            // animated.
            AudioPlayer3.stop();
            for (int i = 0; i < playerCount; i++) {
                sendStopVoiceMessage(i);
            }
        }
    }

    /**
     * Confirming follows targetUserId, the user whose video was tapped last, not necessarily the
     * one named in the message.
     */
    void showFollowDialog(String noticeTitle, String noticeMsg) {

        new ConfirmDialog(getActivity(), R.style.CustomDialog, noticeMsg, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    followUser(targetUserId);
                } else {
                    dialog.dismiss();
                }
            }
        }).build().setConfirmColor("#9a9a9a").setCancelColor("#ffce21")
                .setConfirmText("关注")
                .setCancelText("取消")
                .setTitle(noticeTitle).show();
    }

    void startChat(final String userId, String nickname, String headpho) {
        // Passes the fixed code 1000 and an empty string along with the id, name and avatar to
        // CallUtils.
        CallUtils.callAudioOrVideo(getContext(), 1000, userId, LiveUiConfig.LIVE_MODE_KEY, "", nickname, headpho);
    }

    void followUser(final String userId) {
        // A null id is ignored; an empty id is still sent.
        if (userId == null) {
            return;
        }
        UserApi userApi = new UserApi();
        userApi.followUserByType("live", userId, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // On success the local follow flag for this user is set to "Y" before the toast.
                OtherUserInfoDb.updateIsFollow(userId, "Y");
                ToastUtil.showToast("关注成功");
                Log.i(TAG, "followFriend onSuccess");
            }

            @Override
            public void onFail(int errorno, String msg) {
                Log.i(TAG, "followFriend error");
                // Error -1 shows a fixed network-failure toast; any other code shows the server
                // message.
                if (errorno == -1) {
                    ToastUtil.showToast("网络连接失败");
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    /**
     * Example: "0" or a negative count returns at once; "15" on the first call stores the flag and
     * shows a dialog reading 15 plus the free-time text, whose button fetches users. A non-numeric
     * value throws, and the catch then fetches users directly.
     */
    void checkFreeVideoTime() {
        try {
            if (sysParam == null) {
                freeVideoMinutes = UserConfigManager.getInstance().getFreeVideoChatMinutes();
            } else {
                freeVideoMinutes = sysParam.config.free_video_chat;
            }
            if (Integer.parseInt(freeVideoMinutes) <= 0) {
                return;
            }
            PreferenceHelper mSharedPreferencesHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
            boolean show = mSharedPreferencesHelper.getBoolean(PreferenceHelper.showFreeTipsKey);
            if (!show) {
                String freeTips = freeVideoMinutes + "分钟免费视频聊时长";
                // The flag is stored before the dialog shows, so the dialog appears at most once
                // even if the page goes away while it is open.
                mSharedPreferencesHelper.put(PreferenceHelper.showFreeTipsKey, true);
                new LiveWelcomeDialog(getActivity(), R.style.CustomNewDialog, new LiveWelcomeDialog.OnStartClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        loadLiveUsers(0);
                    }
                }).setPrice(freeTips).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadLiveUsers(0);
        }
    }

    /**
     * Confirming starts a call to targetUserId with the name and avatar passed in; cancelling only
     * dismisses.
     */
    void showUserDialog(final String nickname, String price, final String headpho) {
        ChatRequestDialog chatRequestDialog = new ChatRequestDialog(getActivity(), R.style.CustomNewDialog, nickname, price, headpho,
                new ChatRequestDialog.ChatRequestListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        startChat(targetUserId, nickname, headpho);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
        chatRequestDialog.show();
    }

    /**
     * Puts the slot back into its loading state and stops its player; the entry in currentUsers is
     * untouched.
     */
    void stopSlot(int index) {
        hideUserViews(index);
        showLoading2(index);
        playerControllers[index].stopPlay();
    }

    /**
     * Plays currentUsers.get(index) into slot index. Does nothing while the page is hidden, and an
     * invalid entry leaves the slot showing only its spinner. Any failure stops the slot and marks
     * the entry invalid, so a later timer tick refills it from the pool.
     */
    void startPlay(final int index) {
        try {
            if (!isUserVisible) {
                return;
            }
            showLoading2(index);
            hidePlayerView(index);
            LiveTakeTwoEntity liveTakeTwoEntity = currentUsers.get(index);
            if (liveTakeTwoEntity.getUrlValid() == false) {
                Log.i(TAG, " startPlay invalid url return");
                return;
            }
            showUser(index, liveTakeTwoEntity);
            Log.i(TAG, "------startPlay----|" + liveTakeTwoEntity.getUserid());
            boolean result = playerControllers[index].play(liveTakeTwoEntity.getPush_url(), index, new PlayerEventListener() {
                @Override
                public void onPlayEvent(int event, Bundle param, int playIndex) {

                    Log.i(TAG, "event = " + event + " playIndex = " + playIndex + " desrc = " + param.getString("EVT_MSG"));
                    // Event 2003 reveals the video and hides the spinner; the four codes below
                    // send the slot back to the invalid state, and all other events only log.
                    if (event == 2003) {
                        showPlayerView(index);
                        hideLoading(index);
                    } else if (event == -2301 || event == -2303 || event == 3005
                            || event == 2103) {
                        Log.i(TAG, "erro restart play new url");
                        stopSlot(index);
                        markSlotInvalid(index);
                    }
                }
            });
            // A false return from play is treated like a failed stream.
            if (!result) {
                stopSlot(index);
                markSlotInvalid(index);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "startPlay Exception =" + e.toString());
            stopSlot(index);
            markSlotInvalid(index);
        }
    }

    /**
     * Example: ids [A, A] become [A]; ids [A, B] stay. Then the on-screen ids are removed from the
     * pool.
     */
    void removeDuplicateUsers() {
        try {
            if (currentUsers.size() == 2) {
                if (currentUsers.get(0).getUserid().equals(currentUsers.get(1).getUserid())) {
                    currentUsers.remove(1);
                }
            }
            for (int i = 0; i < currentUsers.size(); i++) {
                removePendingUser(currentUsers.get(i).getUserid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example for an empty list: with pool [A, B, C], A and B are moved into slots 0 and 1 and
     * started, leaving [C]; with [A], only slot 0 is filled. Otherwise invalid entries are
     * overwritten in place, and a lone entry gets a second one if the pool has any.
     */
    void refillUsers() {
        try {
            if (currentUsers.size() == 0) {
                if (pendingUsers.size() >= 2) {
                    for (int i = 0; i < 2; i++) {
                        // Adds the pool objects themselves, so the pool and the current list
                        // briefly share them until the removal below.
                        currentUsers.add(pendingUsers.get(i));
                    }
                } else {
                    for (int j = 0; j < pendingUsers.size(); j++) {
                        currentUsers.add(pendingUsers.get(j));
                    }
                }
                for (int k = 0; k < currentUsers.size(); k++) {
                    removePendingUser(currentUsers.get(k).getUserid());
                    startPlay(k);
                }
            } else {
                for (int i = 0; i < currentUsers.size(); i++) {
                    if (currentUsers.get(i).getUrlValid() == false) {
                        Log.i(TAG, "find invalid url ");
                        fillSlotFromPending(i);
                        startPlay(i);
                    }
                }


                // Example: one entry and a non-empty pool give target 1, so one candidate is added
                // as slot 1; with two entries, or an empty pool, the loop body never runs.
                int target = pendingUsers.size() >= 1 ? 1 : 0;
                for (int i = currentUsers.size(); i <= target; i++) {
                    currentUsers.add(pendingUsers.get(0));
                    startPlay(i);
                    removePendingUser(pendingUsers.get(0).getUserid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 0 is a plain fetch that keeps the current pair; type 1, sent after a shake, clears the
     * current entries and plays the wait sound before refilling.
     */
    void loadLiveUsers(final int type) {
        Log.i(TAG, "start getLiveUserList");
        WishlistHttpApi.getInstance().getWishlistByNumber("", new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i(TAG, "data = " + data);
                // Set before parsing so the no-user panel shows this text even when the result is
                // empty.
                noticeTips.setText("暂无匹配对象，到其它地方看看~");
                try {
                    LiveTakeTwoUserListJson liveTakeTwoUserListJson = JsonUtil.fromJson(data, LiveTakeTwoUserListJson.class);

                    if (liveTakeTwoUserListJson == null) {
                        return;
                    }
                    // An empty result changes nothing else, so the timer's message 1 toggling
                    // decides what is shown.
                    if (liveTakeTwoUserListJson.getData().size() > 0) {
                        startButton.setVisibility(View.GONE);
                        gridLayout.setVisibility(View.VISIBLE);
                        layoutNoUser.setVisibility(View.GONE);
                        for (int i = 0; i < liveTakeTwoUserListJson.getData().size(); i++) {
                            LiveTakeTwoEntity liveTakeTwoEntity = new LiveTakeTwoEntity();
                            liveTakeTwoEntity.setAge(liveTakeTwoUserListJson.getData().get(i).getAge());
                            liveTakeTwoEntity.setHeadpho(liveTakeTwoUserListJson.getData().get(i).getHeadpho());
                            liveTakeTwoEntity.setNickname(liveTakeTwoUserListJson.getData().get(i).getNickname());
                            liveTakeTwoEntity.setPrice(liveTakeTwoUserListJson.getData().get(i).getPrice());
                            liveTakeTwoEntity.setMemosound(liveTakeTwoUserListJson.getData().get(i).getMemosound());
                            liveTakeTwoEntity.setUrlValid(true);
                            // Push URLs arrive encoded and are decoded into a String before
                            // playback uses them.
                            String decodeUrl = new String(UrlDecoder.decode(liveTakeTwoUserListJson.getData().get(i).getPush_url()));
                            Log.i(TAG, "getLiveUserList url =   " + decodeUrl);
                            liveTakeTwoEntity.setPush_url(decodeUrl);
                            liveTakeTwoEntity.setUserid(liveTakeTwoUserListJson.getData().get(i).getUserid());
                            pendingUsers.add(liveTakeTwoEntity);
                        }
                        // New results are appended to the pool, so ids already playing validly are
                        // removed to avoid showing the same user in both slots.
                        for (int i = 0; i < currentUsers.size(); i++) {
                            if (currentUsers.get(i).getUrlValid() == true) {
                                removePendingUser(currentUsers.get(i).getUserid());
                            }
                        }
                        if (type == 1) {
                            if (currentUsers != null) {
                                currentUsers.clear();
                            }
                            if (isUserVisible) {
                                playWaitSound();
                            }
                        }
                        refillUsers();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int errorno, String msg) {
                Log.i(TAG, "getLiveUserList error type = " + type + msg + "-" + errorno);
                if (type == 1) {
                    if (isUserVisible) {
                        playWaitSound();
                    }
                }
                // For codes -99 and -98 the server message replaces the notice text.
                if (errorno == -99 || errorno == -98) {
                    noticeTips.setText(msg);
                }
                // Code -1 treats msg as a JSON payload for the error dialog and stops playback and
                // the timer, which only restart when the page is shown again.
                if (errorno == -1) {
                    showErrorDialog(msg);
                    stopAllPlaying();
                    stopRefreshTimer();
                }
            }
        });
    }

    /**
     * When StringValidator reports the text empty it only sets the notice text. Otherwise the text
     * is parsed into a ServiceInfo, and a non-cancelable dialog shows its message; any parse
     * failure is caught and no dialog appears.
     */
    void showErrorDialog(String errorInfo) {
        try {
            if (StringValidator.isEmpty(errorInfo)) {
                noticeTips.setText(errorInfo);
                return;
            }
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(errorInfo);
            Gson gson = new Gson();
            final ServiceInfo rs = gson.fromJson(je, ServiceInfo.class);
            if (getContext() == null) {
                return;
            }
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(rs.message);
            builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // If the named package is installed, the ServiceInfo URL is routed and a
                    // ChatEvent is posted; otherwise a toast appears and the same dialog is shown
                    // again.
                    boolean isInstallQQ = PackageUtils.isInstalled(getContext(), "com.tencent.mobileqq");
                    if (isInstallQQ) {
                        DeepLinkRouter.handleUri(rs.gotourl, getContext());
                        EventBus.getDefault().post(new ChatEvent(true));
                    } else {
                        showShortToast("本机未安装QQ应用");
                        builder.show();
                    }
                }
            });
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the avatar with a placeholder at high priority, skipping the memory cache but keeping
     * transformed results on disk; any Glide failure is caught.
     */
    static public void loadHeadImage(String url, ImageView resView) {
        try {
            Glide.with(resView.getContext())
                    .load(url)
                    .placeholder(R.drawable.shanlian_default)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(resView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses the event JSON for a userid; a missing or empty id returns. The user leaves the pool,
     * and if on screen their slot is stopped and refilled from the pool, or left invalid for the
     * timer when the pool is empty.
     */
    void onUserLeft(String json) {
        JSONObject root = null;
        String userId = "";
        try {
            root = new JSONObject(json);
            if (root.has("userid")) {
                userId = root.getString("userid");
            }
            if (StringUtils.isEmpty(userId)) {
                return;
            }
            for (int i = 0; i < pendingUsers.size(); i++) {
                removePendingUser(userId);
            }
            int index = -1;
            for (int i = 0; i < currentUsers.size(); i++) {
                // Only the first matching slot is replaced.
                if (currentUsers.get(i).getUserid().equals(userId)) {
                    index = i;
                    Log.i(TAG, "find will del index = " + index);
                    break;
                }
            }
            if (index != -1) {
                stopSlot(index);
                markSlotInvalid(index);
                if (pendingUsers.size() > 0) {
                    fillSlotFromPending(index);
                    if (isUserVisible) {
                        // With the page hidden the refilled entry waits; resumeAllPlaying or the
                        // next show starts it.
                        startPlay(index);
                    }
                } else {
                    markSlotInvalid(index);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Of these setters only setUrlValid changes anything; the others write each field back with
     * its own value. The entry keeps its identity so the refresh timer can find and overwrite it.
     */
    void markSlotInvalid(int index) {
        try {
            LiveTakeTwoEntity liveTakeTwoEntity = currentUsers.get(index);
            currentUsers.get(index).setUserid(liveTakeTwoEntity.getUserid());
            currentUsers.get(index).setPush_url(liveTakeTwoEntity.getPush_url());
            currentUsers.get(index).setPrice(liveTakeTwoEntity.getPrice());
            currentUsers.get(index).setNickname(liveTakeTwoEntity.getNickname());
            currentUsers.get(index).setHeadpho(liveTakeTwoEntity.getHeadpho());
            currentUsers.get(index).setAge(liveTakeTwoEntity.getAge());
            currentUsers.get(index).setMemosound(liveTakeTwoEntity.getMemosound());
            currentUsers.get(index).setUrlValid(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number of entries whose urlValid is true, that is the slots that still have a
     * playable user.
     */
    int countInvalidUsers() {
        int count = 0;
        try {
            for (int i = 0; i < currentUsers.size(); i++) {
                if (currentUsers.get(i).getUrlValid() == true) {
                    count++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Runs every LiveConstants.heartbeatIntervalMs on the Timer thread, starting after 100 ms.
     * Each tick is posted to the main handler, so list updates happen on the main thread. Starting
     * playback, changing layouts and loading users are posted to the main handler as well.
     */
    public void startRefreshTimer() {
        stopRefreshTimer(); // 避免重复启动
        // A fresh Timer each time, since a cancelled Timer cannot schedule again.
        refreshTimer = new Timer();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "currentLiveTakeTwoEntitiesList size = " + currentUsers.size() + " getInvalidCount = " + countInvalidUsers());
                        // Each invalid entry is refilled in place and started through message 6
                        // when the pool has a candidate; without one it stays invalid until a
                        // later tick.
                        for (int i = 0; i < currentUsers.size(); i++) {
                            if (currentUsers.get(i).getUrlValid() == false) {
                                Log.i(TAG, "find invalid url ");
                                if (pendingUsers.size() > 0) {
                                    fillSlotFromPending(i);
                                    Message msg = new Message();
                                    msg.what = 6;
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("index", i);
                                    msg.setData(bundle);
                                    handler.sendMessage(msg);
                                }
                            }
                        }
                        // An empty list or one with no valid entry bumps emptyCheckCount and sends
                        // message 1 to toggle the grid and no-user panel.
                        if (currentUsers.size() == 0 || (countInvalidUsers() == 0)) {
                            emptyCheckCount++;
                            handler.sendEmptyMessage(1);
                        }
                        // Fetches more candidates when fewer than two are on screen or fewer than
                        // two are in reserve, except during a post-shake delay.
                        if (currentUsers.size() < 2 || (pendingUsers.size() < 2)) {
                            Log.i(TAG, "startMyTimer get  getLiveUserList shakeing = " + shaking);
                            if (!shaking) {
                                handler.sendEmptyMessage(0);
                            }
                        }
                    }
                });
            }
        };

        // The first tick fires after 100 ms, then one every LiveConstants.heartbeatIntervalMs.
        refreshTimer.schedule(task, 100, LiveConstants.heartbeatIntervalMs);
    }

    /**
     * Safe to call repeatedly: only a running timer is cancelled, after which the field is nulled
     * and refreshInterval is reset.
     */
    public void stopRefreshTimer() {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;

                int iRefreshInterval = LiveConstants.heartbeatIntervalMs;
                refreshInterval = iRefreshInterval;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
