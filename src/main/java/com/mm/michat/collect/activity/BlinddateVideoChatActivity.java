/*
 * Plays up to two live video streams side by side, taking users from a list request and keeping
 * the slots filled as streams drop out. Fetched users go into waitingEntities, and currentEntities
 * holds one entry per on-screen slot. A slot whose entry is marked not valid is refilled from the
 * head of the waiting list by a close click, a user-left event or the repeating timer. Views and
 * players are kept in arrays indexed by slot, so entry i of currentEntities must always match
 * index i of those arrays. onResume restarts the timer and playback, onPause records the time and
 * stops both, and background work reaches the UI through numbered messages posted to a main-looper
 * handler.
 */
package com.mm.michat.collect.activity;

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
import android.view.WindowManager;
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
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.mm.michat.liveroom.model.LiveTakeTwoUserListJson;
import com.mm.michat.personal.model.SysParamBean;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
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
import unnamed.Logger;
import unnamed.ConfirmDialog;
import unnamed.UserApi;
import unnamed.ChatHelpers;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.CallConstants;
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
import unnamed.SystemApi;
import unnamed.CallUtils;
import unnamed.PackageUtils;
import unnamed.ScreenUtil;
import unnamed.UrlDecoder;
import unnamed.JsonUtil;
import unnamed.ClickFilter;
import unnamed.AudioPlayer3;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 双人视频
 */
public class BlinddateVideoChatActivity extends MichatBaseActivity {
    private final String TAG = getClass().getSimpleName();
    /**
     * Number of video slots. Every per-slot array is sized by it, and the id tables in bindViews
     * list three entries, of which only the first maxSlots are read.
     */
    private final int maxSlots = 2;
    /**
     * Static system parameters. When non-null, showFreeTimeTip reads the free-minutes value from
     * its config instead of from UserConfigManager.
     */
    static SysParamBean staticSysParam;

    /**
     * Pixel height of the status bar, measured in beforeCreate and used in initView to size
     * statusBarBg before anything is laid out.
     */
    private int statusBarHeight;
    ImageView statusBarBg;
    /**
     * One player per slot, created in initPlayers and wrapped by the matching playControllers
     * entry; the rest of the screen calls only the controllers.
     */
    TXLivePlayer[] livePlayers = null;
    TXCloudVideoView[] videoViews = null;
    RelativeLayout backLayout;
    LivePlayerController[] playControllers = null;
    RelativeLayout[] closeButtons = null;
    TextView[] nicknameViews = null;
    TextView[] ageViews = null;
    TextView[] priceViews = null;
    LinearLayout[] priceLayouts = null;
    AVLoadingIndicatorView[] loadingViews = null;
    RelativeLayout[] slotLayouts = null;
    LinearLayout videoExchangeLayout;
    RelativeLayout[] voiceLayouts = null;
    CircleImageView[] headImages = null;
    ImageView runIcon;
    /**
     * Frame animations taken from each voiceStatusIcons background in loadVoiceAnimation; handler
     * messages 4 and 5 start and stop them on the main looper.
     */
    AnimationDrawable[] voiceAnimations = null;
    ImageView[] voiceStatusIcons;
    TextView tv_title;
    ImageView shakeAnimalIcon;
    TextView noticeText;
    CircleImageView headIcon;
    /**
     * Users returned by fetchLiveUsers that are not on screen yet. fillSlotFromWaiting and
     * refillSlots always take from index 0, so the list works as a queue in arrival order.
     */
    private List<LiveTakeTwoEntity> waitingEntities = new ArrayList<LiveTakeTwoEntity>();
    /**
     * Entry i belongs to slot i. An entry with urlValid false is a dead slot waiting to be
     * refilled, not a removed one, so the list keeps its length and the indexes stay aligned with
     * the views.
     */
    private List<LiveTakeTwoEntity> currentEntities = new ArrayList<LiveTakeTwoEntity>();
    /**
     * User id of the last tapped slot, read later by the follow prompt and the call dialog instead
     * of being passed to them.
     */
    private String followUserId = "";
    /**
     * True between onResume and onPause; startPlaySlot returns early while it is false, so nothing
     * starts playing while the screen is hidden.
     */
    private boolean isResumed = false;
    /**
     * Counts onResume calls so that the free-time tip is only considered on the first resume.
     */
    private int resumeCount = 0;
    /**
     * Free minutes kept as text and parsed with Integer.parseInt in showFreeTimeTip; a non-numeric
     * value falls into that method's catch, which fetches users directly.
     */
    String freeVideoMinutes = "0";
    private Timer refreshTimer = null;
    int refreshInterval = LiveConstants.roomTimeoutMs;
    /**
     * Counts timer ticks that found no valid slot; message 1 uses its parity to alternate between
     * the video grid and the no-user layout.
     */
    int matchRound = 0;

    ShakeDetector shakeDetector = null;
    Vibrator vibrator = null;

    /**
     * Set while a shake is being handled, so the timer skips its own fetch during the shake delay
     * and the forced fetch is the only one.
     */
    boolean isShaking = false;

    public AudioManager audioManager = null;

    LinearLayout specLayout;
    RelativeLayout oftenLayout;
    RelativeLayout noUserLayout;
    RelativeLayout rl_bottom;
    GridLayout videoGrid;

