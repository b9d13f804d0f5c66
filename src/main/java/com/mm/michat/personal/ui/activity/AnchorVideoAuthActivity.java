/*
 * Records a front-camera video through a face-beautifying GL pipeline and uploads it for
 * verification, after first fetching a code to display and the allowed recording length. The
 * renderer calls onDrawFrame on the GL thread, where FURenderer processes each frame; while a
 * video encoder is registered, the processed texture is also fed to it. The record button starts a
 * muxer with video and audio encoders, a main-thread timer counts seconds and stops at the
 * maximum, and the encoder listener keeps or rejects the finished file. mRecordLock and
 * mIsRecordStopped coordinate the main, GL and encoder-callback threads, and submit uploads the
 * kept file.
 */
package com.mm.michat.personal.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.customrenderer.BeautyCameraRenderer;
import com.faceunity.nama.customrenderer.OnRendererStatusListener;
import com.faceunity.nama.customrenderer.gles.core.GlUtil;
import com.faceunity.nama.encoder.MediaAudioEncoder;
import com.faceunity.nama.encoder.MediaEncoder;
import com.faceunity.nama.encoder.MediaMuxerWrapper;
import com.faceunity.nama.encoder.MediaVideoEncoder;
import com.faceunity.nama.utils.CameraUtils;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.CircularCoverView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ClickThrottleUtil;
import unnamed.DensityUtils;
import unnamed.FileUploadApi;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.PreferenceHelper;
import unnamed.StatusBarHelper;
import unnamed.StatusHolder2;
import unnamed.ToastUtil;
import unnamed.TypedCallback;
import unnamed.UserSession;
import unnamed.VideoVerifyInfo;
import unnamed.WaitDialogUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 主播视频认证：用前置摄像头录制美颜视频并上传。
 * 视频和声音分别编码后通过MediaMuxer保存成文件。
 */

