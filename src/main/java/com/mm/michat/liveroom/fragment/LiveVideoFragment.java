/*
 * Runs the video-chat waiting screen: a full-screen local camera preview passed through a beauty
 * renderer, a voice-memo recorder and player, and the controls that join or leave a live room
 * through LiveRoomController. Lifecycle callbacks and tab-change events both end in
 * updateVisibilityState. It combines the resumed flag, lastTab/currentTab and shared LiveConstants
 * flags (isSpeakerOn, isClosing, isFirstFrame, isCameraOn, liveTakeTwoRoomId) to redraw the
 * default layer, release the camera, rejoin a room or bind a floating-window service. Room results
 * come back through the RoomEventListener installed in initView. Every shutdown path goes through
 * a CloseTypeHolder event whose handler calls releaseRes, which resets the shared room flags,
 * stops the heartbeat and cancels the background timer.
 */
package com.mm.michat.liveroom.fragment;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.faceunity.beautycontrolview.entity.MyBeautyParameterModel;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.utils.CameraUtils;
import com.faceunity.ui.MyBeautyControlView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.AlxUrlRoundButton;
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
import unnamed.DeepLinkRouter;
import unnamed.ResultCallback;
import unnamed.LoginManager;
import unnamed.PlayCallback2;
import unnamed.EnterRoomCallback;

import unnamed.AutoLiveTakeTwoEvent;
import unnamed.BackgroundFlag;
import unnamed.CloseTypeHolder;
import unnamed.JsonNotice;
import unnamed.StringHolder2;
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
import unnamed.StatusBarUtil;
import unnamed.StringUtils;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.FileLogger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements SensorEventListener so that accelerometer readings can be turned into a device
 * orientation for the beauty renderer. The listener is registered in refreshBeautyView and
 * unregistered in updateVisibilityState.
 */
public class LiveVideoFragment extends MichatBaseFragment implements SensorEventListener {

    /**
     * The two request codes must differ, because onPermissionsDenied and onPermissionsGranted
     * switch on them to decide between the microphone flow and the camera flow.
     */
    private final int audioPermRequestCode = 3;
    private final int cameraPermRequestCode = 4;
    public static final String TITLE_KEY = "title";

    @BindView(R.id.layout_exit)
    public RelativeLayout layoutExit;
    @BindView(R.id.img_switch_camera)
    public ImageView imgSwitchCamera;

    @BindView(R.id.img_live_tips)
    public ImageView imgLiveTips;

    @BindView(R.id.viewforclick)
    public ImageView viewForClick;

    @BindView(R.id.img_beatiful)
    public ImageView imgBeatiful;

    @BindView(R.id.arb_exit)
    public AlxUrlRoundButton arbExit;
    @BindView(R.id.img_add_voice_memo)
    public ImageView imgAddVoiceMemo;
    @BindView(R.id.img_modify_voice_memo)
    public ImageView imgModifyVoiceMemo;
    @BindView(R.id.txt_voice_momo_duration)
    public TextView txtVoiceMomoDuration;
    @BindView(R.id.layout_yes_voice_memo)
    public RelativeLayout layoutYesVoiceMemo;
    @BindView(R.id.layout_no_voice_memo)
    public RelativeLayout layoutNoVoiceMemo;
    @BindView(R.id.img_play_voice_memo)
    public ImageView imgPlayVoiceMemo;
    @BindView(R.id.layout_play)
    public RelativeLayout layoutPlay;
    @BindView(R.id.layout_voice_memo)
    public RelativeLayout layoutVoiceMemo;

    @BindView(R.id.btn_start)
    public RoundButton btnStart;
    @BindView(R.id.txt_price)
    public TextView txtPrice;
    @BindView(R.id.layout_tips)
    public RelativeLayout layoutTips;
    @BindView(R.id.layout_sub_tips)
    public LinearLayout layoutSubTips;
    @BindView(R.id.img_full_guide)
    public ImageView imgFullGuide;
    @BindView(R.id.layout_start)
    public LinearLayout layoutStart;
    @BindView(R.id.layout_line3)
    public LinearLayout layoutLine3;
    @BindView(R.id.txt_tips)
    public TextView txtTips;
    @BindView(R.id.txt_tips1)
    public TextView txtTips1;
    @BindView(R.id.rl_videochatprepare)
    public RelativeLayout rlVideochatprepare;
    @BindView(R.id.av_root_view)
    public AVRootView avRootView;
    /**
     * Static, so it is shared by every instance of this fragment. newInstance sets it, and
     * applyTips falls back to UserConfigManager when it is still null.
     */
    static SysParamBean sysParam;
    String TAG = "LIVEVIDEOTEST";
    @BindView(R.id.ll_invideochating)
    public LinearLayout llInvideochating;
    @BindView(R.id.txt_start_tips)
    public TextView txtStartTips;


    private SensorManager mSensorManager;
    private Sensor sensor;
    Unbinder unbinder;
    @BindView(R.id.mybeautyview)
    public MyBeautyControlView mybeautyview;

    /**
     * Stays null until initBeautyView builds it successfully. refreshBeautyView treats null as a
     * signal to build it again, and onSensorChanged and the preview frame listener call it
     * directly.
     */
    private FURenderer mFURenderer;
    String[] cameraPerms = new String[]{"android.permission.CAMERA"};
    String[] audioPerms = new String[]{"android.permission.RECORD_AUDIO"};
    private View rootView;

    public LiveVideoFragment() {
    }

