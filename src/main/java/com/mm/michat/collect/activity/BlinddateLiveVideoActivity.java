/*
 * Runs a full-screen camera preview with a beauty filter and lets the user start or leave a live
 * video room, record a voice memo and read the chat rules. A click on the start button calls
 * startJoinRoom, which asks LiveRoomController to create a room; the controller reports back
 * through the RoomEventListener built in initRoomListener, which enters the room, starts the
 * heartbeat or shows error dialogs. Every way out of a room (close button, disconnect, denied
 * camera, background timeout) posts a CloseTypeHolder event, and onEventBus(CloseTypeHolder)
 * releases the room and, if the screen is resumed, rebuilds the idle preview through
 * initDefaultLayer. The static flags in LiveConstants (liveTakeTwoRoomId, isPlaying, isCameraOn,
 * isSpeakerOn) are the shared state that ties these paths to the lifecycle. onResume and onPause
 * both run refreshCameraState, which rejoins a room when isSpeakerOn says the user wanted to be
 * live.
 */
package com.mm.michat.collect.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.faceunity.beautycontrolview.entity.MyBeautyParameterModel;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.utils.CameraUtils;
import com.faceunity.ui.MyBeautyControlView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveTakeTwoHeart;
import com.mm.michat.liveroom.service.FloatLiveWindowsService;
import com.mm.michat.liveroom.view.RecordVoiceMemoDialog;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.SysParamBean;
import com.tencent.TIMManager;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.data.ILivePushRes;
import com.tencent.ilivesdk.view.AVRootView;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.ConfirmDialog;
import unnamed.SingleButtonDialog;
import unnamed.CallController;
import unnamed.LiveTakeTwoTimer;
import unnamed.ChatHelpers;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.LoginManager;
import unnamed.PlayCallback2;
import unnamed.EnterRoomCallback;

import unnamed.AutoLiveTakeTwoEvent;
import unnamed.BackgroundFlag;
import unnamed.CloseTypeHolder;
import unnamed.JsonNotice;
import unnamed.EmptyMarkerOne;
import unnamed.RoomDisconnectEvent;
import unnamed.WishlistHttpApi;
import unnamed.LiveRoomController;
import unnamed.RoomEventListener;
import unnamed.UserConfigManager;
import unnamed.UserSession;
import unnamed.IMSdkInit;
import unnamed.ActivityLauncher;
import unnamed.PhotoUrls2;
import unnamed.UserApi2;
import unnamed.FileUploadApi;
import unnamed.FloatPermissionChecker;
import unnamed.FloatPermissionSettings;
import unnamed.AudioPlayer3;
import unnamed.PreferenceHelper;
import unnamed.ScreenWakeHelper;
import unnamed.StringUtils;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.FileLogger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 盲约视频聊
 */
public class BlinddateLiveVideoActivity extends MichatBaseActivity implements SensorEventListener {

    /**
     * Built from the runtime class, so log tags follow the concrete class name.
     */
    String TAG = getClass().getSimpleName();

    public static final String TITLE = "title";

    /**
     * Checked before starting a room and on every refreshCameraState; without this grant
     * refreshCameraState does nothing.
     */
    String[] cameraPerms = {Manifest.permission.CAMERA};
    /**
     * Needed only for recording a voice memo, never for the video room itself.
     */
    String[] audioPerms = {Manifest.permission.RECORD_AUDIO};
    @BindView(R.id.img_full_guide)
    public ImageView imgFullGuide;
    @BindView(R.id.img_live_tips)
    public ImageView imgLiveTips;
    @BindView(R.id.img_beatiful)
    public ImageView imgBeatiful;
    @BindView(R.id.iv_closevidechat)
    public ImageView ivClosevidechat;

    @BindView(R.id.btn_start)
    public RoundButton btnStart;

    @BindView(R.id.layout_start)
    public LinearLayout layoutStart;


    @BindView(R.id.ll_invideochating)
    public LinearLayout llInvideochating;

    @BindView(R.id.img_switch_camera)
    public ImageView imgSwitchCamera;
    @BindView(R.id.txt_start_tips)
    public TextView txtStartTips;


    @BindView(R.id.txt_tips)
    public TextView txtTips;
    @BindView(R.id.txt_tips1)
    public TextView txtTips1;
    @BindView(R.id.layout_tips)
    public RelativeLayout layoutTips;
    @BindView(R.id.layout_no_voice_memo)
    public RelativeLayout layoutNoVoiceMemo;
    @BindView(R.id.layout_yes_voice_memo)
    public RelativeLayout layoutYesVoiceMemo;

    @BindView(R.id.img_add_voice_memo)
    public ImageView imgAddVoiceMemo;
    @BindView(R.id.img_modify_voice_memo)
    public ImageView imgModifyVoiceMemo;
    @BindView(R.id.txt_voice_momo_duration)
    public TextView txtVoiceMomoDuration;
    @BindView(R.id.layout_play)
    public RelativeLayout layoutPlay;
    @BindView(R.id.img_play_voice_memo)
    public ImageView imgPlayVoiceMemo;

    /**
     * Static, so it is shared by all instances; initView fills it from ChatHelpers and
     * loadTipsText falls back to UserConfigManager when that gives null.
     */
    static SysParamBean sysParam;

    /**
     * Replaced by each showRecordVoiceMemo call, so it holds the most recent recorder dialog.
     */
    RecordVoiceMemoDialog voiceMemoDialog;


    @BindView(R.id.av_root_view)
    public AVRootView avRootView;

    /**
     * Request codes 3 and 4 are matched in onPermissionsGranted and onPermissionsDenied to choose
     * the follow-up.
     */
    private final int audioPermRequestCode = 3;

    private final int cameraPermRequestCode = 4;

    /**
     * Bound to the looper of the thread that builds the activity, and used to defer renderer
     * surface setup until after the current message.
     */
    private Handler postHandler = new Handler(Looper.myLooper());


    /**
     * Set by onResume and cleared by onPause before refreshCameraState runs, so that method picks
     * the matching branch; close events also use it to decide whether the preview is rebuilt.
     */
    private boolean isResumed = false;

    private boolean isStarted = false;

    /**
     * Non-null only while a background countdown runs; startBackgroundTimer sets it and
     * cancelBackgroundTimer clears it.
     */
    private Timer backgroundTimer = null;

    /**
     * 2 * 60 * 1000 = 120000 ms of grace time; each timer tick subtracts 1000 and
     * cancelBackgroundTimer restores the full amount.
     */
    int backgroundRemainMillis = 2 * 60 * 1000;

    /**
     * Filled by loadVideoChatFee; while it stays empty, initDefaultLayer shows the price from
     * UserConfigManager instead.
     */
    String videoChatFee = "";


    private RoomEventListener roomListener;

    /**
     * Read from UserConfigManager by refreshVoiceMemoState and played by the layout_play click.
     */
    String voiceMemoUrl = "";

    /**
     * Taken from the play icon's background; frame 1 is the resting frame that initView and
     * stopVoiceMemoAnim select.
     */
    AnimationDrawable voiceMemoAnim = null;