    /**
     * Wall-clock time of the last onPause. It is zero until the first pause, so the first
     * checkResumeTimeout sees a gap above 30 seconds and clears both lists, which are still empty
     * then.
     */
    long pauseTime = 0;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Makes the status bar translucent and measures its height before the layout exists. If the
     * platform dimension is missing or resolves to zero it falls back to 20dp; any failure is only
     * logged.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        //高版本沉浸式效果
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // Covers both a missing resource id and a dimension that resolves to zero or less.
            if (statusBarHeight <= 0) {
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0f);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Wires the screen in a fixed order: the per-slot arrays must exist before bindViews fills
     * them, bindListeners needs the buttons and views that bindViews found, and initPlayers needs
     * videoViews to build each controller.
     */
    @Override
    protected void initView() {
        super.initView();
        // Registration is undone in releasePlayers, which onDestroy calls, so the event handlers
        // below stay live for the whole life of the activity.
        EventBus.getDefault().register(this);
        setImmersive(getResources().getColor(R.color.transparent0), false);

        statusBarBg = (ImageView) findViewById(R.id.iv_statusbg);
        RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarBg.setLayoutParams(statusParams);
        statusBarBg.setPadding(0, statusBarHeight, 0, 0);

        // Starts from the cached parameters, or from an empty bean when none are cached, so
        // sysParam is never null while the network reply is pending.
        sysParam = ChatHelpers.getSysParam();
        if (sysParam == null) {
            sysParam = new SysParamBean();
        }

        // Refreshes sysParam in the background; a null result or a failure keeps whatever value
        // was set just above.
        new SystemApi().loadSysParams(true, new LoadCallback<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean sysParamBean) {
                applySysParam(sysParamBean);
            }

            @Override
            public void onFail(int code, String message) {

            }

            public void applySysParam(SysParamBean sysParamBean) {
                if (sysParamBean != null) {
                    sysParam = sysParamBean;
                }
            }
        });
        startButton = (RoundButton) findViewById(R.id.btn_start);

        // Every per-slot array is allocated here with maxSlots entries; bindViews and initPlayers
        // fill them afterwards.
        playControllers = new LivePlayerController[maxSlots];
        livePlayers = new TXLivePlayer[maxSlots];
        videoViews = new TXCloudVideoView[maxSlots];
        closeButtons = new RelativeLayout[maxSlots];
        nicknameViews = new TextView[maxSlots];
        ageViews = new TextView[maxSlots];
        priceViews = new TextView[maxSlots];
        priceLayouts = new LinearLayout[maxSlots];
        loadingViews = new AVLoadingIndicatorView[maxSlots];
        slotLayouts = new RelativeLayout[maxSlots];
        voiceLayouts = new RelativeLayout[maxSlots];
        headImages = new CircleImageView[maxSlots];
        voiceStatusIcons = new ImageView[maxSlots];
        voiceAnimations = new AnimationDrawable[maxSlots];

        TXLiveBase.getSDKVersionStr();
        bindViews();
        bindListeners();
        initPlayers();
        // Used by the voice memo click to read the call volume before playing.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The order matters. checkResumeTimeout may clear or refill the lists, the timer is restarted
     * so that dead slots get refilled, and restartSlots then replays what is left. Any exception
     * is printed and the remaining steps are skipped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        try {
            isShaking = false;

            if (isYaoyiyaoApp()) {//摇一摇版本则初始化
                initShakeDetector();
                startShakeAnimation(shakeAnimalIcon);
                // The vibrator is only fetched here, so vibrateDevice relies on a shake build
                // having resumed at least once.
                if (vibrator == null) {
                    vibrator = (Vibrator) MiChatApplication.getInstance().getSystemService(android.content.Context.VIBRATOR_SERVICE);
                }
            }
            resumeCount++;
            checkResumeTimeout();
            startRefreshTimer();
            restartSlots();

            // Only the first resume can show the welcome tip, whose start button triggers the
            // first fetch.
            if (resumeCount == 1) {
                showFreeTimeTip();
            }
            // Stops any voice memo left playing and resets every slot's voice icon to its idle
            // frame.
            AudioPlayer3.stop();
            for (int i = 0; i < maxSlots; i++) {
                stopSlotVoice(i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the pause time for checkResumeTimeout, then stops the players, the timer and shake
     * detection so nothing runs while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        try {
            pauseTime = System.currentTimeMillis();
            /*暂停*/
            stopAllSlots();
            stopRefreshTimer();
            if (isYaoyiyaoApp()) {
                releaseShakeDetector();
                stopShakeAnimation(shakeAnimalIcon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Players are released after the base class has done its own teardown; releasePlayers also
     * unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayers();
    }

    /**
     * Receives a JSON payload naming a user who left and hands it to onUserLeft. Events that
     * arrive while the activity is finishing, or after it is destroyed on API 18 and up, are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(JsonEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //保证当前activity存在，且不在finish或者destroy的时候调用
            if (isFinishing() || (isDestroyed())) {
                return;
            }
        }
        if (event == null) return;
        onUserLeft(event.json);
    }

    /**
     * An info with eventType 5 shows the follow prompt for followUserId, but only while the screen
     * is resumed; received in the background it shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallInfo info) {
        Log.i(TAG, "onEventBus LiveTakeTwoCallBusy");
        //保证当前activity存在，且不在finish或者destroy的时候调用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || (isDestroyed())) {
                return;
            }
        }
        if (info == null) return;
        if (info.eventType == 5) {
            if (isResumed) {
                showFollowDialog("提示", "下手太慢，被抢走了~ \r\n关注她，以后可以直接联系她~");
            }
        }
    }

    /**
     * 只更新了前台和后台消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BackgroundFlag event) {
        // A flag whose background field is false stops the timer and every slot, a null event
        // stops only the timer, and a flag with background true changes nothing.
        try {
            if (event != null) {
                if (!event.background) {
                    Log.i(TAG, "is background");
                    stopRefreshTimer();
                    stopAllSlots();
                }
            } else {
                Log.i(TAG, "foreground");
                stopRefreshTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops every slot's player without touching the lists or the views, so the slots keep their
     * data and overlays. Exceptions, such as those from controllers already nulled by
     * releasePlayers, are swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveTakeTwoStopEvent info) {
        Log.i(TAG, "onEventBus LiveTakeTwoCallBusy");
        //保证当前activity存在，且不在finish或者destroy的时候调用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || (isDestroyed())) {
                return;
            }
        }
        if (info == null) return;
        try {
            for (int i = 0; i < maxSlots; i++) {
                playControllers[i].stopPlay();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Finds every view, builds the per-slot view arrays from the id tables and resets each slot to
     * hidden with its loading indicator showing. It then shows the guide mask and wires the back
     * and swap buttons.
     */
    void bindViews() {
        backLayout = (RelativeLayout) this.findViewById(R.id.layout_back);
        videoExchangeLayout = (LinearLayout) this.findViewById(R.id.ll_video_exchange);
        oftenLayout = (RelativeLayout) findViewById(R.id.layout_often);
        specLayout = (LinearLayout) findViewById(R.id.layout_spec);
        shakeAnimalIcon = (ImageView) findViewById(R.id.img_shake_animal);
        noticeText = (TextView) findViewById(R.id.txt_notice_tips);
        runIcon = (ImageView) this.findViewById(R.id.iv_run);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ChatHelpers.makeTextBold(tv_title);

        // A shake build shows the shake layout; any other package shows the regular one.
        if (isYaoyiyaoApp()) {
            oftenLayout.setVisibility(View.GONE);
            specLayout.setVisibility(View.VISIBLE);
        } else {
            oftenLayout.setVisibility(View.VISIBLE);
            specLayout.setVisibility(View.GONE);
        }

        noUserLayout = (RelativeLayout) this.findViewById(R.id.layout_no_user);
        rl_bottom = (RelativeLayout) this.findViewById(R.id.rl_bottom);
        videoGrid = (GridLayout) this.findViewById(R.id.layout_grid);
        // Each table lists one id per layout slot in slot order; the loop below reads only indexes
        // below maxSlots.
        final Integer[] videoViewIdArrays = {R.id.video_view1, R.id.video_view2, R.id.video_view3};
        final Integer[] closeButtonIdArrays = {R.id.close1, R.id.close2, R.id.close3};
        final Integer[] ageIdArrays = {R.id.txt_age1, R.id.txt_age2, R.id.txt_age3};
        final Integer[] nicknameIdArrays = {R.id.txt_nickname1, R.id.txt_nickname2, R.id.txt_nickname3};
        final Integer[] priceIdArrays = {R.id.txt_price1, R.id.txt_price2, R.id.txt_price3};
        final Integer[] priceBarIdArrays = {R.id.layout_price1, R.id.layout_price2, R.id.layout_price3};
        final Integer[] loadingIdArrays = {R.id.av_loading1, R.id.av_loading2, R.id.av_loading3};
        final Integer[] slotIdArrays = {R.id.layout_view1, R.id.layout_view2, R.id.layout_view3};
        final Integer[] voiceIdArrays = {R.id.play_voice1, R.id.play_voice2, R.id.play_voice3};
        final Integer[] headImageIdArrays = {R.id.img_head1, R.id.img_head2, R.id.img_head3};
        final Integer[] voiceStatusIdArrays = {R.id.img_play_voice_status1, R.id.img_play_voice_status2, R.id.img_play_voice_status3};

        for (int i = 0; i < maxSlots; i++) {
            videoViews[i] = (TXCloudVideoView) this.findViewById(videoViewIdArrays[i]);
            closeButtons[i] = (RelativeLayout) this.findViewById(closeButtonIdArrays[i]);
            ageViews[i] = (TextView) this.findViewById(ageIdArrays[i]);
            nicknameViews[i] = (TextView) this.findViewById(nicknameIdArrays[i]);
            priceViews[i] = (TextView) this.findViewById(priceIdArrays[i]);
            priceLayouts[i] = (LinearLayout) this.findViewById(priceBarIdArrays[i]);
            loadingViews[i] = (AVLoadingIndicatorView) this.findViewById(loadingIdArrays[i]);
            slotLayouts[i] = (RelativeLayout) this.findViewById(slotIdArrays[i]);
            voiceLayouts[i] = (RelativeLayout) this.findViewById(voiceIdArrays[i]);
            headImages[i] = (CircleImageView) this.findViewById(headImageIdArrays[i]);
            voiceStatusIcons[i] = (ImageView) this.findViewById(voiceStatusIdArrays[i]);
        }

        // Slot containers start visible but empty, with only the loading indicator shown until a
        // stream reports event 2003.
        for (int i = 0; i < maxSlots; i++) {
            slotLayouts[i].setVisibility(View.VISIBLE);
            hideSlot(i);
            showLoading(i);
        }

        headIcon = (CircleImageView) findViewById(R.id.img_head_icon);

        LiveDialogHelper.loadImageWithPlaceholder(UserSession.getHeadpho(), headIcon, UserSession.getSex());

        showGuideMask();

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlinddateVideoChatActivity.this.finish();
            }
        });

        // Swaps both slots at once by replaying each close button's click, so each slot takes the
        // next waiting user, and spins the swap icon once.
        videoExchangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are refused with a toast and nothing is swapped.
                if (ClickFilter.isFastClick(v.getId())) {
                    ToastUtil.show("点击太频繁，请稍后再试");
                    return;
                }
                if (closeButtons != null && closeButtons.length > 0) {
                    for (int i = 0; i < closeButtons.length; i++) {
                        closeButtons[i].performClick();
                    }
                }
                rotateView(runIcon);

            }
        });
    }

    /**
     * Spins the view one full turn against the clock about its centre in 500 ms, without
     * repeating.
     */
    void rotateView(View v) {
        RotateAnimation rotateAnimation = new RotateAnimation(0, -360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        v.startAnimation(rotateAnimation);
    }


    /**
     * Takes the frame animation set as the status icon's background and shows frame 1, the same
     * frame message 5 restores on stop. A background that is not an AnimationDrawable throws and
     * is only printed.
     */
    void loadVoiceAnimation(int index) {
        if (voiceAnimations == null) return;
        try {
            voiceAnimations[index] = (AnimationDrawable) voiceStatusIcons[index].getBackground();
            voiceAnimations[index].selectDrawable(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts message 4 so the slot's voice animation starts on the main looper, whichever thread
     * calls this.
     */
    void startSlotVoice(int index) {
        Message message = new Message();
        message.what = 4;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Posts message 5, which stops the animation and resets it to frame 1. The audio callbacks in
     * playVoiceMemo use this because it only posts a message to the main-looper handler.
     */
    void stopSlotVoice(int index) {
        //index 0 1
        Message message = new Message();
        message.what = 5;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Shows a slot's close button and text but leaves the price bar, video and head image as they
     * are; bindSlot is the fuller version.
     */
    void showSlot(int index) {
        try {
            closeButtons[index].setVisibility(View.VISIBLE);
            ageViews[index].setVisibility(View.VISIBLE);
            nicknameViews[index].setVisibility(View.VISIBLE);
            priceViews[index].setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides every part of a slot's overlay and the video view. The head image becomes INVISIBLE
     * rather than GONE, so it keeps its place in the layout.
     */
    void hideSlot(int index) {
        try {
            closeButtons[index].setVisibility(View.GONE);
            ageViews[index].setVisibility(View.GONE);
            nicknameViews[index].setVisibility(View.GONE);
            priceViews[index].setVisibility(View.GONE);
            priceLayouts[index].setVisibility(View.GONE);
            videoViews[index].setVisibility(View.GONE);
            voiceLayouts[index].setVisibility(View.GONE);
            headImages[index].setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows a slot's overlay and fills it from the entity. The voice button appears only when a
     * memo URL is present, and loadVoiceAnimation resets the icon to its idle frame.
     */
    void bindSlot(int index, LiveTakeTwoEntity entity) {
        try {
            closeButtons[index].setVisibility(View.VISIBLE);
            priceLayouts[index].setVisibility(View.VISIBLE);
            ageViews[index].setVisibility(View.VISIBLE);
            nicknameViews[index].setVisibility(View.VISIBLE);
            priceViews[index].setVisibility(View.VISIBLE);
            headImages[index].setVisibility(View.VISIBLE);
            BlinddateVideoChatActivity.loadHeadImage(entity.getHeadpho(), headImages[index]);

            if (!StringUtils.isEmpty(entity.getMemosound())) {
                voiceLayouts[index].setVisibility(View.VISIBLE);
            } else {
                voiceLayouts[index].setVisibility(View.GONE);
            }
            ageViews[index].setText(entity.getAge());
            nicknameViews[index].setText(entity.getNickname());
            priceViews[index].setText(entity.getPrice());
            loadVoiceAnimation(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showPlayView(int index) {
        try {
            videoViews[index].setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void hidePlayView(int index) {
        try {
            videoViews[index].setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "hidePlayView index = " + e.toString());
        }
    }

    //视频未加载好是用它
    public void showLoading(int index) {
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

    //当前一个视角处于无效状态下填充数据
    void fillSlotFromWaiting(int index) {
        // Copies the head of the waiting list into the existing entry at index field by field, so
        // the slot keeps the same object, then marks it valid and drops that user from the waiting
        // list. Example: waiting [A, B] and current [X invalid, Y] with index 0 give current [A,
        // Y] and waiting [B]. With an empty waiting list nothing changes and the entry stays as it
        // was.
        try {
            //填充正在播放列表
            if (waitingEntities.size() > 0) {
                LiveTakeTwoEntity entity = waitingEntities.get(0);
                currentEntities.get(index).setUserid(entity.getUserid());
                currentEntities.get(index).setPush_url(entity.getPush_url());
                currentEntities.get(index).setPrice(entity.getPrice());
                currentEntities.get(index).setNickname(entity.getNickname());
                currentEntities.get(index).setHeadpho(entity.getHeadpho());
                currentEntities.get(index).setAge(entity.getAge());
                currentEntities.get(index).setMemosound(entity.getMemosound());
                currentEntities.get(index).setUrlValid(true);
                currentEntities.get(index).setRoom_id(entity.getRoom_id());
                // Removes every waiting entry with this id, not only the head.
                removeWaitingEntity(entity.getUserid());
                for (int i = 0; i < currentEntities.size(); i++) {
                    Log.i(TAG, "currentLiveTakeTwoEntitiesList add " + currentEntities.get(i).getUserid());
                }

                for (int i = 0; i < waitingEntities.size(); i++) {
                    Log.i(TAG, "liveTakeTwoEntitiesList remove " + waitingEntities.get(i).getUserid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the iterator's own remove, so the list can shrink during the pass without skipping
     * entries or throwing a concurrent modification error.
     */
    void removeWaitingEntity(String user_id) {
        try {
            Iterator<LiveTakeTwoEntity> iterator = waitingEntities.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getUserid().equals(user_id)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pass over currentEntities. Removing here shifts later entries down one slot, which is
     * why restartSlots walks the list backwards.
     */
    void removeCurrentEntity(String user_id) {
        try {
            Iterator<LiveTakeTwoEntity> iterator = currentEntities.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getUserid().equals(user_id)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*初始化点击事件*/
    void bindListeners() {
        // The start button fetches a normal batch, with oldIndex 0 and an empty number string.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchLiveUsers(0, "");
            }
        });

        // Each per-slot view carries its slot index as a tag, so the shared listeners below know
        // which slot was tapped.
        for (int i = 0; i < maxSlots; i++) {
            closeButtons[i].setTag(i);
            videoViews[i].setTag(i);
            slotLayouts[i].setTag(i);
            voiceLayouts[i].setTag(i);
            /*点击关闭播放*/
            closeButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "mCloseList index = " + v.getTag());
                    try {
                        // Replaces a slot: it stops the stream, resets the view to loading, pulls
                        // the next waiting user into the slot and starts it. With nobody waiting,
                        // the entry is left unchanged, so the same user starts again if it is
                        // still valid, and otherwise the slot stays on loading.
                        int index = (int) v.getTag();
                        AudioPlayer3.stop();
                        playControllers[index].stopPlay();/*停止播放*/
                        hidePlayView(index);
                        showLoading(index);
                        hideSlot(index);
                        fillSlotFromWaiting(index);/*从当前缓存填充到正式列表*/
                        startPlaySlot(index);
                        stopSlotVoice(index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //点击显示用户信息
            slotLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "layout_viewList index = " + v.getTag());
                    try {
                        // Remembers the tapped user for the follow and call dialogs, then opens
                        // the info dialog only when the slot holds a non-empty user id.
                        int stopIndex = (int) v.getTag();
                        followUserId = currentEntities.get(stopIndex).getUserid();
                        if (!TextUtils.isEmpty(currentEntities.get(stopIndex).getUserid())) {
                            showUserInfoDialog(currentEntities.get(stopIndex).getNickname(),
                                    currentEntities.get(stopIndex).getPrice(),
                                    currentEntities.get(stopIndex).getHeadpho());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //点击播放语音签名
            voiceLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int stopIndex = (int) v.getTag();
                        String voiceUrl = currentEntities.get(stopIndex).getMemosound();
                        Log.i(TAG, "mPlayVoiceList voice url = " + voiceUrl);
                        if (!StringUtils.isEmpty(voiceUrl)) {
                            // Refuses to play at zero call volume. Otherwise it stops any memo and
                            // every slot's animation first, so only one memo and one animation run
                            // at a time.
                            int mCurrentVolume = AudioPlayer3.getCallVolume(audioManager);
                            if (mCurrentVolume <= 0) {
                                ToastUtil.showWithIcon("请调大音量后播放", R.drawable.toast_volume_icon);
                                return;
                            }

                            AudioPlayer3.stop();
                            for (int i = 0; i < maxSlots; i++) {
                                stopSlotVoice(i);
                            }

                            startSlotVoice(stopIndex);
                            playVoiceMemo(voiceUrl, stopIndex);

                        } else {
                            ToastUtil.show("对方未上传语音签名");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Plays the memo on a new thread; completion and error both reset that slot's icon through
     * stopSlotVoice. The catch is reached only when the thread cannot be started, and it stops
     * audio and resets every icon.
     */
    void playVoiceMemo(final String url, final int index) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AudioPlayer3.playFile(url, index, new PlayCallback2() {
                        @Override
                        public void onPlayComplete(int pos) {
                            Log.i(TAG, "play compelte index = " + pos);
                            stopSlotVoice(pos);
                        }

                        @Override
                        public void error(int index) {
                            Log.i(TAG, "play error" + index);
                            stopSlotVoice(index);
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            AudioPlayer3.stop();
            for (int i = 0; i < maxSlots; i++) {
                stopSlotVoice(i);
            }
        }
    }

    /*确认关注用户对话框*/
    void showFollowDialog(String title, String content) {
        // When the dialog reports confirm it follows followUserId, the user of the last tapped
        // slot; any other answer just dismisses it.
        ConfirmDialog dialog = new ConfirmDialog(BlinddateVideoChatActivity.this, R.style.CustomDialog, content, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    followUser(followUserId);
                } else {
                    dialog.dismiss();
                }
            }
        }).setup().setLeftColor("#9a9a9a").setRightColor("#ffce21").setLeftText("关注").setRightText("取消").setTitle(title);
        dialog.show();
    }

    /*发起视频通话*/
    void showShareDialog(final String userId, final String nickName, final String headImg) {
        // Starts a call to the chosen user through CallUtils with the live mode key and an empty
        // extra string; nothing else happens here.
        CallUtils.callAudioOrVideo(this, 1000, userId, CallConstants.LIVE_MODE_KEY, "", nickName, headImg);
    }

    /*关注用户*/
    void followUser(final String userId) {
        // A null id returns without a request; an empty string, the initial value of followUserId,
        // is still sent.
        if (userId == null) return;
        new UserApi().followUserByType("live", userId, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Success also marks the user as followed in the local user table, alongside the
                // toast.
                OtherUserInfoDb.updateIsFollow(userId, "Y");
                ToastUtil.show("关注成功");
                Log.i(TAG, "followFriend onSuccess");
            }

            @Override
            public void onFail(int code, String message) {
                Log.i(TAG, "followFriend error");
                // Code -1 is shown as a network failure; any other code shows the server's message
                // as it is.
                if (code == -1) {
                    ToastUtil.show("网络连接失败");
                } else {
                    ToastUtil.show(message);
                }
            }
        });
    }

    /*显示免费时长*/
    void showFreeTimeTip() {
        // Shows the welcome dialog at most once, tracked by a preference flag that is set before
        // the dialog appears; its start button triggers the first fetch. When the minutes are zero
        // or the flag is already set, nothing is fetched here and the start button and timer do
        // it, while a parse failure fetches at once.
        try {
            if (staticSysParam == null) {
                freeVideoMinutes = UserConfigManager.getInstance().getFreeVideoMinutes();
            } else {
                freeVideoMinutes = staticSysParam.config.free_video_chat;
            }
            // Example: "10" gives 10, and the dialog text reads 10分钟免费视频聊时长; a non-numeric value
            // throws here.
            int freeTime = Integer.parseInt(freeVideoMinutes);

            if (freeTime > 0 && !new PreferenceHelper(PreferenceHelper.sysSettingKey).getBoolean(PreferenceHelper.showFreeTipsKey)) {
                String freeVideoPrice = freeVideoMinutes + "分钟免费视频聊时长";
                new PreferenceHelper(PreferenceHelper.sysSettingKey).put(PreferenceHelper.showFreeTipsKey, true);
                LiveWelcomeDialog welcomeDialog = new LiveWelcomeDialog(this, R.style.CustomNewDialog, new LiveWelcomeDialog.OnStartClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        fetchLiveUsers(0, "");
                    }
                }).setPrice(freeVideoPrice);
                welcomeDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            fetchLiveUsers(0, "");
        }

    }

    /*弹出用户信息确认对话框*/
    void showUserInfoDialog(final String nickName, final String price, final String headImg) {
        // Confirm closes the dialog and starts a call with followUserId, which the slot click set
        // just before; cancel only closes it.
        ChatRequestDialog requestDialog = new ChatRequestDialog(this, R.style.CustomNewDialog, nickName, price, headImg, new ChatRequestDialog.ChatRequestListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showShareDialog(followUserId, nickName, headImg);
            }

            @Override
            public void onCancel(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        requestDialog.show();
    }

    /**
     * Resets a slot's view to loading and stops its stream, but leaves its entry in
     * currentEntities as it is; callers mark the entry invalid when it should be replaced.
     */
    void stopSlot(int index) {
        hideSlot(index);
        showLoading(index);/*重置加载页面*/
        playControllers[index].stopPlay();/*停止播放*/
    }

    /**
     * Starts slot index from its entry in currentEntities. It does nothing while paused and leaves
     * the loading view up for an invalid entry. Event 2003 swaps loading for video; events -2301,
     * -2303, 3005 and 2103 stop the slot and mark it invalid so a refill path can replace it. A
     * false return from play, or any exception, does the same.
     */
    void startPlaySlot(final int index) {
        try {
            if (!isResumed) return;
            showLoading(index);
            hidePlayView(index);
            final LiveTakeTwoEntity entity = currentEntities.get(index);
            if (entity.getUrlValid() == false) {
                Log.i(TAG, " startPlay invalid url return");
                return;
            }
            bindSlot(index, entity);/*绑定播放数据*/
            String useId = entity.getUserid();
            Log.i(TAG, "------startPlay----|" + useId);
            // The listener captures index from this call, so events always update the slot that
            // started the stream; playIndex is only logged.
            boolean success = playControllers[index].play(entity.getPush_url(), index, new PlayerEventListener() {
                @Override
                public void onPlayEvent(int event, Bundle param, int playIndex) {
                    Log.i(TAG, "event = " + event + " playIndex = " + playIndex + " desrc = " + param.getString("EVT_MSG"));
                    if (event == 2003) {
                        showPlayView(index);
                        hideLoading(index);/*播放时隐藏加载页面*/
                    } else if (event == -2301
                            || event == -2303
                            || event == 3005
                            || event == 2103) {//播放断开
                        Log.i(TAG, "erro restart play new url");
                        try {
                            Log.i(TAG, " room_id " + entity.room_id + " user_id " + entity.userid);
                            // Reports the room and user of the dropped stream; the reply is only
                            // logged and has no effect on the slot.
                            WishlistHttpApi.getInstance().getWishlistRankList(entity.room_id, entity.userid, new LoadCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    Log.i(TAG, "liveTakeTwoPullStreamStatus onSuccess  data :" + data);
                                }

                                @Override
                                public void onFail(int error, String message) {
                                    Log.i(TAG, "liveTakeTwoPullStreamStatus onFail message :" + message);
                                }
                            });
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        // Marking the entry invalid instead of removing it keeps its index in
                        // currentEntities fixed for the refill.
                        stopSlot(index);
                        markSlotInvalid(index);/*标记为失效*/
                    }
                }
            });
            if (!success) {
                stopSlot(index);/*连接失败*/
                markSlotInvalid(index);/*标记为失效*/
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "startPlay Exception =" + e.toString());
            stopSlot(index);/*连接失败*/
            markSlotInvalid(index);/*标记为失效*/
        }
    }

    /**
     * If both slots hold the same user, the first is kept. Every shown user, valid or not, is then
     * removed from the waiting list, so nobody is both queued and on screen.
     */
    void removeDuplicateEntities() {
        try {
            if (currentEntities.size() == 2) {
                if (currentEntities.get(0).getUserid().equals(currentEntities.get(1).getUserid())) {
                    currentEntities.remove(1);
                }
            }
            for(int i = 0; i<currentEntities.size();i++){
                removeWaitingEntity(currentEntities.get(i).getUserid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no slots in use, it takes up to maxSlots users from the head of the waiting list and
     * starts them in order. Otherwise it refills each invalid slot from the waiting list and, when
     * only one slot is in use, appends one waiting user as the second slot.
     */
    void refillSlots() {
        try {
            // Example: waiting [A, B, C] fills the slots with A and B and leaves [C]; waiting [A]
            // fills only slot 0.
            if (currentEntities.size() == 0) {
                if (waitingEntities.size() >= maxSlots) {
                    for (int i = 0; i < maxSlots; i++) {
                        currentEntities.add(waitingEntities.get(i));
                    }
                } else {
                    for (int i = 0; i < waitingEntities.size(); i++) {
                        currentEntities.add(waitingEntities.get(i));
                    }
                }

                // currentEntities now holds the same objects as the waiting list, so removing a
                // user from the queue leaves the slot's copy in place before it starts.
                for (int i = 0; i < currentEntities.size(); i++) {
                    LiveTakeTwoEntity entity = currentEntities.get(i);
                    removeWaitingEntity(entity.getUserid());
                    startPlaySlot(i);
                }
            } else {
                for (int i = 0; i < currentEntities.size(); i++) {
                    //按照坐标循环填充通道
                    if (currentEntities.get(i).getUrlValid() == false) {
                        Log.i(TAG, "find invalid url ");
                        fillSlotFromWaiting(i);
                        startPlaySlot(i);
                    }
                }
                // index is the last slot to fill: 1 when someone is waiting, else 0, so the loop
                // runs only while currentEntities is shorter. Example: current [A] and waiting [B,
                // C] add B as slot 1 and leave waiting [C]; current [A, B] adds nothing.
                int index = 1;
                //冲刷waitingEntities列表， 直到currentLiveTakeTwoEntitiesList的数据填充到最大的视角
                if (waitingEntities.size() < 1) {
                    index = 0;
                }
                for (int i = currentEntities.size(); i <= index; i++) {
                    // The loop runs at most once, because currentEntities holds at least one entry
                    // in this branch. startPlaySlot reads the new slot from currentEntities, so
                    // removing the user from the queue afterwards does not affect it.
                    currentEntities.add(waitingEntities.get(0));
                    startPlaySlot(i);
                    removeWaitingEntity(waitingEntities.get(0).getUserid());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a user list, passing number to the request as it is. A non-empty reply shows the
     * grid, decodes each push URL and appends every user to the waiting list, then drops users
     * already playing in a valid slot before refillSlots runs. With oldIndex 1 the current slots
     * are cleared first so a new pair is taken, and the match sound plays while the screen is
     * resumed.
     */
    void fetchLiveUsers(int oldIndex, String number) {/*0 表示默认抓会 1表示强制摇一摇拉人*/
        Log.i(TAG, "start getLiveUserList");
        WishlistHttpApi.getInstance().getWishlistByNumber(number, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i(TAG, "data = " + data);
                // The notice text is set before parsing, so the no-user layout has a message even
                // when the list comes back empty.
                noticeText.setText("暂无匹配对象，到其它地方看看~");
                try {
                    LiveTakeTwoUserListJson liveTakeTwoUserList = JsonUtil.fromJson(data, LiveTakeTwoUserListJson.class);
                    if (liveTakeTwoUserList != null && liveTakeTwoUserList.getData().size() > 0) {
                        startButton.setVisibility(View.GONE);
                        videoGrid.setVisibility(View.VISIBLE);
                        rl_bottom.setVisibility(View.VISIBLE);
                        noUserLayout.setVisibility(View.GONE);
                        for (int i = 0; i < liveTakeTwoUserList.getData().size(); i++) {
                            LiveTakeTwoEntity entity = new LiveTakeTwoEntity();
                            entity.setAge(liveTakeTwoUserList.getData().get(i).getAge());
                            entity.setHeadpho(liveTakeTwoUserList.getData().get(i).getHeadpho());
                            entity.setNickname(liveTakeTwoUserList.getData().get(i).getNickname());
                            entity.setPrice(liveTakeTwoUserList.getData().get(i).getPrice());
                            entity.setMemosound(liveTakeTwoUserList.getData().get(i).getMemosound());
                            entity.setUrlValid(true);
                            entity.setRoom_id(liveTakeTwoUserList.getData().get(i).getRoom_id());
                            // Push URLs arrive encoded and are turned into text with UrlDecoder
                            // before they are stored for playback.
                            String decodeUrl = new String(UrlDecoder.decodeToBytes(liveTakeTwoUserList.getData().get(i).getPush_url()));
                            Log.i(TAG, "getLiveUserList url =   " + decodeUrl);
                            entity.setPush_url(decodeUrl);
                            entity.setUserid(liveTakeTwoUserList.getData().get(i).getUserid());
                            // Users are appended without a duplicate check; the removal loop below
                            // keeps users shown in valid slots out of the queue.
                            waitingEntities.add(entity);/*添加到没有播的列表*/
                        }

                        //从待播列表中去掉当前播放成功的数据
                        for (int i = 0; i < currentEntities.size(); i++) {
                            //数据成功填充时
                            if (currentEntities.get(i).getUrlValid() == true) {
                                removeWaitingEntity(currentEntities.get(i).getUserid());
                            }
                        }
                        // A forced fetch drops every current entry, so refillSlots takes its
                        // empty-list branch and starts a new pair from the queue.
                        if (oldIndex == 1) {
                            if (currentEntities != null) {
                                currentEntities.clear();
                            }
                            if (isResumed) {
                                playWaitingSound();
                            }
                        }
                        refillSlots();/*统一填充数据*/
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String message) {
                Log.i(TAG, "getLiveUserList error type = " + oldIndex + message + "-" + code);
                // A forced fetch plays the match sound even when the request fails, so a shake
                // always gets audible feedback while the screen is resumed.
                if (oldIndex == 1 && isResumed) {
                    playWaitingSound();
                }
                // Codes -99 and -98 carry a message for the notice text. Code -1 opens the server
                // dialog and stops playback and the timer, so no further requests run until the
                // next resume; other codes are ignored.
                if (code == -99 || code == -98) {//提示信息
                    noticeText.setText(message);
                } else if (code == -1) {
                    showServerError(message);
                    stopAllSlots();
                    stopRefreshTimer();
                }
            }
        });
    }

    /*弹提示信息*/
    void showServerError(String message) {
        // An empty message only sets the notice text. Any other message is parsed as JSON into a
        // ServiceInfo and shown in a dialog that cannot be cancelled; a message that is not JSON
        // throws and is only printed.
        try {
            if (StringValidator.isEmpty(message)) {
                noticeText.setText(message);
            } else {/*Json*/
                JsonParser parser = new JsonParser();  //创建JSON解析器
                JsonElement element = parser.parse(message);
                Gson gson = new Gson();
                final ServiceInfo serviceInfo = gson.fromJson(element, ServiceInfo.class);
                if (this != null) {
                    final AlertDialog.Builder dialog_tip = new AlertDialog.Builder(this);
                    dialog_tip.setMessage(serviceInfo.message);
                    // The button opens serviceInfo.gotourl through DeepLinkRouter and posts a
                    // ChatEvent when a specific package is installed. Otherwise it shows a toast
                    // and shows the same builder again, so the dialog stays up.
                    dialog_tip.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PackageUtils.isAppInstalled(BlinddateVideoChatActivity.this, "com.tencent.mobileqq")) {
                                DeepLinkRouter.handleUri(serviceInfo.gotourl, BlinddateVideoChatActivity.this);
                                EventBus.getDefault().post(new ChatEvent(true));
                            } else {
                                showShortToast("本机未安装QQ应用");
                                dialog_tip.show();
                            }
                        }
                    });
                    dialog_tip.setCancelable(false);
                    dialog_tip.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a departed user, named by the userid field of the JSON, from the waiting list and
     * from whichever slot shows them. JSON without userid does nothing, and a user who is not
     * shown is only removed from the queue.
     */
    void onUserLeft(String json) {//用户退出房间
        String userId = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("userid")) {
                userId = jsonObject.getString("userid");
            }
            if (!StringUtils.isEmpty(userId)) {
                /*不是当前播放列表的用户*/
                for (int i = 0; i < waitingEntities.size(); i++) {
                    removeWaitingEntity(userId);
                }
                // index stays -1 when no slot shows the user; the loop stops at the first match,
                // so only one slot is handled.
                int index = -1;
                /*当前在播放列表中刷新*/
                for (int i = 0; i < currentEntities.size(); i++) {
                    //在播放列表中找到一个相同的
                    if (currentEntities.get(i).getUserid().equals(userId)) {
                        index = i;
                        Log.i(TAG, "find will del index = " + index);
                        break;
                    }
                }

                // The slot is stopped and marked invalid before any refill, so with nobody waiting
                // it stays dead until the timer fills it. It restarts at once only while the
                // screen is resumed.
                if (index != -1) {//存在
                    stopSlot(index);
                    markSlotInvalid(index);
                    if (waitingEntities.size() > 0) {
                        fillSlotFromWaiting(index);
                        if (isResumed) {
                            startPlaySlot(index);
                        }
                    } else {
                        markSlotInvalid(index);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes each field back with its own value, so the only change is clearing urlValid; the
     * entry stays in place as a marker for the refill paths.
     */
    void markSlotInvalid(int index) {
        try {
            LiveTakeTwoEntity entity = currentEntities.get(index);
            currentEntities.get(index).setUserid(entity.getUserid());
            currentEntities.get(index).setPush_url(entity.getPush_url());
            currentEntities.get(index).setPrice(entity.getPrice());
            currentEntities.get(index).setNickname(entity.getNickname());
            currentEntities.get(index).setHeadpho(entity.getHeadpho());
            currentEntities.get(index).setAge(entity.getAge());
            currentEntities.get(index).setMemosound(entity.getMemosound());
            currentEntities.get(index).setUrlValid(false);
            currentEntities.get(index).setRoom_id(entity.getRoom_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //统计当前地址有效的视角数
    int countInvalidSlots() {
        // Counts entries whose urlValid is true; the timer treats a result of zero as no slot left
        // playing.
        int invalidSize = 0;
        try {
            for (int i = 0; i < currentEntities.size(); i++) {
                if (currentEntities.get(i).getUrlValid() == true) {
                    invalidSize++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return invalidSize;
    }

    /*开启定时器*/
    public void startRefreshTimer() {
        // Cancels any running timer first, so repeated onResume calls never leave two timers
        // ticking.
        this.stopRefreshTimer();
        refreshTimer = new Timer();
        // The first tick comes after 100 ms and then every heartbeatIntervalMs. Each tick refills
        // dead slots, toggles the empty-state layout when nothing is valid, and asks for more
        // users when either list is short.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the main looper, so it reads and changes currentEntities and
                        // waitingEntities on the same thread as the rest of the screen.
                        Log.i(TAG, "currentLiveTakeTwoEntitiesList size = " + currentEntities.size() + " getInvalidCount = " + countInvalidSlots());
                        for (int i = 0; i < currentEntities.size(); i++) {
                            //数据填充不完整
                            if (currentEntities.get(i).getUrlValid() == false) {
                                // An invalid slot is refilled only when someone is waiting;
                                // otherwise it stays invalid, and a later tick retries after a
                                // fetch.
                                Log.i(TAG, "find invalid url ");
                                // Fills the slot here and starts playback through message 6, which runs
                                // startPlaySlot on the main looper.
                                if (waitingEntities.size() > 0) {
                                    fillSlotFromWaiting(i);
                                    Message message = new Message();
                                    message.what = 6;
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("index", i);
                                    message.setData(bundle);
                                    handler.sendMessage(message);
                                }
                            }
                        }

                        // Example: after both streams drop, matchRound goes 1, 2, 3 on successive
                        // ticks, so message 1 shows the grid, then the no-user layout, then the
                        // grid.
                        if (currentEntities.size() == 0 || countInvalidSlots() == 0) {/*列表为空或者全部超时才在这里显示*/
                            matchRound++;
                            handler.sendEmptyMessage(1);
                        }

                        // The fetch runs when either list holds fewer than maxSlots entries, and
                        // is skipped during a shake, which fetches on its own.
                        if (currentEntities.size() < maxSlots || waitingEntities.size() < maxSlots) {//列表还没填满时
                            Log.i(TAG, "startMyTimer get  getLiveUserList shakeing = " + isShaking);
                            if (!isShaking) {
                                // index scores the shortfall of each list, 2 when it is empty and
                                // 1 with a single entry, and sums the two. A sum of 4 is capped to
                                // 2, and the result is doubled and sent as the fetch number.
                                // Example: current 1 and waiting 0 give 3, then 6; both empty give
                                // 4, capped to 2, then 4; current 2 and waiting 1 give 1, then 2.
                                int index = 0;
                                if (currentEntities.size() == 0) {//都没视角没填充
                                    index = index + 2;
                                } else if (currentEntities.size() == 1) {//另一个视角没填充
                                    index = index + 1;
                                }
                                if (waitingEntities.size() == 0) {//都没视角没填充
                                    index = index + 2;
                                } else if (waitingEntities.size() == 1) {//另一个视角没填充
                                    index = index + 1;
                                }

                                if (index == 4) {
                                    index = index - 2;
                                }
                                index = index + index;
                                Message message = new Message();
                                message.what = 0;
                                Bundle bundle = new Bundle();
                                bundle.putInt("index", index);
                                message.setData(bundle);
                                handler.sendMessage(message);
                            }
                        }
                    }
                });
            }
        }, 100, LiveConstants.heartbeatIntervalMs);
    }

    /**
     * Does nothing when no timer is running. Cancelling also resets refreshInterval to
     * heartbeatIntervalMs, and only startRefreshTimer starts ticking again.
     */
    public void stopRefreshTimer() {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
                refreshInterval = LiveConstants.heartbeatIntervalMs;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载头像
     */
    public static void loadHeadImage(String url, ImageView headImageView) {
        // Loads the avatar with Glide at high priority, skipping the memory cache but caching the
        // transformed result on disk, and shows the default image on error. A failure while
        // building the request is only printed.
        try {
            Glide.with(headImageView.getContext()).load(url)
                    .error(R.drawable.shanlian_default_woman)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(headImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the application's main looper, so messages sent from timer or audio threads run on
     * the UI thread. Every message reads an index from its bundle, which is 0 when none was set,
     * as with the empty messages 1 and 2.
     */
    Handler handler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int order = msg.getData().getInt("index");
            switch (msg.what) {
                case 0: {//重新填充数据
                    fetchLiveUsers(0, String.valueOf(order));
                    break;
                }
                case 1: {//提示信息
                    // Odd rounds show the grid and bottom bar; even rounds show the no-user layout
                    // instead.
                    if (matchRound % 2 != 0) {
                        videoGrid.setVisibility(View.VISIBLE);
                        rl_bottom.setVisibility(View.VISIBLE);
                        noUserLayout.setVisibility(View.GONE);
                    } else {
                        videoGrid.setVisibility(View.GONE);
                        rl_bottom.setVisibility(View.GONE);
                        noUserLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case 2: {//强制填充列表
                    // Sent at the end of a shake delay; it fetches with oldIndex 1, which replaces
                    // both slots.
                    fetchLiveUsers(1, "");
                    break;
                }
                case 3: {
                    try {
                        // Only index 0 passes this check and has its video view removed.
                        if (order < 1) {
                            videoViews[order].removeVideoView();
                        }
                        Log.i(TAG, "handler index =" + order);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(TAG, "HANDER 3 EXCEPTON = " + e.toString());
                    }
                    break;
                }
                case 4: {//语音播放中
                    try {
                        if (voiceAnimations != null) {
                            voiceAnimations[order].start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(TAG, "HANDER 4 EXCEPTON = " + e.toString());
                    }
                    break;
                }
                case 5: {//停止播放
                    try {
                        if (voiceAnimations != null) {
                            voiceAnimations[order].stop();
                            voiceAnimations[order].selectDrawable(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(TAG, "HANDER 5 EXCEPTON = " + e.toString());
                    }
                    break;
                }
                case 6: {//替换新的播放列表
                    // The timer fills the slot first and then sends this message, so playback
                    // starts from a separate message on the main looper.
                    startPlaySlot(order);
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Overlays a guide layout that highlights the start button. It cannot be cancelled or
     * dismissed by touch; only the guide's own start button removes it, and the real start button
     * still has to be pressed afterwards.
     */
    void showGuideMask() {
        GuideMaskBuilder.with(this)
                .setTag(TAG)
                .setCancelable(false)
                .setLayer(1)
                .setConfig(GuideMaskConfig.create()
                        .setDismissOnTouch(false)
                        .addLayout(R.layout.live_audice_view_guide, new int[]{R.id.btn_start})
                        .setInflateListener(new GuideViewInflateListener() {
                            @Override
                            public void onLayoutInflated(View v, final GuideMaskView maskView) {
                                Log.i(TAG, "initMaskView  onLayoutInflated v");
                                guideStartButton = (RoundButton) v.findViewById(R.id.btn_guide_start);
                                guideStartButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View vd) {
                                        Log.i(TAG, "close  click");
                                        maskView.remove();
                                    }
                                });
                            }
                        }))
                .setListener(new GuideMaskListener() {
                    @Override
                    public void onShowed(GuideMaskView maskView) {
                        Log.i(TAG, "initMaskView  onShowed ");
                    }

                    @Override
                    public void onRemoved(GuideMaskView maskView) {
                        Log.i(TAG, "initMaskView  onRemoved ");
                    }
                })
                .build();
    }

    RoundButton startButton;
    RoundButton guideStartButton;

    /**
     * Acts on the time since onPause. Up to 5 s changes nothing; over 5 s and up to 30 s clears
     * the slots and refills them from the waiting list; beyond 30 s clears both lists so the timer
     * fetches again. Example: a 12 s pause with waiting [C, D] replaces both slots with C and D.
     */
    void checkResumeTimeout() {
        try {
            long currentTime = System.currentTimeMillis();
            long clearTime = currentTime - pauseTime;
            Log.i(TAG, "clearCurrentPlayList = " + clearTime);
            if (clearTime > 5 * 1000 && clearTime <= 30 * 1000) {
                if (currentEntities.size() > 0) {
                    currentEntities.clear();/*清空已经播放得数据*/
                    refillSlots();
                    Log.i(TAG, "clear current data");
                }
            } else if (clearTime > 30 * 1000) {
                Log.i(TAG, "clear all data");
                currentEntities.clear();
                waitingEntities.clear();/*清空不在播放列表*/
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops each slot that has an entry, keeping the entries and their valid flags, then removes a
     * doubled user and takes shown users out of the waiting list.
     */
    void stopAllSlots() {
        try {
            for (int i = 0; i < currentEntities.size(); i++) {
                stopSlot(i);
            }
            removeDuplicateEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //由于视角确定播放次序，数据可能需要重新调整
    void restartSlots() {
        // Drops invalid slots entirely, so the remaining entries move to lower slots, then starts
        // every remaining slot from index 0. Example: current [A invalid, B] becomes [B], which
        // plays in slot 0.
        try {
            removeDuplicateEntities();
            // Counts down, so removing an entry never skips the one that slides into its index.
            for (int i = currentEntities.size() - 1; i >= 0; i--) {
                //按照坐标循环填充通道
                if (currentEntities.get(i).getUrlValid() == false) {
                    removeCurrentEntity(currentEntities.get(i).getUserid());
                }
            }
            for (int i = 0; i < currentEntities.size(); i++) {
                startPlaySlot(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts as an empty bean; initView replaces it with the cached parameters and then with the
     * fetched ones.
     */
    SysParamBean sysParam = new SysParamBean();

    /**
     * True only when the running package name equals the one given below; it decides the layout
     * choice, shake detection and the shake animation.
     */
    boolean isYaoyiyaoApp() {
        String packageName = MiChatApplication.getInstance().getPackageName();
        if (packageName.equals("com.mm.yaoyiyao")) {
            return true;
        }
        return false;
    }

    /**
     * Does not interrupt audio already playing, so a memo or an earlier sound is left to finish.
     */
    void playShakeSound() {
        if (!AudioPlayer3.isPlaying()) {
            AudioPlayer3.play(AudioPlayer3.SHAKE_RES);
        }
    }

    /**
     * Follows the same rule as playShakeSound, with the match sound.
     */
    void playWaitingSound() {
        if (!AudioPlayer3.isPlaying()) {
            AudioPlayer3.play(AudioPlayer3.SHAKE_MATCH_RES);
        }
    }

    /**
     * Creates the detector only once; releaseShakeDetector nulls it, so the next onResume builds a
     * new one.
     */
    void initShakeDetector() {
        try {
            if (shakeDetector != null) return;
            shakeDetector = new ShakeDetector(this);
            shakeDetector.setShakeListener(new ShakeDetector.ShakeListener() {
                @Override
                public void onShake() {
                    Log.i(TAG, " shake start");

                    // A shake clears both slots, stops the detector so further shakes are ignored,
                    // plays the shake sound and vibrates. After retryIntervalMs it stops the
                    // vibration, re-arms the detector if it still exists and sends message 2 for a
                    // forced fetch.
                    stopAllSlots();
                    if (currentEntities != null) {
                        currentEntities.clear();
                    }
                    shakeDetector.stop();
                    playShakeSound();
                    vibrateDevice();
                    isShaking = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (vibrator != null) {
                                vibrator.cancel();
                            }
                            // The detector is null if onPause released it during the delay, and
                            // then it is not restarted here.
                            if (shakeDetector != null) {
                                shakeDetector.start();
                            }
                            handler.sendEmptyMessage(2);
                            // Cleared only after message 2 is queued, so timer ticks during the
                            // delay skip their own fetch.
                            isShaking = false;
                        }
                    }, LiveConstants.retryIntervalMs);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void releaseShakeDetector() {
        if (shakeDetector != null) {
            shakeDetector.stop();
            shakeDetector = null;
        }
    }

    /**
     * The pattern waits 500 ms, vibrates 200 ms, pauses 500 ms and vibrates 200 ms, and -1 plays
     * it once. If no vibrator was fetched, the call throws and is only printed.
     */
    public void vibrateDevice() {
        try {
            long[] pattern = {500, 200, 500, 200};
            vibrator.vibrate(pattern, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rocks the view between 0 and 30 degrees about its centre, 800 ms each way, reversing without
     * end until stopShakeAnimation clears it.
     */
    void startShakeAnimation(View v) {

        try {
            RotateAnimation rotateAnimation = new RotateAnimation(0, 30,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(800);
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setRepeatMode(Animation.REVERSE);
            rotateAnimation.setInterpolator(new AccelerateInterpolator());
            if (v != null) {
                v.startAnimation(rotateAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void stopShakeAnimation(View v) {
        if (v != null) {
            try {
                v.clearAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates one player per slot and binds it to that slot's video view, so bindViews must
     * already have filled videoViews.
     */
    void initPlayers() {/*初始化当前播放数据对象*/
        Log.i(TAG, "initConfig");
        for (int i = 0; i < maxSlots; i++) {
            livePlayers[i] = new TXLivePlayer(this);
            playControllers[i] = new LivePlayerController(livePlayers[i], videoViews[i]);
        }
        Log.i(TAG, "freePrice = " + freeVideoMinutes);
    }

    /*释放所有播放含义对象*/
    void releasePlayers() {
        // Unregisters from EventBus first, then destroys each controller and clears its array
        // entry.
        try {
            EventBus.getDefault().unregister(this);
            for (int i = 0; i < maxSlots; i++) {
                playControllers[i].destroy();
                playControllers[i] = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.blinddate_activity_live_take_two_audice;
    }
}