    /**
     * The bean is stored both in the arguments bundle and in the static sysParam. In this class
     * only the static copy is read, by applyTips.
     */
    public static LiveVideoFragment newInstance(SysParamBean sysParamBean) {
        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY, sysParamBean);
        sysParam = sysParamBean;
        LiveVideoFragment fragment = new LiveVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The resumed flag must be set before updateVisibilityState runs, because that method chooses
     * between its "back on screen" and "left the screen" branches on this flag alone.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");
        resumed = true;
        updateVisibilityState();
    }

    /**
     * Clearing resumed sends updateVisibilityState into its paused branch, which releases the
     * camera and may start a room join if the speaker and camera flags are still set.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause");
        resumed = false;
        updateVisibilityState();
    }

    /**
     * Pairs with the register call in initView. Subscribers stay active until the fragment itself
     * is destroyed, not only its view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.d("ILVBRoom", "onCreateView");
        // The inflated view is cached and reused across view recreations. A reused view is first
        // removed from its old parent, because a View that still has a parent cannot be added to a
        // new container.
        if (rootView == null) {
            Logger.d("ILVBRoom", "rootView==null");
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            Logger.d("ILVBRoom", "rootView不等于null");
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // ButterKnife is bound again on every onCreateView, including when the cached rootView is
        // reused. The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @OnClick({R.id.arb_exit, R.id.img_switch_camera, R.id.img_live_tips, R.id.img_beatiful, R.id.btn_start, R.id.img_full_guide, R.id.layout_no_voice_memo, R.id.img_modify_voice_memo, R.id.layout_play, R.id.viewforclick, 2131296927, 2131296991, 2131297609})
    public void onViewClicked(View view) {
        Logger.d(view.getId());
        // Ids in the annotation that have no case here reach this switch but do nothing beyond the
        // log line above.
        switch (view.getId()) {
            case R.id.img_full_guide:
                // Storing "Y" makes the guide-preference value non-empty, so later
                // initDefaultLayer calls keep the full-screen guide hidden.
                new PreferenceHelper(PreferenceHelper.sysSettingKey).putString(PreferenceHelper.showFirstLayerGuideKey, "Y");
                imgFullGuide.setVisibility(View.GONE);
                break;
            case R.id.layout_play:
                startPlayAnimation();
                playVoiceMemo(voiceMemoPath);
                break;
            case R.id.layout_no_voice_memo:
                // When the microphone permission is missing, the request is sent with
                // audioPermRequestCode. On a grant, onPermissionsGranted opens the recorder, so
                // the user does not have to tap again.
                if (!PermissionHelper.hasPermissions(getActivity(), audioPerms)) {
                    PermissionHelper.requestPermissions(this, "添加语音签名需要录音权限", audioPermRequestCode, audioPerms);
                } else {
                    showRecordVoiceMemoDialog();
                }
                break;
            case R.id.img_modify_voice_memo:
                if (!PermissionHelper.hasPermissions(getActivity(), audioPerms)) {
                    PermissionHelper.requestPermissions(this, "添加语音签名需要录音权限", audioPermRequestCode, audioPerms);
                } else {
                    // With permission granted, the modify button stops playback and opens the
                    // recorder.
                    AudioPlayer3.stop();
                    stopPlayAnimation();
                    showRecordVoiceMemoDialog();
                }
                break;
            case R.id.img_beatiful:
                if (mybeautyview.getVisibility() == View.VISIBLE) {
                    mybeautyview.setVisibility(View.GONE);
                } else {
                    mybeautyview.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.arb_exit:
                // This handler does not quit the room itself. It posts a BACKGROUND close event,
                // which this fragment's own CloseTypeHolder subscriber handles by releasing
                // resources and, if resumed, redrawing the default layer.
                EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                break;

            case R.id.img_switch_camera:
                // Toggles between camera 0 and camera 1: an active id of 0 selects 1, and any
                // other value (1, or -1 when no camera is active) selects 0.
                int id = 0;
                if (ILiveRoomManager.getInstance().getActiveCameraId() == 0) {
                    id = 1;
                }
                ILiveRoomManager.getInstance().switchCamera(id);
                if (mFURenderer != null) {
                    // The renderer is set up again on mainHandler after the switch call. It is
                    // told the new facing as 1 minus the SDK's current camera id, so 0 becomes 1
                    // and 1 becomes 0, the same mapping the per-frame listener in
                    // refreshBeautyView uses.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mFURenderer.onSurfaceCreated("ilive");
                            int cameraId = 1 - ILiveRoomManager.getInstance().getCurCameraId();
                            mFURenderer.onCameraChanged(cameraId, CameraUtils.getCameraOrientation(cameraId));
                        }
                    });
                }
                break;
            case R.id.img_live_tips:
                showLiveRules();
                break;
            case R.id.btn_start:
                // A non-zero networkStatus is treated as an ongoing call (the toast says video
                // chat cannot be used during a call). The same guard appears in initDefaultLayer,
                // releaseCamera and updateVisibilityState, so the camera is never taken during a
                // call.
                if (MiChatApplication.networkStatus != 0) {
                    ToastUtil.showToast("当前正在通话中，无法使用视频聊");
                    return;
                }
                // The click is reported before the permission check, so a tap is counted even when
                // the camera permission is then denied.
                UmengReporter.getInstance().reportEvent(UmengReporter.liveTakeTwoStartClickEvent);
                if (!PermissionHelper.hasPermissions(getActivity(), cameraPerms)) {
                    PermissionHelper.requestPermissions(this, "视频通话需要摄像头权限", cameraPermRequestCode, cameraPerms);
                } else {
                    startJoinRoom();
                }
                break;
            case R.id.viewforclick:
                Logger.d("av_root_view");
                // Tapping the overlay only hides the beauty panel; it never shows it. Only
                // img_beatiful toggles the panel both ways.
                if (mybeautyview.getVisibility() == View.VISIBLE) {
                    mybeautyview.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Registration happens here and unregistration in onDestroy. Every @Subscribe method below
        // depends on this call having run.
        EventBus.getDefault().register(this);
        // The play icon's background must be an AnimationDrawable, or this cast throws. Frame 1 is
        // selected as the idle frame, and stopPlayAnimation returns to the same frame.
        voiceMemoAnimation = (AnimationDrawable) imgPlayVoiceMemo.getBackground();
        voiceMemoAnimation.selectDrawable(1);

        // This only looks up the accelerometer. Listening starts in refreshBeautyView, and
        // mSensorManager being non-null is what lets updateVisibilityState unregister it.
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        applyTips();
        initBeautyView();
        // The listener is handed to the LiveRoomController singleton. Room create, quit and
        // disconnect results for this screen arrive only through it.
        initRoomListener();
    }


    @Override
    protected void lazyLoad() {
        Logger.d("lazyFetchData");
        // Camera permission is requested as soon as the page first loads. A grant reaches
        // updateVisibilityState through onPermissionsGranted. The fee request runs whether or not
        // the permission is held.
        if (!PermissionHelper.hasPermissions(getActivity(), cameraPerms)) {
            PermissionHelper.requestPermissions(this, "视频通话需要摄像头权限", cameraPermRequestCode, cameraPerms);
        }
        fetchVideoChatFee();
    }

    /**
     * Filled by applyTips only when the tips list has at least one entry. Otherwise showLiveRules
     * shows an empty message.
     */
    String video_chat_introduce = "";

    void applyTips() {
        try {
            if (sysParam == null) {
                sysParam = UserConfigManager.getInstance().getSysParamBean();
            }
            // The status-bar padding is set before the tips config is checked, so the in-chat
            // layout is offset even when no tips are configured.
            int statusBarheight = StatusBarUtil.getStatusBarHeight(getContext());
            llInvideochating.setPadding(0, statusBarheight, 0, 0);
            // The first list entry is read once the list is non-empty, the second only when it
            // exists. Any failure while applying the styles, including a missing colour or bold value, is
            // caught and only logged.
            if (sysParam != null && sysParam.config.videoTipsBeanList.size() > 0) {
                Log.i(TAG, "get(0).text" + sysParam.config.videoTipsBeanList.get(0).text);
                if (sysParam.config.videoTipsBeanList.size() > 1) {
                    Log.i(TAG, "get(1).text" + sysParam.config.videoTipsBeanList.get(1).text);
                }
                video_chat_introduce = sysParam.config.video_chat_introduce;
                txtTips.setText(sysParam.config.videoTipsBeanList.get(0).text);
                txtTips.setTextColor(Color.parseColor(sysParam.config.videoTipsBeanList.get(0).color));
                if (sysParam.config.videoTipsBeanList.get(0).bold.equals("bold")) {
                    txtTips.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                // TextView.setTextSize(float) treats the configured size as scaled pixels (sp).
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
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "setTipsTitle exception = " + e.toString());
        }
    }


    /**
     * The handler is created with the looper of the thread that constructs the fragment. Runnables
     * posted through it (renderer surface setup) run on that thread.
     */
    private Handler mainHandler = new Handler(Looper.myLooper());

    /**
     * Builds the beauty renderer and attaches it to the beauty panel. The renderer creates its own
     * EGL context, starts on the front camera, and reports system errors only to the log. If
     * building throws, the error is logged, mFURenderer keeps its previous value, and
     * refreshBeautyView rebuilds it whenever it finds null.
     */
    private void initBeautyView() {
        try {
            Logger.e("initLiveBeautyView");

            mFURenderer = new FURenderer.Builder(getContext())
                    .setCreateEglContext(true)
                    .setInputTextureType(0)
                    .setCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)
                    .setOnSystemErrorListener(new FURenderer.OnSystemErrorListener() {
                        @Override
                        public void onSystemError(int error, String msg) {
                            Logger.e("ILVBRoom", "onSystemError code= " + error + "  message" + msg);
                        }
                    })
                    .setInputImageOrientation(FURenderer.getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_BACK))
                    .build();

            mybeautyview.setFaceBeautyManager(mFURenderer);
            mybeautyview.setEffectsItemHide();
            // Surface creation is posted rather than run inline, so it happens on the handler's
            // thread after initBeautyView returns.
            mainHandler.post(new Runnable() {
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
     * Readies the preview pipeline. It builds the renderer if missing, or reloads the saved beauty
     * parameters into the panel and recreates the renderer surface. When the SDK video control
     * exists, it also starts the accelerometer and installs an after-preview hook, so every camera
     * frame is drawn through the renderer in place. Failures are written to the file log and
     * swallowed.
     */
    private void refreshBeautyView() {
        try {
            if (mFURenderer == null) {
                initBeautyView();
            } else {
                if (mybeautyview != null) {
                    Logger.d("BEAUTYTEST", "美颜更新改变的数值");
                    MyBeautyParameterModel.setUserParameter();
                    mybeautyview.updateViewState();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mFURenderer.onSurfaceCreated("ilive");
                    }
                });
            }

            if (ILiveSDK.getInstance().getAvVideoCtrl() != null) {
                Logger.e("initLocalCameraPreview");

                Logger.e("ILVBRoom", "---registerListener");
                // Registered on each refresh. updateVisibilityState unregisters it at the start of
                // every pass, and the next initDefaultLayer call registers it again through this
                // method.
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                ILiveSDK.getInstance().getAvVideoCtrl().setAfterPreviewListener(new AVVideoCtrl.AfterPreviewListener() {
                    @Override
                    public void onFrameReceive(AVVideoCtrl.VideoFrame videoFrame) {
                        // For each frame, the camera facing and its orientation are pushed to the
                        // renderer before the frame data is drawn. The facing is 1 minus the SDK
                        // camera id, so a camera switch takes effect from the next frame.
                        int cameraId = 1 - ILiveRoomManager.getInstance().getCurCameraId();
                        mFURenderer.onCameraChanged(cameraId, CameraUtils.getCameraOrientation(cameraId));
                        mFURenderer.onDrawFrameSingleInput(videoFrame.data, videoFrame.width, videoFrame.height, 2);
                    }
                });

            }
        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("LiveVideoFragment", "error" + e.getMessage());
            Logger.e(e.getMessage());
        }

    }

    /**
     * Mirrors onResume/onPause. updateVisibilityState and the FROCE_OFFLINE and BACKGROUND close
     * branches read it to decide whether the screen is visible.
     */
    private boolean resumed = false;
    private boolean pendingFlag = false;

    /**
     * @des 初始化视频通话默认入口布局
     */
    protected void initDefaultLayer() {
        Logger.d("ILVBRoom", "initDefaultLayer--start");
        // The guide stays visible only while the stored guide flag is empty. Tapping the guide
        // writes "Y", which hides it from then on.
        PreferenceHelper sysSettingPreferences = new PreferenceHelper(PreferenceHelper.sysSettingKey);
        String showFullGuide = sysSettingPreferences.getString(PreferenceHelper.showFirstLayerGuideKey);

        // 如果值为空，说明第一次，显示引导页
        if (StringUtils.isEmpty(showFullGuide)) {
            imgFullGuide.setVisibility(View.VISIBLE);
        } else {
            imgFullGuide.setVisibility(View.GONE);
        }
        // These view updates (prepare panel, voice-memo state, buttons, price) run before the call
        // check below. The entry UI is therefore redrawn even when the camera must not be touched.
        rlVideochatprepare.setVisibility(View.VISIBLE);
        refreshVoiceMemoState();
        imgSwitchCamera.setVisibility(View.GONE);
        imgBeatiful.setVisibility(View.VISIBLE);
        layoutExit.setVisibility(View.GONE);
        // The price from config is shown only until fetchVideoChatFee stores a non-empty server
        // fee.
        if (StringUtils.isEmpty(videoChatFee)) {
            txtPrice.setText(UserConfigManager.getInstance().getVideoChatPrice());
        }

        // During a call, the method returns before the renderer, sensor or camera are touched.
        if (MiChatApplication.networkStatus != 0) {
            Logger.d("语音 或者 视频通话中  不能抢摄像头  直接返initDefaultLayer回  ");
            return;
        }
        refreshBeautyView();

        if (ILiveRoomManager.getInstance().getRoomView() != null) {
            Logger.d("LIVEVIDEOTEST", "getRoomView " + ILiveRoomManager.getInstance().getRoomView().hashCode());
        } else {
            Logger.d("LIVEVIDEOTEST", "getRoomView=null");
        }
        Logger.d("LIVEVIDEOTEST", "avRootView " + avRootView.hashCode());
        // When the SDK already renders into this same avRootView, only the camera is re-enabled
        // and the local user re-rendered. Otherwise the view is first set up as a local
        // full-screen, fixed-orientation root and handed to the SDK with initAvRootView.
        if (ILiveRoomManager.getInstance().getRoomView() != null && avRootView == ILiveRoomManager.getInstance().getRoomView()) {
            // The camera is enabled only when none is active (-1). An already open camera keeps
            // its current facing.
            if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {
                ILiveRoomManager.getInstance().enableCamera(0, true);
            }
            ILiveRoomManager.getInstance().onResume();
            avRootView.clearUserView(true);
            avRootView.renderVideoView(true, UserSession.getUserid(), 1, true);
            Logger.d("LIVEVIDEOTEST", "un-------initDefaultLayer");
        } else {
            if (avRootView == null) {
                avRootView = (AVRootView) findViewById(R.id.av_root_view);
            }
            // The view is configured before initAvRootView, so the SDK receives a view that is
            // already set to local full screen and fixed orientation.
            avRootView.setAutoOrientation(false);
            avRootView.setLocalFullScreen(true);
            avRootView.clearUserView(true);

            avRootView.layoutVideo(true);
            ILiveRoomManager.getInstance().initAvRootView(avRootView);

            if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {
                ILiveRoomManager.getInstance().enableCamera(0, true);
            }
            ILiveRoomManager.getInstance().onResume();

            Logger.d("LIVEVIDEOTEST", "initDefaultLayer");
            avRootView.clearUserView(true);
            avRootView.renderVideoView(true, UserSession.getUserid(), 1, true);
        }
    }

    // 语音签名
    AnimationDrawable voiceMemoAnimation = null;

    private void refreshVoiceMemoState() {
        // voiceMemoPath is refreshed here from config, and the layout_play click later plays this
        // value. An empty value shows the "add memo" layout. Otherwise the play layout shows the
        // configured duration.
        voiceMemoPath = UserConfigManager.getInstance().getVoiceMemoUrl();
        if (StringUtils.isEmpty(voiceMemoPath)) {
            // INVISIBLE rather than GONE keeps both memo layouts taking up their space, so
            // switching between them does not shift the surrounding views.
            layoutNoVoiceMemo.setVisibility(View.VISIBLE);
            layoutYesVoiceMemo.setVisibility(View.INVISIBLE);
        } else {
            layoutNoVoiceMemo.setVisibility(View.INVISIBLE);
            layoutYesVoiceMemo.setVisibility(View.VISIBLE);
            txtVoiceMomoDuration.setText(TimeFormatter.formatDuration(UserConfigManager.getInstance().getVoiceMemoDuration()));
        }
    }

    /**
     * @des 释放相机(其他地方正在使用摄像头)
     */
    protected void releaseCamera() {
        Logger.e("ILVBRoom", "onDestroyRootView");
        // The camera is left on during a call or while LiveConstants.isPaused is set.
        if (MiChatApplication.networkStatus != 0) {
            Logger.d("语音 或者 视频通话中  不能关闭摄像头 ");
            return;
        }
        if (LiveConstants.isPaused) {
            return;
        }
        Logger.e(TAG, "LiveVideoFragment---onDestroyRootView");
        // The camera that is switched off follows the active id: 1 disables camera 1, and 0 or -1
        // disables camera 0.
        if (ILiveRoomManager.getInstance().getActiveCameraId() == 1) {
            ILiveRoomManager.getInstance().enableCamera(1, false);
        } else {
            ILiveRoomManager.getInstance().enableCamera(0, false);
        }
    }


    /**
     * @des 视频界面
     */
    protected void showVideoLayout() {
        // This is the counterpart of initDefaultLayer: it hides the prepare panel and guide and
        // shows the switch-camera and exit controls that the default layer hides.
        rlVideochatprepare.setVisibility(View.GONE);
        imgFullGuide.setVisibility(View.GONE);
        imgSwitchCamera.setVisibility(View.VISIBLE);
        imgBeatiful.setVisibility(View.VISIBLE);
        layoutExit.setVisibility(View.VISIBLE);
    }

    /**
     * @des 加入视频聊房间
     */
    protected void startJoinRoom() {
        showVideoLayout();
        // A room is created when none has been entered, or when one has been entered but no
        // video-chat room id is recorded (-1). The outcome arrives asynchronously in
        // roomListener.onCreateRoomResult.
        if (LiveRoomController.getInstance().isEnterRoom()) {
            if (LiveConstants.liveTakeTwoRoomId == -1) {
                LiveRoomController.getInstance().createRoom2();
            } else {
                Logger.d("startJoinRoom--已加入房间内");
            }
        } else {
            LiveRoomController.getInstance().createRoom2();
        }
        // Set whatever the branch above did. updateVisibilityState reads this flag to rejoin on
        // return or to keep the room alive in a floating window. Close events other than NORMAL
        // clear it.
        LiveConstants.isSpeakerOn = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d("ILVBRoom", "onDestroyView");
        // Only the bindings are released. rootView is kept, so the next onCreateView reuses the
        // same view tree.
        unbinder.unbind();
    }


    /**
     * lastTab and currentTab change only through the StringHolder2 event. updateVisibilityState
     * compares both with "videochat" to tell arriving on this tab from leaving it.
     */
    private String lastTab = "";
    private String currentTab = "";

    @Override
    protected int getContentView() {
        return R.layout.fragment_live_video;
    }


    /**
     * Central state switch, called from the lifecycle callbacks, tab events, the float-window
     * event and a camera-permission grant. It returns early without camera permission, while
     * LiveConstants.isFirstFrame is set, or during a call. Otherwise it acts on resumed and the
     * tab pair. The memo playback stop at the end runs only when no early return or exception
     * happened.
     */
    public void updateVisibilityState() {
        Logger.d(TAG, "setUserVisibleHintlastTab=" + lastTab + " currentTab=" + currentTab);

        if (!PermissionHelper.hasPermissions(getActivity(), cameraPerms)) {
            return;
        }
        // The sensor is unregistered on every pass that has camera permission, even one that then
        // returns on the isFirstFrame or call checks.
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
            // Example: resumed with currentTab "videochat" takes the arrival branch. Resumed with
            // currentTab "x" and lastTab "videochat" takes the leaving branch. Resumed with both
            // tabs empty matches neither branch, so only playback is stopped.
            if (resumed) {
                Logger.d("setUserVisibleHint---onResume");
                // 回到了视频聊界面
                if (currentTab.equals("videochat")) {
                    // On arrival the floating window is unbound first, because the preview is
                    // about to be shown in this fragment again. A room the user is still in is
                    // rejoined unless a close is in progress (isClosing), in which case only the
                    // in-chat layout is shown.
                    unbindFloatService();
                    initDefaultLayer();
                    if (LiveConstants.isSpeakerOn) {
                        if (!LiveConstants.isClosing) {
                            startJoinRoom();
                        } else {
                            showVideoLayout();
                        }
                    }
                    // 从视频聊界面转走
                } else if (lastTab.equals("videochat")) {
                    // When leaving the video-chat tab, the camera is released. A live session is
                    // kept only through the floating window, and a session with isSpeakerOn
                    // cleared is quit.
                    releaseCamera();
                    if (LiveConstants.isSpeakerOn) {
                        if (LiveRoomController.getInstance().isEnterRoom()) {
                            int roomId = ILiveRoomManager.getInstance().getRoomId();
                            Logger.d("setUserVisibleHint---在在房间中  " + roomId);
                            Logger.d("setUserVisibleHint---在在房间中 视频聊ID  " + LiveConstants.liveTakeTwoRoomId);
                            // The floating window is offered only when the SDK's current room
                            // equals the recorded video-chat room id, so a room entered for some
                            // other purpose does not trigger it.
                            if (LiveConstants.liveTakeTwoRoomId != -1 && LiveConstants.liveTakeTwoRoomId == roomId) {
                                if (!LiveConstants.isFirstFrame) {
                                    Logger.d("setUserVisibleHint---在在房间中  开启悬浮窗");
                                    checkFloatPermission();
                                }
                            }
                        } else {
                            Logger.d("setUserVisibleHint---不在房间内  需要自动加入房间");
                        }
                    } else {
                        if (LiveRoomController.getInstance().isEnterRoom()) {
                            LiveRoomController.getInstance().quitRoomSafely();
                        }
                    }
                }
            } else {
                // In the paused branch the camera is released first. A join is started only when
                // the speaker flag is on, no room has been entered and isCameraOn is still set.
                releaseCamera();
                Logger.d("setUserVisibleHint---onpause");
                if (LiveConstants.isSpeakerOn) {
                    if (!LiveRoomController.getInstance().isEnterRoom()) {
                        if (LiveConstants.isCameraOn) {
                            startJoinRoom();
                        }
                    }
                }
            }
            AudioPlayer3.stop();
            stopPlayAnimation();
        } catch (Exception e) {
            Logger.e("setUserVisibleHint error=" + e.getMessage());
        }
    }

    /**
     * Stays empty until a fee is fetched. initDefaultLayer shows the config price while it is
     * empty.
     */
    String videoChatFee = "";

    /**
     * Fetches the fee and writes it into txtPrice. Parse errors are printed and ignored, and
     * onFail does nothing, so the price shown earlier stays.
     */
    void fetchVideoChatFee() {
        WishlistHttpApi.getInstance().getWishlistReward(new ResultCallback<String>() {
            @Override
            public void onSuccess(String object) {
                try {
                    if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                        return;
                    }
                    // The fee sits one level down: "data" is read with optString and parsed again.
                    // Example: {"data":{"video_chat_fee":"20"}} gives "20", because optString
                    // turns the nested object into its JSON text.
                    JSONObject json = new JSONObject(object);
                    if (json.has("data")) {
                        String data = json.optString("data");
                        JSONObject jsonCoin = new JSONObject(data);
                        if (jsonCoin.has("video_chat_fee")) {
                            videoChatFee = jsonCoin.getString("video_chat_fee");
                        }
                        // The label changes only for a non-empty fee, so a missing key leaves the
                        // price already shown.
                        if (!StringUtils.isEmpty(videoChatFee)) {
                            txtPrice.setText(videoChatFee);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int errcode, String errmsg) {
            }
        });
    }

    String voiceMemoPath = "";

    /**
     * Plays the memo from index 0. Completion and error both reset the animation started by the
     * caller, so the icon never stays animating after playback ends.
     */
    void playVoiceMemo(String path) {
        AudioPlayer3.playFile(path, 0, new PlayCallback2() {
            @Override
            public void onPlayComplete(int index) {
                Log.i(TAG, "play compelte index = " + index);
                stopPlayAnimation();
            }

            @Override
            public void error(int err) {
                Log.i(TAG, "play error" + err);
                stopPlayAnimation();
            }
        });
    }

    /**
     * @des 语音闪亮动画
     */
    void startPlayAnimation() {
        if (voiceMemoAnimation != null) {
            voiceMemoAnimation.start();
        }
    }

    /**
     * After stopping, the animation returns to frame 1, the idle frame chosen in initView.
     */
    void stopPlayAnimation() {
        if (voiceMemoAnimation != null) {
            voiceMemoAnimation.stop();
            voiceMemoAnimation.selectDrawable(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder2 liveToMainTabEvent) {
        Logger.log("onEventBus liveToMainTabEvent  positon  = " + liveToMainTabEvent.getText());
        // isDestroyed is called only on SDK 18 or later, in line with the API level this
        // subscriber is annotated for.
        if (Build.VERSION.SDK_INT >= 18) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (liveToMainTabEvent == null) {
            return;
        }
        // The old tab moves into lastTab before the new one is stored. Example: from currentTab
        // "videochat", an event "x" leaves lastTab "videochat" and currentTab "x", and
        // updateVisibilityState takes its leaving branch.
        lastTab = currentTab;
        currentTab = liveToMainTabEvent.getText();
        updateVisibilityState();
    }

    // 房间监听
    private RoomEventListener roomListener;

    /**
     * @des 房间监听
     */
    void initRoomListener() {

        // Only onCreateRoomResult, onRoomDisconnect and onQuitRoomResult change state. The push
        // and entered callbacks only log.
        roomListener = new RoomEventListener() {

            @Override
            public void onCreateRoomResult(int idStatus, boolean succ, long roomId) {
                Logger.i(TAG, "enterRoomComplete  id_status = " + idStatus + " succ = " + succ + "--roomId= " + roomId);
                // A successful create with room id -1 is ignored. Otherwise entry is reported
                // through enterRoom, and isPlaying is set, which lets the background event start
                // the offline timer.
                if (succ) {
                    if (roomId == -1) {
                        return;
                    }
                    enterRoom(roomId);
                    LiveConstants.isPlaying = true;
                } else {
                    // Every failure shows the error dialog with its code. Some codes first
                    // re-initialise the SDK or re-request an IM or live login. All failures then
                    // redraw the default layer and clear isPlaying.
                    if (idStatus == 8002) {
                        CallController.getInstance().initSdk2(MiChatApplication.getInstance());
                        showInitErrorDialog("初始化坐等失败，请退出重试! 错误码：" + idStatus);
                    } else if (idStatus == 6205) {
                        IMSdkInit.init2(MiChatApplication.getInstance());
                        LoginManager.getInstance().requestImLogin();
                        showInitErrorDialog("初始化坐等失败，请退出重试! 错误码：" + idStatus);
                    } else if (idStatus == 1005 || idStatus == 6200 || idStatus == 6221 || idStatus == 6012) {
                        showInitErrorDialog("初始化坐等失败，请检查网络重试! 错误码：" + idStatus);
                    } else if (idStatus == 6014) {
                        // IM 登录用户为空时重新登录
                        if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                            LoginManager.getInstance().requestILiveLogin();
                        }
                        showInitErrorDialog("初始化坐等失败，请退出重试! 错误码：" + idStatus);
                    } else if (idStatus == 6206) {
                        LoginManager.getInstance().requestILiveLogin();
                        showInitErrorDialog("初始化坐等失败，请退出重试! 错误码：" + idStatus);
                    } else {
                        showInitErrorDialog("初始化坐等失败，请退出重试! 错误码：" + idStatus);
                    }
                    // initDefaultLayer redraws the waiting screen, so the camera preview comes
                    // back after a failed create.
                    initDefaultLayer();
                    LiveConstants.isPlaying = false;
                }
            }

            @Override
            public void onRoomDisconnect(int errorCode, String errorMsg) {
                Logger.i(TAG, "onRoomDisconnect  ---errorcode=" + errorCode + "---errormsg=" + errorMsg);
                FileLogger.writeLogIfEnabled(TAG, "initConfig  onRoomDisconnect roomid = " + LiveConstants.liveTakeTwoRoomId + "|" + errorCode + "|" + errorMsg);
                // Only error code 1005 is acted on: it posts a BACKGROUND close and offers to
                // rejoin. Any other code is only logged.
                if (errorCode == 1005) {
                    EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                    showRejoinDialog("提示", "当前网络波动，已退出视频聊，是否重新加入");
                }
            }

            @Override
            public void onQuitRoomResult(int idStatus, boolean succ) {
                Logger.i(TAG, "quiteRoomComplete  id id_status = " + idStatus + " succ = " + succ);
                // The default layer is redrawn after every quit, whether or not it succeeded.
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
     * @des 房间断开,被踢弹窗
     */
    void showRejoinDialog(String title, String message) {
        // Confirm rejoins with startJoinRoom unless a call is in progress. Cancel redraws the
        // waiting screen.
        new ConfirmDialog(getActivity(), R.style.CustomDialog, message, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean isconfirm) {
                if (isconfirm) {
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
        }).build().setCancelColor("#9a9a9a").setConfirmColor("#ffce21").setConfirmText("重新加入视频聊").setCancelText("取消").setTitle(title).show();
    }


    /**
     * @des 进入房间
     */
    void enterRoom(long roomId) {
        // Reports entry into the created room. On failure it marks the camera off and reacts by
        // code range, leaves the room (or redraws the default layer when none was entered),
        // unbinds the floating window and lets the screen sleep. On success it starts the
        // heartbeat and applies the current system brightness.
        LiveRoomController.getInstance().reportEntryRoom("", roomId, new EnterRoomCallback() {
            @Override
            public void onEnterRoomFailed(int code, String message) {
                if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                LiveConstants.isCameraOn = false;
                // Code -4 leads to the verification dialog and -99 to the voice-memo dialog. Codes
                // from -1 to -98 show an error dialog, and all three cases post a BACKGROUND close
                // first. Any other code, such as 0, 5 or -100, shows only a toast and posts no
                // close event.
                if (code == -4) {
                    EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                    showAuthDialog("温馨提示", message);
                } else if (code == -99) {
                    EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                    showVoiceMemoSetDialog("温馨提示", message);
                } else if (code <= -1 && code > -99) {
                    EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                    showInitErrorDialog(message);
                } else {
                    ToastUtil.showToast(message + " 错误码:" + code);
                }
                // The room is quit only if one was entered; otherwise initDefaultLayer is called
                // directly. Either way the waiting screen is shown again, through onQuitRoomResult
                // in the first case.
                if (LiveRoomController.getInstance().isEnterRoom()) {
                    LiveRoomController.getInstance().quitRoomSafely();
                } else {
                    initDefaultLayer();
                }
                unbindFloatService();
                ScreenWakeHelper.clearKeepScreenOn(getActivity());
            }

            @Override
            public void onEnterRoomSuccess(int code) {
                if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                LiveConstants.isCameraOn = true;
                // 加入房间成功后发送心跳
                sendLiveHeart(UserSession.getUserid(), LiveConstants.liveTakeTwoRoomId + "");
                // getScreenBrightness returns a 0–1 value, or 0.8 as fallback, which is then
                // applied to the activity window.
                ScreenWakeHelper.setScreenBrightness(getActivity(), getScreenBrightness());

            }
        });
    }

    /**
     * @des 认证失败
     */
    void showAuthDialog(String title, String message) {
        new ConfirmDialog(getActivity(), R.style.CustomDialog, message, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean isconfirm) {
                if (isconfirm) {
                    dialog.dismiss();
                    ActivityLauncher.openAnchorVerify(getActivity());
                } else {
                    dialog.dismiss();
                }
            }
        }).build().setCancelColor("#9a9a9a").setConfirmColor("#ffce21").setConfirmText("去认证").setCancelText("取消").setTitle(title).show();
    }

    void sendLiveHeart(String userId, String roomId) {
        // The heartbeat carries type 0 plus the user and room ids, and LiveTakeTwoTimer owns its
        // schedule. The room id arrives as text: liveTakeTwoRoomId 12345 becomes "12345".
        LiveTakeTwoHeart heart = new LiveTakeTwoHeart();
        heart.type = 0;
        heart.roomId = roomId;
        heart.userId = userId;
        LiveTakeTwoTimer.getInstance().start(heart);
    }

    /**
     * Called from releaseRes, so every close path stops the heartbeat started in enterRoom.
     */
    void stopLiveHeart() {
        LiveTakeTwoTimer.getInstance().stopHeartTimer();
    }

    /**
     * @des 初始化失败
     */
    protected void showInitErrorDialog(String message) {
        // Any exception while building or showing the dialog is printed and ignored, so callers
        // such as the room listener continue their own steps.
        try {
            SingleButtonDialog alert = new SingleButtonDialog(getActivity(), R.style.CustomOnlyButtonDialog, message, new SingleButtonDialog.SingleButtonDialogListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                }
            }).setTitle("提示").setMessage(message);
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /***
     * @des 视频聊规则
     */
    protected void showLiveRules() {
        // The message is the introduction captured by applyTips and may be empty.
        new SingleButtonDialog(getActivity(), R.style.CustomOnlyButtonDialog,
                video_chat_introduce, new SingleButtonDialog.SingleButtonDialogListener() {
            @Override
            public void onClick(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setTitle("视频聊规则说明").show();
    }

    /**
     * @des 视频聊语音签名弹窗
     */
    void showVoiceMemoSetDialog(String title, String message) {
        // Confirm opens the recorder. Cancel calls startJoinRoom again, retrying the join after
        // the failure that led to this dialog.
        new ConfirmDialog(getActivity(), R.style.CustomDialog, message,
                new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isconfirm) {
                        if (isconfirm) {
                            dialog.dismiss();
                            showRecordVoiceMemoDialog();
                        } else {
                            dialog.dismiss();
                            startJoinRoom();
                        }
                    }
                }).build().setCancelColor("#9a9a9a").setConfirmColor("#ffce21").setConfirmText("设置语音签名")
                .setCancelText("继续坐等").setTitle(title).show();
    }

    RecordVoiceMemoDialog voiceMemoDialog;

    /***
     * 显示录音窗口
     */
    void showRecordVoiceMemoDialog() {
        try {
            // The recorder reports a local file path and a duration. Only a positive duration
            // triggers an upload; a zero-length recording is dropped after the dialog closes.
            voiceMemoDialog = new RecordVoiceMemoDialog(getActivity(), R.style.BottomDialog
                    , new RecordVoiceMemoDialog.RecordCallback() {
                @Override
                public void onConfirm(Dialog dialog, String voiceMemoPath, int duration) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (duration > 0) {
                        uploadVoiceMemo(new File(voiceMemoPath), duration);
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

    /***
     * 上传语音签名
     */
    void uploadVoiceMemo(File file, int duration) {
        // Three chained requests. The file is uploaded under the "audio" type; the returned URL
        // and the duration as text are saved as the memo; then call info is reloaded, and
        // refreshVoiceMemoState re-reads the memo URL and duration from UserConfigManager. An
        // upload failure is silent, while a save failure shows a toast.
        try {
            FileUploadApi voiceMemoApi = new FileUploadApi();
            voiceMemoApi.uploadSmallPic("audio", file, "N", new ResultCallback<PhotoUrls2>() {
                @Override
                public void onSuccess(PhotoUrls2 object) {
                    UserApi2 serverApi = new UserApi2();
                    serverApi.setMemoSound(object.url, String.valueOf(duration), new ResultCallback<String>() {

                        @Override
                        public void onSuccess(String object) {
                            showShortToast("设置语音签名成功");
                            UserApi2 mUserApi = new UserApi2();
                            mUserApi.loadCallInfo(null, new ResultCallback<PersonalInfo>() {
                                @Override
                                public void onSuccess(PersonalInfo object) {
                                    refreshVoiceMemoState();
                                }

                                @Override
                                public void onFail(int errcode, String errmsg) {
                                }
                            });
                        }

                        @Override
                        public void onFail(int errcode, String errmsg) {
                            showShortToast("设置语音签名失败");
                        }
                    });
                }

                @Override
                public void onFail(int errcode, String errmsg) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final BackgroundFlag backgroundFlag) {
        // With background false the offline timer starts, but only while isPlaying. With
        // background true any running timer is cancelled, which also resets the countdown.
        try {
            if (backgroundFlag != null) {
                if (!backgroundFlag.background) {
                    Log.i(TAG, "is background");
                    if (LiveConstants.isPlaying) {
                        startBackgroundTimer();
                    }
                } else {
                    Log.i(TAG, "foreground");
                    cancelBackgroundTimer();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @des 被服务器关闭   被封
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(JsonNotice liveTakeTwoForceOfflineEvent) {
        try {
            Log.i(TAG, "onEventBus LiveTakeTwoForceOfflineEvent = " + liveTakeTwoForceOfflineEvent);
            // The default notice is replaced by the "reason" field when the event carries JSON
            // that has it. Only a dialog is shown; leaving the room is left to other events.
            String tips = "系统检测到你有违规行为，";
            if (liveTakeTwoForceOfflineEvent != null && liveTakeTwoForceOfflineEvent != null) {
                if (liveTakeTwoForceOfflineEvent.json != null) {
                    String json = liveTakeTwoForceOfflineEvent.json;
                    JSONObject jsonObj = new JSONObject(json);
                    if (jsonObj.has("reason")) {
                        tips = jsonObj.getString("reason");
                    }
                }
                showInitErrorDialog(tips);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(AutoLiveTakeTwoEvent event) {
        try {
            Log.i(TAG, "onEventBus AutoLiveTakeTwoEvent = " + event);
            // The beauty renderer and preview hook are rebuilt or refreshed through
            // refreshBeautyView.
            refreshBeautyView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(EmptyMarkerOne liveTakeTwoFloatDestroyEvent) {
        try {
            Log.i(TAG, "onEventBus onFloatWindowOnDestroyEvent");
            // Re-runs the visibility logic against the current resumed flag and tab pair.
            updateVisibilityState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomDisconnectEvent roomDisconnectEvent) {
        try {
            // Only a disconnect for the recorded video-chat room acts, compared as text. Example:
            // room id 1234 matches "1234" but not "01234". Nothing happens when no room is
            // recorded (-1).
            if (roomDisconnectEvent != null && !StringUtils.isEmpty(roomDisconnectEvent.roomid)) {
                if (LiveConstants.liveTakeTwoRoomId != -1) {
                    if (roomDisconnectEvent.roomid.equals(String.valueOf(LiveConstants.liveTakeTwoRoomId))) {
                        EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                        showRejoinDialog("提示", "当前网络波动，已退出视频聊，是否重新加入");
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * @des 主动挂断其他
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CloseTypeHolder liveTakeTwoCloseEvent) {
        try {
            Log.i(TAG, "onEventBus LiveTakeTwoCloseEvent = " + liveTakeTwoCloseEvent.closeType);
            // The keep-screen-on flag is cleared for every close event, including a close type
            // that matches none of the branches below.
            ScreenWakeHelper.clearKeepScreenOn(getActivity());
            if (liveTakeTwoCloseEvent != null) {
                // Every known close type calls releaseRes. All except NORMAL also clear
                // isSpeakerOn, so updateVisibilityState will not rejoin by itself. Only
                // FROCE_OFFLINE and BACKGROUND redraw the waiting screen, and only while resumed.
                if (liveTakeTwoCloseEvent.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.MAKECALL)) {
                    LiveConstants.isSpeakerOn = false;
                    FileLogger.writeLogIfEnabled(TAG, "条件 主动拨打电话前+releaseRes");
                    releaseRes(liveTakeTwoCloseEvent.roomId);
                } else if (liveTakeTwoCloseEvent.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL)) {
                    FileLogger.writeLogIfEnabled(TAG, "条件 在视频聊做的的房间中+releaseRes");
                    releaseRes(liveTakeTwoCloseEvent.roomId);
                } else if (liveTakeTwoCloseEvent.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FORCE)) {
                    LiveConstants.isSpeakerOn = false;
                    FileLogger.writeLogIfEnabled(TAG, "条件 在正常使用摄像头的地方+releaseRes");
                    Logger.d(TAG, "条件 在正常使用摄像头的地方+releaseRes");
                    releaseRes(liveTakeTwoCloseEvent.roomId);
                } else if (liveTakeTwoCloseEvent.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FROCE_OFFLINE)) {
                    LiveConstants.isSpeakerOn = false;
                    FileLogger.writeLogIfEnabled(TAG, "条件 服务器发送的IM消息 强制女生视频聊坐等下线+releaseRes");
                    releaseRes(liveTakeTwoCloseEvent.roomId);
                    if (resumed) {
                        initDefaultLayer();
                    }
                } else if (liveTakeTwoCloseEvent.closeType.equals(LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND)) {
                    LiveConstants.isSpeakerOn = false;
                    FileLogger.writeLogIfEnabled(TAG, "条件 用户主动退出  房间断连， 加入房间失败+releaseRes");
                    releaseRes(liveTakeTwoCloseEvent.roomId);
                    if (resumed) {
                        initDefaultLayer();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /***
     * 释放资源统一接口
     */
    private synchronized void releaseRes(String roomId) {
        // handleRoomState must run before the flags are reset, because it is passed isCameraOn,
        // which is cleared two lines later.
        LiveRoomController.getInstance().handleRoomState(roomId, LiveConstants.isCameraOn);
        Logger.d("LIVEVIDEOTEST", "LiveConstants.liveTakeTwoRoomId= " + LiveConstants.liveTakeTwoRoomId);
        // Resetting the room id to -1 makes startJoinRoom create a new room and stops
        // RoomDisconnectEvent from matching the old one.
        LiveConstants.liveTakeTwoRoomId = -1;
        LiveConstants.isPlaying = false;
        LiveConstants.isCameraOn = false;
        unbindFloatService();
        stopLiveHeart();
        cancelBackgroundTimer();
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denied microphone permission leads to the settings dialog. A denied camera permission
        // goes to showVideoPermission, which also ends any session.
        switch (requestCode) {
            case audioPermRequestCode:
                showMicPermissionDialog();
                break;
            case cameraPermRequestCode:
                showVideoPermission();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Each grant resumes the action that asked for it: the recorder for audio, and the
        // visibility logic for the camera.
        switch (requestCode) {
            case audioPermRequestCode:
                showRecordVoiceMemoDialog();
                break;
            case cameraPermRequestCode:
                updateVisibilityState();
                break;
            default:
                break;
        }

    }

    public void showMicPermissionDialog() {
        try {
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(getActivity()).builder();
            dialogBuilder.setTitle("麦克风获取失败");
            dialogBuilder.setMessage("使用录音功能需要麦克风权限，请前往系统设置设置");
            // The positive button hands a settings deep link to DeepLinkRouter and does not
            // dismiss the dialog itself.
            dialogBuilder.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri("in://power?type=sound", getActivity());
                }
            });
            dialogBuilder.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogBuilder.dismiss();
                }
            });
            dialogBuilder.show();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public void showVideoPermission() {
        // The close event is posted before the dialog is built, so the session ends even if
        // showing the dialog fails.
        EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try {
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(getActivity()).builder();
            dialogBuilder.setTitle("摄像头启动失败");
            dialogBuilder.setMessage("使用视频聊功能需要摄像头权限，请前往系统设置设置");
            dialogBuilder.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri("in://power?type=camera", getActivity());
                }
            });
            dialogBuilder.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogBuilder.dismiss();
                }
            });
            dialogBuilder.show();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

    }

    private ServiceConnection floatServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            FloatLiveWindowsService.FloatServiceBinder stub = (FloatLiveWindowsService.FloatServiceBinder) service;
            stub.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Holds the result of bindService, so unbindFloatService calls unbindService only after a
     * successful bind. Unbinding a connection that is not bound throws IllegalArgumentException.
     */
    private boolean serviceBound = false;

    void showFloatPermissionDialog() {
        try {
            ConfirmDialog dialog = new ConfirmDialog(getActivity(), R.style.CustomDialog,
                    "需要开启您的悬浮框权限"
                    , new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onClick(Dialog dialog, boolean isconfirm) {
                    if (isconfirm) {
                        dialog.dismiss();
                        // Confirm opens the system settings for the floating-window permission,
                        // and the dialog is dismissed either way.
                        FloatPermissionSettings.openSettings(getActivity());
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.build().setCancelColor("#9a9a9a").setConfirmColor("#9a9a9a").setConfirmText("确认").setCancelText("取消").setTitle("温馨提示").show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void checkFloatPermission() {
        try {
            FloatPermissionChecker checker = FloatPermissionChecker.getInstance();
            // With the permission, the service is bound so the session continues while away.
            // Without it, the dialog is shown, resources are released with an empty room id and
            // isSpeakerOn is cleared, so the session ends. An exception only shows the dialog.
            if (checker.checkPermission(getActivity())) {
                Log.i(TAG, "checkFloatPerssion ok");
                bindFloatService();
            } else {
                Log.i(TAG, "checkFloatPerssion failed");
                showFloatPermissionDialog();
                FileLogger.writeLogIfEnabled(TAG, "条件 checkFloatPerssion + releaseRes");
                releaseRes("");
                LiveConstants.isSpeakerOn = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showFloatPermissionDialog();
        }
    }

    public void bindFloatService() {
        try {
            Intent intent = new Intent(getActivity(), FloatLiveWindowsService.class);
            // BIND_AUTO_CREATE creates the service if it is not running. The bind result, not just
            // the absence of an exception, decides serviceBound.
            serviceBound = getActivity().bindService(intent, floatServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Logger.e("InputDispatcher", "error" + e.getMessage());
            e.printStackTrace();
            ToastUtil.showToast("请开启悬浮框权限");
        }
    }

    public void unbindFloatService() {
        try {

            // Without a recorded bind this is a no-op, so calling it from several paths (arrival,
            // failed entry, releaseRes) is harmless.
            if (serviceBound) {
                getActivity().unbindService(floatServiceConnection);
                serviceBound = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The running Timer, or null. Its identity lets a tick from a replaced timer recognise itself
     * as stale.
     */
    private Timer backgroundTimer = null;
    /**
     * Remaining offline allowance in milliseconds. It starts at 120000 (two minutes), loses 1000
     * per tick and is restored by cancelBackgroundTimer.
     */
    int backgroundCountdownMs = 120000;

    public synchronized void startBackgroundTimer() {
        // Cancelling first discards any earlier timer and restores the full countdown, so a
        // repeated start never runs two timers.
        cancelBackgroundTimer();
        final Timer timer = new Timer();
        backgroundTimer = timer;
        // First tick after 100 ms, then one per second. Starting from 120000, the 120th tick
        // reaches 0 (120000 − 120 × 1000) about 119.1 s after the start, posts a BACKGROUND close
        // and cancels the timer.
        backgroundTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // The tick takes the same monitor as the synchronized start and cancel methods.
                // Calling cancelBackgroundTimer from inside it re-enters that lock.
                synchronized (LiveVideoFragment.this) {
                // A tick from a timer that has been cancelled or replaced does nothing, so it
                // cannot decrement the new countdown.
                if (backgroundTimer != timer) {
                    return;
                }
                backgroundCountdownMs -= 1000;
                if (backgroundCountdownMs <= 0) {

                    // Posted from the Timer thread. The CloseTypeHolder subscriber uses
                    // ThreadMode.MAIN, so EventBus delivers it on the main thread.
                    EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
                    Logger.d(TAG, " background timeout force offline ");
                    FileLogger.writeLogIfEnabled(TAG, "background timeout force offline");
                    cancelBackgroundTimer();
                }
                }
            }
        }, 100, 1000);
    }

    public synchronized void cancelBackgroundTimer() {
        try {
            // The countdown is reset only when a timer existed. Calling this with no timer leaves
            // the value unchanged.
            if (backgroundTimer != null) {
                backgroundTimer.cancel();
                backgroundTimer = null;
                backgroundCountdownMs = 120000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /***
     * 获取当前屏幕亮度
     */
    public float getScreenBrightness() {
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return 0.8f;
        }
        int nowBrightnessValue = 0;
        ContentResolver resolver = getContext().getContentResolver();
        try {
            nowBrightnessValue = Settings.System.getInt(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return 0.8f;
        }
        float temp = (float) nowBrightnessValue / 255;
        Logger.d("亮度变化" + temp);
        return temp;
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only accelerometer events are handled. x and y are in m/s², and gravity (about 9.8)
        // dominates whichever axis points down.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Readings of 3 or less on both axes, as when the phone lies flat, change nothing, so
            // the renderer keeps the last orientation.
            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                // The stronger axis picks the orientation: x = 9.8, y = 0.5 gives 0; x = −9 gives
                // 180; x = 1, y = 9 gives 90; x = 1, y = −9 gives 270.
                if (Math.abs(x) > Math.abs(y)) {
                    mFURenderer.onDeviceOrientationChanged((x > 0) ? 0 : 180);
                } else {
                    mFURenderer.onDeviceOrientationChanged((y > 0) ? 90 : 270);
                }
            }

        }
    }

}