    private View rootView;
    /**
     * Rules text shown by showChatRules; stays empty unless loadTipsText finds at least one tip.
     */
    String video_chat_introduce = "";
    /**
     * Null until initBeautyRenderer succeeds; refreshBeautyAndPreview retries creation when it is
     * still null.
     */
    private FURenderer mFURenderer;
    @BindView(R.id.rl_videochatprepare)
    public RelativeLayout rlVideochatprepare;
    @BindView(R.id.layout_sub_tips)
    public LinearLayout layoutSubTips;
    @BindView(R.id.layout_voice_memo)
    public RelativeLayout layoutVoiceMemo;
    @BindView(R.id.viewforclick)
    public ImageView viewForClick;


    @BindView(R.id.txt_price)
    public TextView txtPrice;
    @BindView(R.id.layout_line3)
    public LinearLayout layoutLine3;
    @BindView(R.id.mybeautyview)
    public MyBeautyControlView mybeautyview;


    @Override
    protected int getLayoutResId() {
        return R.layout.blinddate_activity_live_video;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * setFlags treats the second argument as a mask, so TRANSLUCENT_STATUS is set and FULLSCREEN,
     * which is in the mask but not in the value, is cleared.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");
        // Must be set before refreshCameraState so that it takes the resumed branch and rebuilds
        // the preview.
        isResumed = true;
        refreshCameraState();

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause");
        // Cleared before refreshCameraState so that it takes the paused branch, which only rejoins
        // a room that had the camera on.
        isResumed = false;
        refreshCameraState();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
        // May turn the camera off unless a call is running or LiveConstants.keepCameraOnDestroy is
        // set.
        destroyRootView();
        // Detaches the listener so the shared controller stops calling back into a destroyed
        // activity.
        LiveRoomController.getInstance().setRoomListener(null);
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");

        // Asks for the camera up front; the answer arrives in onPermissionsGranted or
        // onPermissionsDenied, and the fee is requested either way.
        if (!PermissionHelper.hasPermissions(this, cameraPerms)) {

            PermissionHelper.requestPermissions(this, "视频通话需要摄像头权限", cameraPermRequestCode, cameraPerms);

        }

        loadVideoChatFee();

    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; all onEventBus handlers run on the main
        // thread.
        EventBus.getDefault().register(this);

        setImmersive(getResources().getColor(R.color.transparent0), false);

        sysParam = ChatHelpers.getSysParam();


        // The cast requires the play icon's background to be an AnimationDrawable, otherwise
        // initView throws.
        voiceMemoAnim = (AnimationDrawable) imgPlayVoiceMemo.getBackground();

        voiceMemoAnim.selectDrawable(1);


        // The accelerometer is only looked up here; refreshBeautyAndPreview registers the listener
        // and refreshCameraState unregisters it.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // TYPE_GRAVITY 重力传感器 TYPE_ACCELEROMETER 加速度传感器
        sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // Tips come first so video_chat_introduce is ready for the rules dialog; the room listener
        // must exist before any start click creates a room.
        loadTipsText();
        initBeautyRenderer();
        initRoomListener();


    }


    /**
     * Styles txtTips from the first configured tip and txtTips1 from the second, ignoring any
     * further entries. The whole body is in one try, so a bad colour string (Color.parseColor
     * throws IllegalArgumentException) or a null field stops the rest of the styling and is only
     * logged.
     */
    void loadTipsText() {
        try {


            if (sysParam == null) {

                sysParam = UserConfigManager.getInstance()

                        .getSysParamBean();
            }


            if (sysParam != null) {

                // With an empty list nothing is styled and video_chat_introduce stays empty.
                if (sysParam.config.videoTipsBeanList.size() > 0) {


                    Log.i(TAG, "get(0).text" + sysParam.config.videoTipsBeanList.get(0).text);
                    if (sysParam.config.videoTipsBeanList.size() > 1) {
                        Log.i(TAG, "get(1).text" + sysParam.config.videoTipsBeanList.get(1).text);
                    }

                    video_chat_introduce = sysParam.config.video_chat_introduce;

                    txtTips.setText(sysParam.config.videoTipsBeanList.get(0).text);
                    txtTips.setTextColor(Color.parseColor(sysParam.config.videoTipsBeanList.get(0).color));
                    // Bold is applied only for the exact text "bold"; any other value leaves the
                    // typeface unchanged.
                    if (sysParam.config.videoTipsBeanList.get(0).bold.equals("bold")) {

                        txtTips.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    }

                    // The single-argument setTextSize reads the number as scaled pixels.
                    txtTips.setTextSize(sysParam.config.videoTipsBeanList.get(0).size);

                    if (sysParam.config.videoTipsBeanList.size() > 1) {
                        txtTips1.setText(sysParam.config.videoTipsBeanList.get(1).text);
                        txtTips1.setTextColor(Color.parseColor(sysParam.config.videoTipsBeanList.get(1).color));
                        if (sysParam.config.videoTipsBeanList.get(1).bold.equals("bold")) {

                            txtTips1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        }
                        txtTips1.setTextSize(sysParam.config.videoTipsBeanList.get(1).size);
                    }


                }
            }
        } catch (Exception e) {

            e.printStackTrace();
            Log.i(TAG, "setTipsTitle exception = " + e.toString());
        }
    }

    /**
     * Builds the beauty renderer with its own EGL context and hands it to the beauty panel. If
     * anything throws, the error is logged and mFURenderer stays null, so the next
     * refreshBeautyAndPreview tries again.
     */
    private void initBeautyRenderer() {
        try {
            Logger.e("initLiveBeautyView");
            mFURenderer = new FURenderer.Builder(this)
                    .setCreateEglContext(true)
                    .setInputTextureType(0)
                    .setCameraFacing(1)
                    .setOnSystemErrorListener(new FURenderer.OnSystemErrorListener() {
                        @Override
                        public void onSystemError(int error, String msg) {
                            Logger.e("ILVBRoom", "onSystemError code= " + error + "  message" + msg);

                        }
                    })
                    .setInputImageOrientation(FURenderer.getCameraOrientation(0))
                    .build();

            mybeautyview.setFaceBeautyManager(mFURenderer);
            mybeautyview.setEffectsItemHide();
            // Surface creation is posted rather than run inline, so it happens after the current
            // main-thread work finishes.
            postHandler.post(new Runnable() {
                @Override
                public void run() {
                    mFURenderer.onSurfaceCreated("ilive");
                }
            });


        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("LiveVideoFragment", "error" + e.getMessage());
            Logger.e(e.getMessage());
        }

    }