public class AnchorVideoAuthActivity extends MichatBaseActivity implements SensorEventListener, OnRendererStatusListener {
    /**
     * Passed to createOutputFile to choose the extension: IMAGE gives .jpg and VIDEO gives .mp4;
     * startRecording only asks for VIDEO.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    String TAG = getClass().getSimpleName();
    /**
     * These defaults apply until the type-1 submitAuth reply replaces both with minTime and
     * maxTime; a take must run longer than minRecordSeconds to be kept, and the timer stops it
     * after maxRecordSeconds.
     */
    private int minRecordSeconds = 2;//最小时长
    private int maxRecordSeconds = 15;//最大时长
    /**
     * True from a successful startRecording until a stop path (button, back press, timer, destroy)
     * runs; right_1_click refuses to upload while it is set.
     */
    public boolean isRecording = false;
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set true only by checkPermissions when every permission is already held, or by
     * onRequestPermissionsResult when all are granted; the record button will not start while it
     * is false.
     */
    private boolean hasPermissions = false;
    /**
     * recordTimerTask counts this up on the main thread, and onStopped reads it from an encoder
     * callback, so it is volatile.
     */
    private volatile int elapsedSeconds = 0;
    /**
     * Empty until onStopped keeps a take; startRecording clears it, so starting a new take makes
     * the previous file unavailable for upload.
     */
    private String filePath;
    /**
     * Set by onBackPressed and onDestroy, so encoder callbacks that arrive after a back-press do not
     * publish a file or update the UI.
     */
    private volatile boolean mIsRecordStopped;
    /**
     * Guards mVideoEncoder and mMuxer, which the GL thread reads while the main thread clears them
     * in stopRecording.
     */
    private final Object mRecordLock = new Object();
    /**
     * Registered only from the GL thread in onPrepared, after the encoder has the GL context;
     * sendRecordingData sends frames only while it is non-null.
     */
    private MediaVideoEncoder mVideoEncoder;
    private MediaMuxerWrapper mMuxer;
    /**
     * Main-looper handler that runs recordTimerTask, so the counting and the stop it can trigger
     * happen on the UI thread.
     */
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());

    @BindView(R.id.layout_video_perview)
    public RelativeLayout layout_video_perview;
    @BindView(R.id.fu_base_gl_surface)
    public GLSurfaceView fu_base_gl_surface;
    @BindView(R.id.layout_record)
    public LinearLayout layout_record;
    @BindView(R.id.tv_record)
    public TextView tv_record;
    @BindView(R.id.record_code)
    public TextView record_code;
    @BindView(R.id.video_coverview)
    public CircularCoverView video_coverview;
    /**
     * Holds the last path built by createOutputFile, or "" if building it threw.
     */
    private String lastOutputPath;
    protected FURenderer mFURenderer;
    /**
     * Front camera orientation, passed to FURenderer as the input image orientation.
     */
    protected int mFrontCameraOrientation;

    //旋转感应
    private SensorManager mSensorManager;
    private Sensor mSensor;
    /**
     * Built in initCamera with this activity as its status listener; onPause and onResume forward
     * to it.
     */
    BeautyCameraRenderer beautyCameraRenderer;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_anchorauth;
    }

    @Override
    protected void initTopTitleBar() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Keeps the screen awake so that a screen timeout does not interrupt the preview or a
        // running recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void initView() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setCenterText("视频认证", R.color.TextColorPrimary3);

        titleBar.setRightText("提交", R.color.colorGray4);
        titleBar.setTitleBarCall(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initData() {
        // A type-1 request with no file fetches the verification code and the length limits before
        // the camera is set up.
        submitAuth(1, "");
        checkPermissions();
        updateCoverRadius();
    }

    @Override
    public void onBackPressed() {
        // During a recording, the first back press stops it and sets mIsRecordStopped so onStopped
        // discards the take (filePath stays empty from startRecording); only a later press closes
        // the screen.
        if (isRecording) {
            isRecording = false;
            mIsRecordStopped = true;
            stopRecording();
        } else {
            finish();
        }
    }

    @Override
    public void left_1_click(boolean isLeft1) {
        onBackPressed();
    }

    @Override
    public void right_1_click() {
        // Returns early when isFastClick reports a repeated tap, so a double tap cannot start two
        // uploads.
        if (ClickThrottleUtil.isFastClick()) return;
        //提交
        if (isRecording) {
            ToastUtil.showToast("视频录制中，不能上传");
            return;
        }
        // filePath is non-empty only after onStopped has kept a take longer than minRecordSeconds.
        if (!TextUtils.isEmpty(filePath)) {
            // This dialog is dismissed in submitAuth's onError or in its type-2 success branch.
            WaitDialogUtils.showWaitDialog(this, "上传中...", false);
            submitAuth(2, filePath);
        } else {
            ToastUtil.showToast("你还没有进行视频认证哦");
        }
    }

    @OnClick({R.id.layout_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_record:
                // The button toggles: without permissions it only shows a toast, while recording
                // it stops, otherwise it starts; isRecording takes startRecording's result, so a
                // failed start leaves it false.
                if (!hasPermissions) {
                    ToastUtil.showToast("权限开启失败,关闭页面重新操作");
                } else if (isRecording) {
                    // Unlike a stop from a back press, this leaves mIsRecordStopped false, so
                    // onStopped still checks the length and may keep the file.
                    isRecording = false;
                    stopRecording();
                } else {
                    isRecording = startRecording();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 认证接口1获取验证码、2提交视频
     */
    private void submitAuth(final int type, String filePath) {

        FileUploadApi fileUploadApi = new FileUploadApi();
        // An empty path is sent as a null file; that is how the type-1 code request is made.
        fileUploadApi.uploadAuthFile("1", type, TextUtils.isEmpty(filePath) ? null : new File(filePath), new TypedCallback<VideoVerifyInfo>() {
            @Override
            public void onError(int error, String msg, VideoVerifyInfo verifyInfo) {
                ToastUtil.showToast("操作失败:" + msg);
                WaitDialogUtils.dismissWaitDialog();
            }

            @Override
            public void onComplete(String msg, VideoVerifyInfo verifyInfo) {
                // A null verifyInfo skips both branches, so that reply changes nothing.
                if (verifyInfo != null) {
                    if (1 == type) {
                        if (!TextUtils.isEmpty(verifyInfo.vCode)) {
                            record_code.setText(verifyInfo.vCode);
                        }
                        // The server limits replace the defaults; later takes use them for the
                        // encoder argument, the timer cutoff and the keep-or-reject check.
                        minRecordSeconds = verifyInfo.minTime;
                        maxRecordSeconds = verifyInfo.maxTime;
                    } else if (2 == type) {
                        if (!TextUtils.isEmpty(verifyInfo.video_url)) {
                            // Both returned URLs are saved under sysSettingKey before success is
                            // announced.
                            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("KEY_AUTHVIDEO_LOCALPATH", verifyInfo.video_url);
                        }

                        if (!TextUtils.isEmpty(verifyInfo.img_url)) {
                            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("KEY_AUTHVIDEO_LOCALIMAGE", verifyInfo.img_url);
                        }
                        WaitDialogUtils.dismissWaitDialog();
                        ToastUtil.showToast("视频上传成功");
                        // Posts StatusHolder2(1) on the default EventBus for subscribers
                        // elsewhere, then closes this screen.
                        EventBus.getDefault().post(new StatusHolder2(1));
                        finish();


                    }
                }

            }
        });
    }
/*
* 动态权限
* */


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void checkPermissions() {
        // When a request is made, hasPermissions stays false until onRequestPermissionsResult sees
        // every grant; initCamera runs either way.
        if (!PermissionHelper.hasPermissions(this, REQUIRED_PERMISSIONS))
            PermissionHelper.requestPermissions(this, "此功能需要开启相机和录音权限", PERMISSION_REQUEST_CODE, REQUIRED_PERMISSIONS);
        else
            hasPermissions = true;
        initCamera();
    }

    /**
     * 设置视频预览的圆形遮罩
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void updateCoverRadius() {
        if (video_coverview != null) {
            // The mask is a 240dp circle, so each corner radius is half its pixel size; at density
            // 3.0 that is 720px / 2 = 360px.
            int r = DensityUtils.dip2px(this, 240) / 2;
            video_coverview.setRadians(r, r, r, r);
        }
    }


    //初始化
    private void initCamera() {
        try {
            fu_base_gl_surface.setEGLContextClientVersion(GlUtil.getSupportGLVersion(this));
            beautyCameraRenderer = new BeautyCameraRenderer(this, fu_base_gl_surface, this);
            mFrontCameraOrientation = CameraUtils.getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT);
            //创建FURenderer
            mFURenderer = new FURenderer.Builder(this)
                    .setMaxFaces(4)
                    .setInputImageOrientation(mFrontCameraOrientation)
                    .setInputTextureType(1)//外部相机纹理输入
                    .build();
            // setRenderer runs after setEGLContextClientVersion, as GLSurfaceView requires, and
            // after mFURenderer is built, so the GL callbacks can use it.
            fu_base_gl_surface.setRenderer(beautyCameraRenderer);
            // Frames are drawn only on request, not continuously.
            fu_base_gl_surface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

            //旋转感应
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // The listener is registered in onResume, not here.
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        } catch (Exception e) {
            // A failure is only logged; fields assigned after the failing step stay null, and
            // onPause and onResume catch the exceptions this causes.
            Logger.e(TAG, "show Preview,e:" + e.getMessage());
        }
    }

    /*录像*/
    private File mVideoOutFile;

    private boolean startRecording() {
        try {
            // Reset for each take: the tick count, the discard flag from an earlier back press,
            // and the previously kept file.
            elapsedSeconds = 0;
            mIsRecordStopped = false;
            filePath = "";
            // createOutputFile can return null, in which case no recording is started.
            mVideoOutFile = createOutputFile(MEDIA_TYPE_VIDEO);
            if (mVideoOutFile == null) return false;
            // The encoders built below get this muxer and the shared listener but are not kept
            // here; the video encoder (480x640, with maxRecordSeconds in milliseconds, e.g. 15
            // gives 15000) reaches mVideoEncoder later through onPrepared.
            mMuxer = new MediaMuxerWrapper(mVideoOutFile.getAbsolutePath());
            // for video capturing
            new MediaVideoEncoder(mMuxer, mMediaEncoderListener, 480, 640, maxRecordSeconds * 1000);
            // for audio capturing
            new MediaAudioEncoder(mMuxer, mMediaEncoderListener);
            // The muxer is prepared and started, then the first timer tick is scheduled one second
            // later.
            mMuxer.prepare();
            mMuxer.startRecording();
            mMainHandler.postDelayed(recordTimerTask, 1000);
            return true;
        } catch (IOException e) {
            // Only IOException is caught; the method then returns false and isRecording stays
            // false.
            Logger.e(TAG, "startCapture:", e);
        }
        return false;
    }

    private void stopRecording() {
        try {
            // Cancels the pending tick first, so no later tick updates the label or tries to stop
            // again.
            mMainHandler.removeCallbacks(recordTimerTask);
            if (mMuxer != null) {
                synchronized (mRecordLock) {
                    // Clearing mVideoEncoder under the lock before the muxer stops means
                    // sendRecordingData on the GL thread sees null and sends no more frames to an
                    // encoder that is shutting down.
                    mVideoEncoder = null;
                    mMuxer.stopRecording();
                    // With mMuxer null, a GL task from this take that is still queued fails its
                    // muxer comparison and does not register its encoder.
                    mMuxer = null;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "stopRecording,e:" + e.getMessage());
        }
    }

    /**
     * 录制计时，到达最大时长时停止录制
     */
    private final Runnable recordTimerTask = new Runnable() {
        @Override
        public void run() {
            // Example with maxRecordSeconds 15: ticks 1 to 15 show the count and reschedule; tick
            // 16, about 16 s after the start, sets elapsedSeconds back to 15 and stops.
            elapsedSeconds++;
            if (elapsedSeconds > maxRecordSeconds) {
                elapsedSeconds = maxRecordSeconds;
                isRecording = false;
                stopRecording();
            } else {
                if (tv_record != null) {
                    tv_record.setText("停止录制(" + elapsedSeconds + "s)");
                }
                // Reschedules itself one second later; stopRecording removes the callback.
                mMainHandler.postDelayed(this, 1000);
            }
        }
    };
    private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onPrepared(final MediaEncoder encoder) {
            try {
                if (encoder instanceof MediaVideoEncoder) {
                    // Captures the muxer of the take that prepared this encoder, so the queued GL
                    // task can tell whether that take is still current.
                    final MediaMuxerWrapper muxer = mMuxer;
                    //保证渲染在同一线程
                    //传递录制渲染上下文给封装线程
                    fu_base_gl_surface.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the GL thread, the only place where eglGetCurrentContext
                            // returns the view's context; it first bails out if the take was
                            // discarded.
                            if (mIsRecordStopped) return;
                            MediaVideoEncoder videoEncoder = (MediaVideoEncoder) encoder;
                            videoEncoder.setEglContext(EGL14.eglGetCurrentContext());
                            synchronized (mRecordLock) {
                                // Registers only if the same take is still running; a stop in
                                // between nulls or replaces mMuxer, and the encoder stays
                                // unregistered.
                                if (muxer == null || mMuxer != muxer) return;
                                mVideoEncoder = videoEncoder;
                            }
                        }
                    });
                }
            } catch (Exception e) {
                Logger.e(TAG, "==onPrepared=e=" + e.getMessage());
            }
        }

        @Override
        public void onStopped(MediaEncoder encoder) {
            // Set by a back press or by destroy, so a discarded take neither sets filePath nor
            // touches the UI.
            if (mIsRecordStopped) return;
            try {
                // Only the video encoder's stop is handled; the audio encoder's stop is ignored.
                if (encoder instanceof MediaVideoEncoder) {
                    //录制时长不超过最小时长时需要重新录制
                    if (elapsedSeconds <= minRecordSeconds) {
                        // Example with minRecordSeconds 2: a take stopped after two ticks
                        // (elapsedSeconds 2) is rejected, while one stopped after three ticks is
                        // kept.
                        AnchorVideoAuthActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //提示请重新录制
                                ToastUtil.showToast("请重新录制");
                                if (tv_record != null) {
                                    tv_record.setText("开始录制");
                                }

                            }
                        });
                    } else {
                        // Set on the callback thread before the UI update, which makes the file
                        // available to right_1_click.
                        filePath = mVideoOutFile.getAbsolutePath();
                        AnchorVideoAuthActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tv_record != null) {
                                    tv_record.setText("重新录制(已录制" + elapsedSeconds + "s)");
                                }
                                if (titleBar != null) {
                                    titleBar.showRightView();
                                    // Enables submit and changes its text from the gray set in
                                    // initView.
                                    titleBar.setRightText("提交", R.color.colorPrimary);
                                }
                                //提示录制完成
                                ToastUtil.showToast("录制完成");
                            }
                        });

                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 将渲染后的纹理发送给视频编码器.
     */
    protected void sendRecordingData(int textureId, float[] texMatrix, float[] mvpMatrix, long timestamp) {
        try {
            synchronized (mRecordLock) {
                // The null check and the frame hand-off are both inside the lock, so stopRecording
                // cannot clear the encoder between them.
                if (mVideoEncoder == null) return;
                mVideoEncoder.frameAvailableSoon(textureId, mvpMatrix, texMatrix);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //创建输出文件，必要时先创建目录
    private File createOutputFile(final int type) {
        File file = null;
        try {
            // Files go in VideoCache under the app's external files directory, which is created on
            // first use; if getExternalFilesDir returns null, the exception is caught below and
            // null is returned.
            String dir = getExternalFilesDir(null).getPath() + "/VideoCache";
            File directory = new File(dir);
            if (!directory.exists()) {
                if (!directory.mkdirs()) {
                    Logger.e(TAG, "failed to create directory");
                    return null;
                }
            }
            // The name is the user id, an underscore, the time to the second and the extension, so
            // two files made within the same second get the same path.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            if (type == MEDIA_TYPE_IMAGE) {
                lastOutputPath = directory.getPath() + File.separator + UserSession.getUserid() + "_" + timeStamp + ".jpg";
                file = new File(lastOutputPath);
            } else if (type == MEDIA_TYPE_VIDEO) {
                lastOutputPath = directory.getPath() + File.separator + UserSession.getUserid() + "_" + timeStamp + ".mp4";
                file = new File(lastOutputPath);
            } else {
                return null;
            }
        } catch (Exception e) {
            // After any exception the method returns null and clears lastOutputPath;
            // startRecording then returns false.
            e.printStackTrace();
            lastOutputPath = "";
        }
        return file;
    }

    //权限
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A different request code, or a permissions array of a different length, is treated as a
        // failure.
        if (requestCode == PERMISSION_REQUEST_CODE && permissions.length == REQUIRED_PERMISSIONS.length) {
            hasPermissions = false;
            // hasPermissions ends true only if every result is granted; the loop stops at the
            // first denial.
            for (int ret : grantResults) {
                hasPermissions = ret == PackageManager.PERMISSION_GRANTED;
                if (!hasPermissions) break;
            }
            if (hasPermissions) {
                // The camera is set up again once all permissions are granted.
                initCamera();
            } else {
                ToastUtil.showToast("权限开启失败,关闭页面重新操作");
            }
        } else {
            ToastUtil.showToast("权限开启失败,关闭页面重新操作");
        }
    }

    //传感器相关
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // An orientation is chosen only when x or y exceeds 3 m/s², so a phone lying flat
            // keeps the last one; otherwise the larger axis decides: upright portrait with y ≈ 9.8
            // gives 90, and x gives 0 or 180 by its sign.
            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                if (Math.abs(x) > Math.abs(y)) {
                    if (mFURenderer != null) {
                        mFURenderer.onDeviceOrientationChanged(x > 0 ? 0 : 180);
                    }
                } else {
                    if (mFURenderer != null) {
                        mFURenderer.onDeviceOrientationChanged(y > 0 ? 90 : 270);
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * call by OpenGL thread
     */

    @Override
    public void onSurfaceCreated() {
        try {
            mFURenderer.onSurfaceCreated("customcamera");
        } catch (Exception e) {
            Logger.e(TAG, "onSurfaceCreated ,e:" + e.getMessage());
        }
    }

    /**
     * call by OpenGL thread
     */
    @Override
    public void onSurfaceChanged(int width, int height) {

    }

    /**
     * call by OpenGL thread
     */
    @Override
    public int onDrawFrame(byte[] yuvData, int textureId, int cameraWidth, int cameraHeight, int frameId, float[] mtx, float[] mvpMatrix, long timeStap) {
        // FURenderer processes the camera YUV frame and returns an output texture, which is
        // recorded and also returned to the renderer.
        int fuTextureId = mFURenderer.onDrawFrameSingleInput(yuvData, cameraWidth, cameraHeight, 2);
        //录制渲染后的纹理
        sendRecordingData(fuTextureId, GlUtil.IDENTITY_MATRIX, mvpMatrix, timeStap / 1000);
        return fuTextureId;
    }

    /**
     * call by OpenGL thread
     */
    @Override
    public void onSurfaceDestroy() {
        try {
            mFURenderer.onSurfaceDestroyed();
        } catch (Exception e) {
            Logger.e(TAG, "onSurfaceDestroy,E:" + e.getMessage());
        }
    }

    /***
     * 切换相机
     */
    @Override
    public void onCameraChanged(int width, int height) {
        try {

            mFURenderer.onCameraChanged(width, height);
        } catch (Exception e) {
            Logger.e(TAG, "onCameraChanged,E:" + e.getMessage());

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Sensor listening and rendering pause with the activity and resume in onResume; any
            // exception, such as one left by a failed initCamera, is only printed.
            mSensorManager.unregisterListener(this);
            beautyCameraRenderer.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            beautyCameraRenderer.onResume();
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // mIsRecordStopped is set only for a running take, so its late onStopped does not update a
        // destroyed UI; stopRecording then releases any muxer.
        if (isRecording) {
            isRecording = false;
            mIsRecordStopped = true;
        }
        stopRecording();
        super.onDestroy();
    }
}