    /**
     * Either creates the renderer or, if it exists, reapplies the saved beauty parameters and
     * recreates its surface. Then, when the SDK video control exists, it registers the orientation
     * sensor and installs a preview hook that passes every camera frame through the renderer.
     */
    private void refreshBeautyAndPreview() {
        try {

            if (mFURenderer == null) {
                initBeautyRenderer();
            } else {
                if (mybeautyview != null) {
                    Logger.d("BEAUTYTEST", "美颜更新改变的数值");
                    MyBeautyParameterModel.setUserParameter();
                    mybeautyview.updateViewState();
                }
                postHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mFURenderer.onSurfaceCreated("ilive");
                    }
                });
            }

            if (ILiveSDK.getInstance().getAvVideoCtrl() != null) {

                Logger.e("initLocalCameraPreview");


                Logger.e("ILVBRoom", "---registerListener");


                // Orientation updates feed mFURenderer.onDeviceOrientationChanged in
                // onSensorChanged, so the listener is only registered once the renderer path is
                // set up.
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);

                ILiveSDK.getInstance().getAvVideoCtrl().setAfterPreviewListener(new AVVideoCtrl.AfterPreviewListener() {

                    @Override
                    public void onFrameReceive(AVVideoCtrl.VideoFrame frame) {

                        // Read on every frame, so a camera switch takes effect without
                        // reinstalling the hook; the renderer gets 1 minus the id, for example id
                        // 0 gives 1 and id 1 gives 0.
                        int isFrontCamera = ILiveRoomManager.getInstance().getCurCameraId();
                        mFURenderer.onCameraChanged(1-isFrontCamera, CameraUtils.getCameraOrientation(1-isFrontCamera));
                        mFURenderer.onDrawFrameSingleInput(frame.data, frame.width, frame.height, 2);

                    }
                });
            }

        } catch (Exception e) {


            FileLogger.writeLogIfEnabled("LiveVideoFragment", "error" + e.getMessage());
            Logger.e(e.getMessage());
        }


    }


    /**
     * One handler serves all the listed views; the switch compares against R.id constants, and an
     * id with no case does nothing.
     */
    @OnClick({2131299620, 2131296501, 2131296927, 2131296991, 2131297510, 2131297528, 2131296974, 2131297609,
            2131297119, 2131296970, 2131297012, 2131296931, 2131296939})
    public void onViewClicked(View view) {
        Logger.d(view.getId());
        switch (view.getId()) {


            // Tapping the video area only hides the beauty panel and never shows it.
            case R.id.viewforclick:
                Logger.d("av_root_view");
                if (mybeautyview.getVisibility() == View.VISIBLE) {
                    mybeautyview.setVisibility(View.GONE);


                }
                break;

            case R.id.img_beatiful:
                if (mybeautyview.getVisibility() == View.VISIBLE) {
                    mybeautyview.setVisibility(View.GONE);

                } else {
                    mybeautyview.setVisibility(View.VISIBLE);

                }
                break;

            // A non-zero networkStatus blocks starting with an "already in a call" toast. Without
            // camera permission the request is made, and a later grant only calls
            // refreshCameraState, not startJoinRoom.
            case R.id.btn_start:

                if (MiChatApplication.networkStatus != 0) {

                    ToastUtil.showToast("当前正在通话中，无法使用视频聊");

                    return;
                }

                UmengReporter.getInstance().reportEvent(UmengReporter.liveTakeTwoStartClickEvent);

                if (PermissionHelper.hasPermissions(this, cameraPerms)) {


                    startJoinRoom();

                } else {

                    PermissionHelper.requestPermissions(this, "视频通话需要摄像头权限", cameraPermRequestCode, cameraPerms);

                }


                break;
            case R.id.img_full_guide:


                // Storing "Y" keeps the guide hidden from now on, since initDefaultLayer shows it
                // only when the stored value is empty.
                PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
                preferenceHelper.putString(PreferenceHelper.showFirstLayerGuideKey, "Y");
                imgFullGuide.setVisibility(View.GONE);
                break;

            case R.id.img_live_tips:


                showChatRules();

                break;

            case R.id.img_switch_camera:


                // Active id 0 switches to 1; any other value, including -1, switches to 0.
                int camerPosition = ILiveRoomManager.getInstance().getActiveCameraId();


                if (camerPosition == 0) {

                    ILiveRoomManager.getInstance().switchCamera(1);


                } else {

                    ILiveRoomManager.getInstance().switchCamera(0);


                }


                // The renderer surface is rebuilt and told the new camera after the switch, on the
                // next main-thread turn.
                if (mFURenderer != null) {
                    postHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            mFURenderer.onSurfaceCreated("ilive");
                            int isFrontCamera = ILiveRoomManager.getInstance().getCurCameraId();
                            mFURenderer.onCameraChanged(1-isFrontCamera, CameraUtils.getCameraOrientation(1-isFrontCamera));
                        }
                    });
                }


                break;
            case R.id.iv_closevidechat:


                // A main-thread subscriber posted from the main thread runs right away, so the
                // room is released before finish() is called.
                EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));


                this.finish();


                break;

            case R.id.layout_no_voice_memo:



                // On a later grant, onPermissionsGranted opens the recorder for request code 3.
                if (PermissionHelper.hasPermissions(this, audioPerms)) {

                    showRecordVoiceMemo();

                } else {

                    PermissionHelper.requestPermissions(this, "添加语音签名需要录音权限", audioPermRequestCode, audioPerms);

                }


                break;


            case R.id.img_modify_voice_memo:


                if (PermissionHelper.hasPermissions(this, audioPerms)) {

                    // Playback and the animation stop before the recorder opens, so the old memo
                    // does not keep playing over the recording.
                    AudioPlayer3.stop();
                    stopVoiceMemoAnim();
                    showRecordVoiceMemo();

                } else {

                    PermissionHelper.requestPermissions(this, "添加语音签名需要录音权限", audioPermRequestCode, audioPerms);

                }


                break;
            case R.id.layout_play:

                // The animation starts before playback; both playVoiceMemo callbacks stop it
                // again.
                startVoiceMemoAnim();

                playVoiceMemo(voiceMemoUrl);


                break;


        }
    }

    /**
     * Plays the memo at url with 0 passed on unchanged; completion and error both put the play
     * icon back on its resting frame.
     */
    void playVoiceMemo(String url) {


        AudioPlayer3.playFile(url, 0, new PlayCallback2() {
            @Override
            public void onPlayComplete(int errCode) {

                Log.i(TAG, "play compelte index = " + errCode);

                stopVoiceMemoAnim();
            }

            @Override
            public void error(int code) {
                Log.i(TAG, "play error" + code);

                stopVoiceMemoAnim();

            }


        });


    }

    void startVoiceMemoAnim() {

        if (voiceMemoAnim != null) {

            voiceMemoAnim.start();
        }


    }


    /**
     * Selecting frame 1 after stop leaves the icon on the same frame that initView set.
     */
    void stopVoiceMemoAnim() {

        if (voiceMemoAnim != null) {

            voiceMemoAnim.stop();
            voiceMemoAnim.selectDrawable(1);
        }

    }


    /**
     * Builds the single listener that LiveRoomController uses for room create, disconnect, quit,
     * push and enter results, and installs it on the shared controller.
     */
    void initRoomListener() {


        roomListener = new RoomEventListener() {

            @Override
            public void onCreateRoomResult(int id_status, boolean succ, long roomId) {

                Logger.i(TAG, "enterRoomComplete  id_status = " + id_status + " succ = " + succ + "--roomId= " + roomId);

                if (succ) {



                    // A successful result with room id -1 counts as no room: nothing is entered
                    // and isPlaying stays unchanged.
                    if (roomId == -1) {
                        return;
                    }

                    enterRoom(roomId);
                    // isPlaying is set as soon as entry is requested, before its report succeeds;
                    // the background handler uses it to decide whether to start the countdown.
                    LiveConstants.isPlaying = true;

                } else {

                    // Some codes first repair SDK or login state before showing the error: 8002
                    // re-initialises the call SDK, 6205 re-initialises IM and requests IM login,
                    // 6014 requests login only when no user is logged in, and 6206 always requests
                    // login. Codes 1005, 6200, 6221 and 6012 get a "check the network" text; all
                    // others get the generic text.
                    if (id_status == 8002) {

                        CallController.getInstance().initSdk2(MiChatApplication.getInstance());
                        //显示错误提示框
                        showErrorDialog("初始化坐等失败，请退出重试! 错误码：" + id_status);
                    } else if (id_status == 6205) {

                        IMSdkInit.init2(MiChatApplication.getInstance());
                        LoginManager.getInstance().requestImLogin();
                        showErrorDialog("初始化坐等失败，请退出重试! 错误码：" + id_status);
                    } else if (id_status == 1005 || id_status == 6200 || id_status == 6221 || id_status == 6012) {

                        showErrorDialog("初始化坐等失败，请检查网络重试! 错误码：" + id_status);
                    } else if (id_status == 6014) {

                        if (StringUtils.isEmpty((TIMManager.getInstance().getLoginUser()))) {

                            LoginManager.getInstance().requestILiveLogin();
                        }

                        showErrorDialog("初始化坐等失败，请退出重试! 错误码：" + id_status);
                    } else if (id_status == 6206) {

                        LoginManager.getInstance().requestILiveLogin();
                        showErrorDialog("初始化坐等失败，请退出重试! 错误码：" + id_status);
                    } else {

                        showErrorDialog("初始化坐等失败，请退出重试! 错误码：" + id_status);


                    }

                    // Every failure path ends by rebuilding the idle preview and clearing
                    // isPlaying.
                    initDefaultLayer();
                    LiveConstants.isPlaying = false;
                }
            }

            @Override
            public void onRoomDisconnect(int errCode, String errMsg) {

                Logger.i(TAG, "onRoomDisconnect  ---errorcode=" + errCode + "---errormsg=" + errMsg);

                FileLogger.writeLogIfEnabled(TAG, "initConfig  onRoomDisconnect roomid = " + LiveConstants.liveTakeTwoRoomId + "|" + errCode + "|" + errMsg);


                // Only code 1005 is handled; any other disconnect is just logged.
                if (errCode == 1005) {


                    // The BACKGROUND close releases the room first, and then the dialog offers to
                    // rejoin.
                    EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));

                    showConfirmDialog("提示", "当前网络波动，已退出视频聊，是否重新加入");


                }


            }

            @Override
            public void onQuitRoomResult(int id_status, boolean succ) {

                Logger.i(TAG, "quiteRoomComplete  id id_status = " + id_status + " succ = " + succ);
                // The preview is rebuilt whether or not the quit succeeded.
                initDefaultLayer();


            }

            @Override
            public void onPushResult(ILivePushRes iLivePushRes) {


                Logger.i(TAG, "pushStreamSucc ");



            }

            @Override
            public void onRoomEntered() {

                Logger.i(TAG, " stopStreamSucc");


            }
        };

        LiveRoomController.getInstance().setRoomListener(roomListener);
    }


    /**
     * Skipped when the activity is finishing or destroyed. Confirm rejoins through startJoinRoom
     * unless a call is running, and cancel rebuilds the idle preview.
     */
    void showConfirmDialog(String title, String content) {


        try {

            if (BlinddateLiveVideoActivity.this.isFinishing() || BlinddateLiveVideoActivity.this.isDestroyed()) {

                return;
            }

            new ConfirmDialog(BlinddateLiveVideoActivity.this, R.style.CustomDialog, content, new ConfirmDialog.ConfirmDialogListener() {


                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {

                        dialog.dismiss();


                        if (MiChatApplication.networkStatus != 0) {

                            ToastUtil.showToast("当前正在通话中，无法使用视频聊");

                            return;
                        }

                        startJoinRoom();


                    } else {

                        dialog.dismiss();

                        initDefaultLayer();

                    }
                }
            })

                    .builder().setCancelTextColor("#9a9a9a")

                    .setConfirmTextColor("#ffce21")


                    .setConfirmText("重新加入视频聊")
                    .setCancelText("取消")
                    .setTitle(title)
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Reports entry to the controller and reacts to the outcome; both callbacks first check that
     * the activity is still alive, since the answer can come after it has finished.
     */
    void enterRoom(long roomId) {


        LiveRoomController.getInstance().reportEntryRoom("", roomId, new EnterRoomCallback() {
            @Override
            public void onEnterRoomSuccess(int errCode) {


                if (isFinishing() || isDestroyed()) {
                    return;
                }


                // Marks the camera as live; releaseRoomResources hands this flag to the controller
                // and the paused branch of refreshCameraState checks it.
                LiveConstants.isCameraOn = true;


                // The heartbeat uses LiveConstants.liveTakeTwoRoomId rather than the roomId
                // argument; concatenating with an empty string turns the long into text, so an
                // unset id is sent as "-1".
                sendLiveHeart(UserSession.getUserid(), LiveConstants.liveTakeTwoRoomId + "");

                // Applies the current system brightness, scaled to 0..1 by getScreenBrightness, to
                // this window.
                ScreenWakeHelper.setScreenBrightness(BlinddateLiveVideoActivity.this, getScreenBrightness());


            }

            @Override
            public void onEnterRoomFailed(int reflectCode, String errMsg) {


                if (isFinishing() || isDestroyed()) {
                    return;
                }


                LiveConstants.isCameraOn = false;

                // The code picks the reaction: -4 asks for verification, -99 offers to set a voice
                // memo, -98 through -1 show an error dialog, and anything else, such as 0 or -100,
                // only shows a toast. The first three also post a BACKGROUND close.
                if (reflectCode == -4) {

                    EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                    showAuthDialog("温馨提示", errMsg);
                } else if (reflectCode == -99) {

                    EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                    showSetVoiceMemoDialog("温馨提示", errMsg);


                } else if (reflectCode <= -1 && reflectCode > -99) {

                    EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                    showErrorDialog(errMsg);

                } else {


                    ToastUtil.showToast(errMsg + " 错误码:" + reflectCode);
                }


                // While the controller still counts the user as in a room, the preview rebuild is
                // left to onQuitRoomResult; otherwise it happens here directly.
                if (LiveRoomController.getInstance().isEnterRoom()) {


                    LiveRoomController.getInstance().quitRoomSafely();
                } else {

                    initDefaultLayer();
                }

                // The floating window is dropped and keep-screen-on is cleared in every failure
                // case.
                unbindFloatService();

                ScreenWakeHelper.clearKeepScreenOn(BlinddateLiveVideoActivity.this);


            }
        });

    }

    /**
     * 提示认证
     *
     * @param title
     * @param content
     */
    void showAuthDialog(String title, String content) {

        new ConfirmDialog(BlinddateLiveVideoActivity.this, R.style.CustomDialog, content, new ConfirmDialog.ConfirmDialogListener() {


            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {

                    dialog.dismiss();


                    ActivityLauncher.openAnchorVerify(BlinddateLiveVideoActivity.this);


                } else {

                    dialog.dismiss();

                }
            }
        })

                .builder().setCancelTextColor("#9a9a9a")

                .setConfirmTextColor("#ffce21")


                .setConfirmText("去认证")
                .setCancelText("取消")
                .setTitle(title)
                .show();

    }


    /**
     * Hands a type-0 heartbeat for this user and room to the shared LiveTakeTwoTimer, which keeps
     * it until releaseLiveRes stops the timer.
     */
    void sendLiveHeart(String userId, String roomId) {


        LiveTakeTwoHeart heart = new LiveTakeTwoHeart();

        heart.type = 0;
        heart.roomId = roomId;

        heart.userId = userId;

        LiveTakeTwoTimer.getInstance().start(heart);
    }

    void releaseLiveRes() {

        LiveTakeTwoTimer.getInstance().stopHeartTimer();


    }


    /**
     * Reads "data" as a string and parses it again, which works both when the field is a nested
     * object (optString gives its JSON text) and when it is a string holding JSON. A missing fee
     * keeps the old value, and a failed request is ignored, leaving initDefaultLayer's fallback
     * price.
     */
    void loadVideoChatFee() {

        WishlistHttpApi.getInstance().getWishlistReward(new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {


                    // The response can arrive after the activity has closed, so the views are not
                    // touched then.
                    if (BlinddateLiveVideoActivity.this.isFinishing() || BlinddateLiveVideoActivity.this.isDestroyed()) {

                        return;

                    }

                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.has("data")) {

                        String data = jsonObject.optString("data");

                        JSONObject dataObject = new JSONObject(data);

                        if (dataObject.has("video_chat_fee")) {

                            videoChatFee = dataObject.getString("video_chat_fee");
                        }

                        if (!StringUtils.isEmpty(videoChatFee)) {


                            txtPrice.setText(videoChatFee);

                        }

                    }


                } catch (Exception e) {

                    e.printStackTrace();
                }


            }

            @Override
            public void onFail(int code, String message) {

            }
        });
    }


    /**
     * Shows a one-button notice with the given text; any error while building it is only printed.
     */
    protected void showErrorDialog(String content) {

        try {


            new SingleButtonDialog(this, R.style.CustomOnlyButtonDialog, content, new SingleButtonDialog.SingleButtonDialogListener() {
                @Override
                public void onClick(Dialog dialog) {

                    dialog.dismiss();


                }
            }).setTitle("提示")

                    .setContent(content).show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows the rules text loaded by loadTipsText, which is empty if no tips were configured.
     */
    protected void showChatRules() {
        new SingleButtonDialog(this, R.style.CustomOnlyButtonDialog, video_chat_introduce, new SingleButtonDialog.SingleButtonDialogListener() {
            @Override
            public void onClick(Dialog dialog) {

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setTitle("视频聊规则说明").show();

    }

    /**
     * Confirm opens the voice memo recorder; the cancel button starts joining again through
     * startJoinRoom.
     */
    void showSetVoiceMemoDialog(String title, String content) {


        new ConfirmDialog(BlinddateLiveVideoActivity.this, R.style.CustomDialog, content, new ConfirmDialog.ConfirmDialogListener() {


            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {

                    dialog.dismiss();

                    showRecordVoiceMemo();
                } else {

                    dialog.dismiss();

                    startJoinRoom();


                }
            }
        })

                .builder().setCancelTextColor("#9a9a9a")

                .setConfirmTextColor("#ffce21")


                .setConfirmText("设置语音签名")
                .setCancelText("继续坐等")
                .setTitle(title)
                .show();

    }


    /**
     * Opens a bottom recorder dialog. Confirm uploads the file only when duration is above 0, so a
     * zero-length recording is dropped; cancel just closes.
     */
    void showRecordVoiceMemo() {

        try {


            voiceMemoDialog = new RecordVoiceMemoDialog(BlinddateLiveVideoActivity.this, R.style.BottomDialog, new RecordVoiceMemoDialog.RecordCallback() {
                @Override
                public void onConfirm(Dialog dialog, String filePath, int duration) {

                    if (dialog != null) {

                        dialog.dismiss();
                    }

                    if (duration > 0) {

                        File file = new File(filePath);
                        uploadVoiceMemo(file, duration);
                    }

                }

                @Override
                public void onCancel(Dialog dialog) {
                    if (dialog != null) {

                        dialog.dismiss();
                    }

                }
            });
            voiceMemoDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Chains three requests: upload the audio file, save its url and duration as the memo, then
     * reload the brief profile to report the result and refresh the memo views. A failed upload or
     * profile load is silent; only a failed save shows a toast.
     */
    void uploadVoiceMemo(File file, int duration) {


        try {
            new FileUploadApi().uploadSmallPic("audio", file, "N", new LoadCallback() {
                @Override
                public void onSuccess(Object data) {

                    // The upload callback is untyped, so its result is cast to PhotoUrls2 to get
                    // the url.
                    PhotoUrls2 photoUrls = (PhotoUrls2) data;

                    new UserApi2().setMemoSound(photoUrls.url, String.valueOf(duration), new LoadCallback<String>() {
                        @Override
                        public void onSuccess(String result) {


                            new UserApi2().loadCallInfoBrief(null, new LoadCallback() {
                                @Override
                                public void onSuccess(Object data) {

                                    PersonalInfo info = (PersonalInfo) data;


                                    // A saved memo that the profile does not return yet is
                                    // reported as under review; otherwise the save is reported as
                                    // done.
                                    if (StringUtils.isEmpty(info.memoSound)) {

                                        showShortToast("语音签名审核中");



                                    } else {

                                        showShortToast("设置语音签名成功");


                                    }


                                    // The memo views are rebuilt from UserConfigManager, not from
                                    // the loaded profile.
                                    refreshVoiceMemoState();


                                }

                                @Override
                                public void onFail(int code, String msg) {

                                }
                            });


                        }

                        @Override
                        public void onFail(int code, String message) {

                            showShortToast("设置语音签名失败");
                        }
                    });


                }

                @Override
                public void onFail(int code, String message) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the flag's background field is false and a room is playing, the two-minute countdown
     * starts; when it is true, any countdown is cancelled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BackgroundFlag msg) {

        if (msg != null) {

            try {

                if (!msg.background) {

                    Log.i(TAG, "is background");

                    if (LiveConstants.isPlaying) {
                        startBackgroundTimer();
                    }


                } else {

                    Log.i(TAG, "foreground");

                    cancelBackgroundTimer();

                }
            } catch (Exception e) {

                e.printStackTrace();
            }


        }
    }


    /**
     * Shows the server's reason for a forced offline notice, falling back to the built-in text
     * when there is no JSON or no "reason" key. JSON that fails to parse throws before the dialog,
     * so nothing is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(JsonNotice msg) {


        try {
            Log.i(TAG, "onEventBus LiveTakeTwoForceOfflineEvent = " + msg);

            // Default text used unless the notice carries a reason.
            String reason_str = "系统检测到你有违规行为，";

            if (msg != null) {

                if (msg.json != null) {

                    JSONObject jsonObject = new JSONObject(msg.json);

                    if (jsonObject.has("reason")) {

                        reason_str = jsonObject.getString("reason");

                    }
                }


                showErrorDialog(reason_str);

            }

        } catch (Exception e) {

            e.printStackTrace();
        }


    }


    /**
     * Runs on the main looper; message 0 is the delayed camera refresh posted by the
     * AutoLiveTakeTwoEvent handler.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                refreshCameraState();
            }
        }
    };


    /**
     * The refresh is delayed 500 ms instead of running inside the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(AutoLiveTakeTwoEvent msg) {


        try {


            Log.i(TAG, "onEventBus AutoLiveTakeTwoEvent = " + msg);


            // 延时执行
            mHandler.sendEmptyMessageDelayed(0, 500);
        } catch (Exception e) {


            e.printStackTrace();
        }

    }

    /**
     * Refreshes the camera state right away when this event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(EmptyMarkerOne msg) {

        try {

            Log.i(TAG, "onEventBus onFloatWindowOnDestroyEvent");

            refreshCameraState();

        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    /**
     * Reacts only to a disconnect for the current room: with room 123 set and msg.roomid "123", it
     * closes and offers to rejoin. When no room is set (-1) or the ids differ, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomDisconnectEvent msg) {

        try {


            if (msg != null) {

                if (!StringUtils.isEmpty(msg.roomid)) {

                    if (LiveConstants.liveTakeTwoRoomId != -1) {

                        if (msg.roomid.equals(String.valueOf(LiveConstants.liveTakeTwoRoomId))) {

                            EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                            showConfirmDialog("提示", "当前网络波动，已退出视频聊，是否重新加入");


                        }
                    }


                }
            }


        } catch (Exception e) {

            Logger.e(e.getMessage());


        }


    }

    /**
     * Every close type releases room resources, and keep-screen-on is cleared for any event. All
     * types except NORMAL also clear isSpeakerOn, which stops refreshCameraState from rejoining;
     * only FROCE_OFFLINE and BACKGROUND rebuild the preview, and only while resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CloseTypeHolder msg) {

        try {
            Log.i(TAG, "onEventBus LiveTakeTwoCloseEvent = " + msg.closeType);


            ScreenWakeHelper.clearKeepScreenOn(BlinddateLiveVideoActivity.this);

            if (msg != null) {

                if (msg.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.MAKECALL)) {


                    LiveConstants.isSpeakerOn = false;

                    FileLogger.writeLogIfEnabled(TAG, "条件 主动拨打电话前+releaseRes");

                    releaseRoomResources(msg.roomId);


                } else if (msg.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL)) {


                    FileLogger.writeLogIfEnabled(TAG, "条件 在视频聊做的的房间中+releaseRes");

                    releaseRoomResources(msg.roomId);


                } else if (msg.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FORCE)) {


                    LiveConstants.isSpeakerOn = false;

                    FileLogger.writeLogIfEnabled(TAG, "条件 在正常使用摄像头的地方+releaseRes");

                    Logger.d(TAG, "条件 在正常使用摄像头的地方+releaseRes");

                    releaseRoomResources(msg.roomId);


                } else if (msg.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FROCE_OFFLINE)) {


                    LiveConstants.isSpeakerOn = false;


                    FileLogger.writeLogIfEnabled(TAG, "条件 服务器发送的IM消息 强制女生视频聊坐等下线+releaseRes");
                    releaseRoomResources(msg.roomId);

                    if (isResumed) {


                        initDefaultLayer();
                    }


                } else if (msg.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND)) {


                    LiveConstants.isSpeakerOn = false;

                    FileLogger.writeLogIfEnabled(TAG, "条件 用户主动退出  房间断连， 加入房间失败+releaseRes");
                    releaseRoomResources(msg.roomId);

                    if (isResumed) {


                        initDefaultLayer();
                    }

                }


            }

        } catch (Exception e) {

            e.printStackTrace();
        }


    }


    /**
     * The controller gets the room id and isCameraOn before the flags are reset, so it sees the
     * camera state as it was. Then the shared flags go back to no room, and the floating window,
     * heartbeat and background countdown are all stopped.
     */
    void releaseRoomResources(String roomId) {

        LiveRoomController.getInstance().handleRoomState(roomId, LiveConstants.isCameraOn);


        // -1 is the no-room value checked by startJoinRoom and the disconnect handler.
        LiveConstants.liveTakeTwoRoomId = -1;
        LiveConstants.isPlaying = false;
        LiveConstants.isCameraOn = false;


        unbindFloatService();


        releaseLiveRes();


        cancelBackgroundTimer();

    }


    /**
     * Puts the screen in its idle, not-yet-live state: guide, prepare panel, memo views, buttons
     * and price. Unless a call holds the camera, it then refreshes the beauty renderer and binds
     * avRootView to the room manager to show the local preview.
     */
    protected void initDefaultLayer() {

        Logger.d("ILVBRoom", "initDefaultLayer--start");

        //新手指南引导层

        PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);

        String firstguide = preferenceHelper.getString(PreferenceHelper.showFirstLayerGuideKey);

        // The guide is shown only while the stored key is empty; the full-guide click stores "Y".
        if (StringUtils.isEmpty(firstguide)) {


            imgFullGuide.setVisibility(View.VISIBLE);

        } else {

            imgFullGuide.setVisibility(View.GONE);

        }

        rlVideochatprepare.setVisibility(View.VISIBLE);


        refreshVoiceMemoState();


        ivClosevidechat.setVisibility(View.VISIBLE);

        imgSwitchCamera.setVisibility(View.GONE);
        imgBeatiful.setVisibility(View.VISIBLE);


        txtStartTips.setVisibility(View.GONE);


        // Fallback price used when loadVideoChatFee has not given a fee.
        if (StringUtils.isEmpty(videoChatFee)) {
            txtPrice.setText(UserConfigManager.getInstance().getVideoChatPrice());

        }

        // During a call the views are still reset, but the camera and renderer are left alone.
        if (MiChatApplication.networkStatus != 0) {

            Logger.d("语音 或者 视频通话中  不能抢摄像头  直接返initDefaultLayer回  ");

            return;
        }




        refreshBeautyAndPreview();


        if (ILiveRoomManager.getInstance().getRoomView() != null) {

            Logger.d("ILVBRoom", "getRoomView " + ILiveRoomManager.getInstance().getRoomView().hashCode());
        } else {

            Logger.d("ILVBRoom", "getRoomView=null");
        }

        Logger.d("ILVBRoom", "avRootView " + avRootView.hashCode());

        // If the room manager already uses this avRootView, the camera is just enabled and
        // resumed. Otherwise avRootView is set up as full-screen local video and installed first.
        // In every path the camera is enabled only when no camera is active (-1), and the local
        // user's view is rendered.
        if (ILiveRoomManager.getInstance().getRoomView() != null) {

            if (avRootView == ILiveRoomManager.getInstance().getRoomView()) {

                if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {

                    ILiveRoomManager.getInstance().enableCamera(0, true);

                }
                ILiveRoomManager.getInstance().onResume();

                avRootView.clearUserView(true);
                avRootView.renderVideoView(true, UserSession.getUserid(), 1, true);

                Logger.d("ILVBRoom", "un-------initDefaultLayer");

            } else {

                // Falls back to a fresh lookup in case the bound view reference is null.
                if (avRootView == null) {
                    avRootView = (AVRootView) findViewById(R.id.av_root_view);
                }
                avRootView.setAutoOrientation(false);
                avRootView.setLocalFullScreen(true);
                avRootView.clearUserView(true);
                avRootView.layoutVideo(true);

                ILiveRoomManager.getInstance().initAvRootView(avRootView);


                if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {

                    ILiveRoomManager.getInstance().enableCamera(0, true);

                }
                ILiveRoomManager.getInstance().onResume();
                Logger.d("ILVBRoom", "initDefaultLayer");

                avRootView.clearUserView(true);
                avRootView.renderVideoView(true, UserSession.getUserid(), 1, true);

            }


        } else {

            if (avRootView == null) {
                avRootView = (AVRootView) findViewById(R.id.av_root_view);
            }
            avRootView.setAutoOrientation(false);
            avRootView.setLocalFullScreen(true);
            avRootView.clearUserView(true);
            avRootView.layoutVideo(true);
            ILiveRoomManager.getInstance().initAvRootView(avRootView);


            if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {

                ILiveRoomManager.getInstance().enableCamera(0, true);

            }
            ILiveRoomManager.getInstance().onResume();
            Logger.d("ILVBRoom", "initDefaultLayer");

            avRootView.clearUserView(true);
            avRootView.renderVideoView(true, UserSession.getUserid(), 1, true);


        }


    }

    /**
     * An empty memo url shows the add-memo layout; otherwise the playback layout is shown with its
     * formatted duration. INVISIBLE, not GONE, keeps the hidden layout's space.
     */
    private void refreshVoiceMemoState() {

        voiceMemoUrl = UserConfigManager.getInstance().getMemoSound();

        if (StringUtils.isEmpty(voiceMemoUrl)) {

            layoutNoVoiceMemo.setVisibility(View.VISIBLE);
            layoutYesVoiceMemo.setVisibility(View.INVISIBLE);


        } else {


            layoutNoVoiceMemo.setVisibility(View.INVISIBLE);
            layoutYesVoiceMemo.setVisibility(View.VISIBLE);

            txtVoiceMomoDuration.setText(TimeFormatter.formatDuration(UserConfigManager.getInstance().getMemoSoundDuration()));

        }
    }

    /**
     * Turns off the active camera unless a call is running or LiveConstants.keepCameraOnDestroy
     * asks to keep it on. The ternary maps active id 1 to 1 and anything else, including -1, to 0.
     */
    protected void destroyRootView() {

        Logger.e("ILVBRoom", "onDestroyRootView");

        if (MiChatApplication.networkStatus != 0) {

            Logger.d("语音 或者 视频通话中  不能关闭摄像头 ");

            return;
        }

        if (LiveConstants.keepCameraOnDestroy) {
            return;
        }

        Logger.e(TAG, "LiveVideoFragment---onDestroyRootView");

        // 关闭当前使用的摄像头
        int cameraId = ILiveRoomManager.getInstance().getActiveCameraId() == 1 ? 1 : 0;
        ILiveRoomManager.getInstance().enableCamera(cameraId, false);
    }

    /**
     * Switches to the live layout: hides the prepare panel and guide and shows camera switch and
     * start tips.
     */
    protected void showLiveLayout() {


        rlVideochatprepare.setVisibility(View.GONE);
        imgFullGuide.setVisibility(View.GONE);

        ivClosevidechat.setVisibility(View.VISIBLE);
        imgSwitchCamera.setVisibility(View.VISIBLE);
        imgBeatiful.setVisibility(View.VISIBLE);


        txtStartTips.setVisibility(View.VISIBLE);


    }


    /**
     * Creates a room unless the controller is already in one with a known id, in which case it
     * only logs. isSpeakerOn is then set as the marker that the user wants to be live, which
     * refreshCameraState uses to rejoin.
     */
    protected void startJoinRoom() {

        showLiveLayout();

        if (LiveRoomController.getInstance().isEnterRoom()) {
            if (LiveConstants.liveTakeTwoRoomId == -1) {


                LiveRoomController.getInstance().createRoom2();

            } else {

                Logger.d("startJoinRoom--已加入房间内");

            }
        } else {

            LiveRoomController.getInstance().createRoom2();

        }


        LiveConstants.isSpeakerOn = true;

    }


    /**
     * Does nothing without camera permission. It always unregisters the orientation sensor first;
     * the sensor is registered again only if the preview is rebuilt, so an early return for
     * isFirstFrame or an ongoing call leaves it off.
     */
    public void refreshCameraState() {


        if (PermissionHelper.hasPermissions(this, cameraPerms)) {

            if (mSensorManager != null) {
                Logger.e(TAG, "LiveVideoFragment---unregisterListener");

                mSensorManager.unregisterListener(this);
            }


            if (LiveConstants.isFirstFrame) {

                return;
            }

            if (MiChatApplication.networkStatus != 0) {

                Logger.d("语音 或者 视频通话中  不能关闭摄像头 ");

                return;
            }

            try {


                // When resumed it rebuilds the preview and, if the user was live, rejoins unless
                // already in a room or closing, otherwise only restores the live layout. When
                // paused it rejoins only if the user was live, is out of the room and the camera
                // was on.
                if (isResumed) {

                    Logger.d("setUserVisibleHint---onResume");

                    unbindFloatService();

                    initDefaultLayer();


                    if (LiveConstants.isSpeakerOn) {

                        if (!LiveRoomController.getInstance().isEnterRoom() && !LiveConstants.isClosing) {

                            startJoinRoom();

                        } else {

                            showLiveLayout();
                        }
                    }

                } else {

                    Logger.d("setUserVisibleHint---onpause");


                    if (LiveConstants.isSpeakerOn) {

                        if (!LiveRoomController.getInstance().isEnterRoom()) {

                            if (LiveConstants.isCameraOn) {

                                startJoinRoom();
                            }


                        }
                    }
                }

                // Any memo playback stops on every resume or pause that gets this far.
                AudioPlayer3.stop();
                stopVoiceMemoAnim();

            } catch (Exception e) {
                Logger.e("setUserVisibleHint error=" + e.getMessage());

            }
        }
    }

    /**
     * An audio grant opens the recorder; a camera grant only refreshes the camera state, so the
     * user still has to press start.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);

        switch (requestCode) {
            case audioPermRequestCode:

                showRecordVoiceMemo();


                break;

            case cameraPermRequestCode:


                refreshCameraState();
                break;
        }
    }

    /**
     * A denied camera goes through showVideoPermission, which also closes any room.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);

        switch (requestCode) {
            case audioPermRequestCode:

                showMicPermissionDialog();


                break;

            case cameraPermRequestCode:


                showVideoPermission();

                break;
        }
    }


    /**
     * The positive button hands a deep link to DeepLinkRouter to open the microphone permission
     * settings; the negative button dismisses.
     */
    public void showMicPermissionDialog() {

        try {

            final AlertDialogBuilder dialog = new AlertDialogBuilder(BlinddateLiveVideoActivity.this).builder();
            dialog.setTitle("麦克风获取失败");
            dialog.setMsg("使用录音功能需要麦克风权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri("in://power?type=sound", BlinddateLiveVideoActivity.this);


                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {

            Logger.e(e.getMessage());
        }

    }


    public void showVideoPermission() {


        // Posted before the dialog, so the room is released even if the dialog fails to build.
        EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try {
            final AlertDialogBuilder dialog = new AlertDialogBuilder(BlinddateLiveVideoActivity.this).builder();
            dialog.setTitle("摄像头启动失败");


            dialog.setMsg("使用视频聊功能需要摄像头权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri("in://power?type=camera", BlinddateLiveVideoActivity.this);


                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {

            Logger.e(e.getMessage());
        }

    }


    /**
     * Confirm opens the floating window permission settings; cancel only dismisses.
     */
    void showFloatPermissionDialog() {

        try {
            new ConfirmDialog(BlinddateLiveVideoActivity.this, R.style.CustomDialog, "需要开启您的悬浮框权限", new ConfirmDialog.ConfirmDialogListener() {


                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {

                        dialog.dismiss();


                        FloatPermissionSettings.openPermissionSettings(BlinddateLiveVideoActivity.this);

                    } else {

                        dialog.dismiss();

                    }
                }
            })

                    .builder().setCancelTextColor("#9a9a9a")

                    .setConfirmTextColor("#9a9a9a")


                    .setConfirmText("确认")
                    .setCancelText("取消")
                    .setTitle("温馨提示")
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * With floating window permission the float service is bound. Without it the user is asked to
     * grant it, the room is released with an empty id and isSpeakerOn is cleared so nothing
     * rejoins. Any exception only shows the dialog.
     */
    void checkFloatPermission() {


        try {

            if (FloatPermissionChecker.getInstance().checkPermission(this)) {

                Log.i(TAG, "checkFloatPerssion ok");

                bindFloatService();
            } else {

                Log.i(TAG, "checkFloatPerssion failed");

                showFloatPermissionDialog();


                FileLogger.writeLogIfEnabled(TAG, "条件 checkFloatPerssion + releaseRes");


                releaseRoomResources("");

                LiveConstants.isSpeakerOn = false;


            }
        } catch (Exception e) {

            e.printStackTrace();


            showFloatPermissionDialog();
        }
    }


    /**
     * Synchronized with the timer task, so a tick cannot run while the timer is being cancelled;
     * the countdown is reset only when a timer existed.
     */
    public synchronized void cancelBackgroundTimer() {


        try {

            if (backgroundTimer != null) {

                backgroundTimer.cancel();
                backgroundTimer = null;

                backgroundRemainMillis = 2 * 60 * 1000;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Starts a one-second countdown that closes the room when the grace time runs out. The first
     * tick runs after 100 ms and takes 120000 to 119000, so tick 120 reaches 0 about 119.1 seconds
     * after start and posts a BACKGROUND close.
     */
    public synchronized void startBackgroundTimer() {


        // Cancelling first keeps at most one countdown running.
        cancelBackgroundTimer();

        final Timer timer = new Timer();
        backgroundTimer = timer;

        backgroundTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                synchronized (BlinddateLiveVideoActivity.this) {
                // A tick from a timer that has since been replaced or cancelled exits without
                // touching the countdown.
                if (backgroundTimer != timer) {
                    return;
                }
                backgroundRemainMillis = backgroundRemainMillis - 1000;


                if (backgroundRemainMillis <= 0) {


                    // Posted from the timer thread; the MAIN-mode subscriber receives it on the
                    // main thread.
                    EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));


                    Logger.d(TAG, " background timeout force offline ");

                    FileLogger.writeLogIfEnabled(TAG, "background timeout force offline");

                    // Re-entering the synchronized method from inside the lock is allowed, since
                    // Java monitors are reentrant.
                    cancelBackgroundTimer();

                }
                }
            }
        }, 100, 1000);
    }

    /**
     * Stores whether the bind succeeded so unbindFloatService only unbinds a real binding.
     */
    public void bindFloatService() {

        try {
            Intent intent = new Intent(this, FloatLiveWindowsService.class);
            isFloatServiceBound = bindService(intent, floatServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {

            Logger.e("InputDispatcher", "error" + e.getMessage());
            e.printStackTrace();

            ToastUtil.showToast("请开启悬浮框权限");


        }

    }

    private boolean isFloatServiceBound = false;

    private ServiceConnection floatServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            FloatLiveWindowsService.FloatServiceBinder floatServiceBinder = (FloatLiveWindowsService.FloatServiceBinder) service;
            floatServiceBinder.getService();

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {


        }
    };

    /**
     * Guarded by the bound flag, so repeated calls from the close and resume paths unbind at most
     * once per bind.
     */
    public void unbindFloatService() {

        try {


            if (isFloatServiceBound) {
                unbindService(floatServiceConnection);
                isFloatServiceBound = false;


            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Scales the system brightness setting (0 to 255) to 0..1, for example 204 / 255 = 0.8. It
     * falls back to 0.8 when the activity is closing or the setting is missing.
     */
    public float getScreenBrightness() {

        float value = 0.8f;
        if (isFinishing() || isDestroyed()) {

            return value;
        }
        try {
            int mScreenBrightnessInt = Settings.System.getInt(
                    getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
            value = mScreenBrightnessInt / 255.0f;
            Logger.d("亮度变化" + value);
        } catch (Settings.SettingNotFoundException e) {
            // 获取系统亮度失败
            e.printStackTrace();

        }

        return value;


    }


    private SensorManager mSensorManager;
    private Sensor sensor;


    /**
     * Maps the tilt to one of four device angles for the beauty renderer. An axis counts only
     * above 3 m/s², and the stronger of x and y wins: x = 5, y = 1 gives 0; x = -5 gives 180; y =
     * 6 gives 90; x = 1, y = -6 gives 270. When both are at 3 or below, the last angle is kept.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];

            float y = event.values[1];

            float z = event.values[2];

            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                if (Math.abs(x) > Math.abs(y)) {
                    if (x > 0) {
                        mFURenderer.onDeviceOrientationChanged(0);




                    } else {
                        mFURenderer.onDeviceOrientationChanged(180);



                    }
                } else {
                    if (y > 0) {
                        mFURenderer.onDeviceOrientationChanged(90);



                    } else {
                        mFURenderer.onDeviceOrientationChanged(270);



                    }
                }
            }
        }
    }



    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
