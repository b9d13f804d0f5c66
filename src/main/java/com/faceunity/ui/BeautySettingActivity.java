/*
 * Shows a full-screen camera preview through a GLSurfaceView, sends each camera frame to an
 * FURenderer for beauty processing, and ties a beauty control panel to that same renderer.
 * initView builds a BeautyCameraRenderer with this activity as its status listener, so the surface
 * callbacks below pass surface creation, per-frame NV21 data, camera switches and teardown on to
 * mFURenderer. A single-finger tap focuses the camera and shows an exposure slider. Both hide
 * again two seconds after the last tap or slider change, through one shared main-thread Runnable.
 * The accelerometer, registered from onResume to onPause, reports device rotation to the renderer.
 */
package com.faceunity.ui;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.customrenderer.BeautyCameraRenderer;
import com.faceunity.nama.customrenderer.OnRendererStatusListener;
import com.faceunity.nama.customrenderer.gles.core.GlUtil;
import com.faceunity.nama.ui.CameraFocus;
import com.faceunity.nama.ui.RecordBtn;
import com.faceunity.nama.ui.VerticalSeekBar;
import com.faceunity.nama.utils.CameraUtils;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.constants.LiveConstants;

import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.DeepLinkRouter;
import unnamed.CloseTypeHolder;
import unnamed.StatusBarUtil;
import org.greenrobot.eventbus.EventBus;

public class BeautySettingActivity extends MichatBaseActivity implements SensorEventListener, OnRendererStatusListener {
    @BindView(R.id.fu_base_gl_surface)
    GLSurfaceView mGlSurfaceView;
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.fu_base_top_background)
    ImageView fuBaseTopBackground;
    @BindView(R.id.fu_base_back)
    ImageButton fuBaseBack;
    @BindView(R.id.fu_base_camera_change)
    ImageButton fuBaseCameraChange;
    @BindView(R.id.photograph_focus)
    CameraFocus photographFocus;
    @BindView(R.id.photograph_light_seek)
    VerticalSeekBar photographLightSeek;
    @BindView(R.id.photograph_light_layout)
    LinearLayout photographLightLayout;
    @BindView(R.id.beauty_control_view)
    MyBeautyControlView beautyControlView;
    @BindView(R.id.fu_base_take_pic)
    RecordBtn mTakePicBtn;

    private SensorManager mSensorManager;
    private Sensor mSensor;
    /**
     * The delayed hide is posted here so it runs on the main thread, where views may be touched.
     * Every scheduling first removes any pending copy, so only the latest two-second countdown
     * fires.
     */
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());
    protected FURenderer mFURenderer;
    /**
     * Read once in initView from the front camera's info and given to FURenderer as its starting
     * input orientation.
     */
    protected int mFrontCameraOrientation;
    BeautyCameraRenderer beautyCameraRenderer;

    private final Runnable mCameraFocusDismiss = new Runnable() {
        @Override
        public void run() {
            // Collapsing the focus marker to a zero-size rectangle at the origin hides it without
            // changing its visibility.
            photographFocus.layout(0, 0, 0, 0);
            photographLightLayout.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_beautysetting;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        // requestWindowFeature only takes effect before content is added to the window, which is
        // why the window setup lives in beforeCreate rather than initView.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

    }

    @Override
    protected void initView() {
        super.initView();
        // Asks for camera access with request code 1004 when it is missing, then carries on
        // building the view. A denial with that code reaches onPermissionsDenied.
        if (!PermissionHelper.hasPermissions(this, cameraPerms)) {
            PermissionHelper.requestPermissions(this, "视频通话需要摄像头权限", 1004, cameraPerms);
        }
        // GLSurfaceView needs the EGL client version before setRenderer is called, so this line
        // must stay ahead of the setRenderer call below.
        mGlSurfaceView.setEGLContextClientVersion(GlUtil.getSupportGLVersion(this));
        // Passing this activity as the listener routes the renderer's onSurfaceCreated,
        // onDrawFrame, onCameraChanged and onSurfaceDestroy calls into the methods of this class.
        beautyCameraRenderer = new BeautyCameraRenderer(this, mGlSurfaceView,this);
        mFrontCameraOrientation = CameraUtils.getCameraOrientation(
                Camera.CameraInfo.CAMERA_FACING_FRONT);

        mFURenderer = new FURenderer.Builder(this)
                .setMaxFaces(4)
                .setInputImageOrientation(mFrontCameraOrientation)
                .setInputTextureType(1)
                .build();

        // The control panel adjusts the same FURenderer instance that processes the frames, so its
        // changes appear in the preview.
        beautyControlView.setFaceBeautyManager(mFURenderer);
        mGlSurfaceView.setRenderer(beautyCameraRenderer);
        // In this mode the surface redraws only when rendering is requested, not continuously.
        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        photographLightSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps slider progress to exposure by dividing by 100, so progress 50 becomes
                // 0.5f. Programmatic setProgress calls in onTouchEvent and onCameraChanged also
                // land here. Each change restarts the two-second hide timer, so the slider stays
                // visible while it is being adjusted.
                beautyCameraRenderer.setExposureCompensation(progress / 100.0f);
                mMainHandler.removeCallbacks(mCameraFocusDismiss);
                mMainHandler.postDelayed(mCameraFocusDismiss, 2000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sensor updates stop while the activity is paused. The matching registration is in
        // onResume.
        mSensorManager.unregisterListener(this);
        beautyCameraRenderer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        beautyCameraRenderer.onResume();
        mSensorManager.registerListener(this, mSensor,
                SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class gets the event first. If it consumes it, the focus logic is skipped.
        if (super.onTouchEvent(event))return true;
        // Only a single-pointer ACTION_DOWN is handled. Moves, ups and multi-touch fall to the
        // else branch and return false.
        if (event.getPointerCount() == 1 && event.getAction() == MotionEvent.ACTION_DOWN) {
            photographLightLayout.setVisibility(View.VISIBLE);
            // Syncs the slider with the renderer's current exposure, for example 0.35 becomes
            // progress 35.
            photographLightSeek.setProgress((int) (beautyCameraRenderer.getExposureCompensation() * 100));
            float x = event.getRawX();
            float y = event.getRawY();
            int  mCameraFocusSize = getResources().getDimensionPixelSize(R.dimen.x150);
            int widthPixels=StatusBarUtil.getDisplayMetrics(this).widthPixels;
            int  topHeight=getResources().getDimensionPixelSize(R.dimen.x280);
            int  bottomHeight=getResources().getDimensionPixelSize(R.dimen.x44);
            int  beautyControlViewWidth=getResources().getDimensionPixelSize(R.dimen.x460);

            // Taps in the right-hand strip that is mCameraFocusSize wide, and lie vertically
            // between topHeight - bottomHeight and topHeight + beautyControlViewWidth +
            // bottomHeight, are left to the buttons there. For example, on a 1080 px wide screen
            // with a 150 px focus size, only x above 930 falls in the strip.
            if (x>(widthPixels-mCameraFocusSize)&&y>(topHeight-bottomHeight)&&y<(topHeight+beautyControlViewWidth+bottomHeight)){
                //点击了按钮不往下执行
                return false;
            }
            // Raw screen coordinates go to the renderer together with the focus area size.
            beautyCameraRenderer.handleFocus(x, y, mCameraFocusSize);

            photographFocus.showCameraFocus(x, y);
            // Restarts the hide countdown so the marker and slider stay for two seconds after the
            // latest tap.
            mMainHandler.removeCallbacks(mCameraFocusDismiss);
            mMainHandler.postDelayed(mCameraFocusDismiss, 2000);

        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // Ignores readings where neither x nor y exceeds 3, as when the device lies flat, and
            // keeps the last orientation. Otherwise the axis with the larger magnitude decides.
            // For example, x=9.8, y=0.5 gives 0 and x=-9.8 gives 180, while y=9.8 gives 90 and
            // y=-9 gives 270.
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

    @Override
    public void onSurfaceCreated() {
        mFURenderer.onSurfaceCreated("customcamera");
    }

    @Override
    public void onSurfaceChanged(int width, int height) {

    }

    @Override
    public int onDrawFrame(byte[] imgNV21, int texId, int imgWidth, int imgHeight, int frameId, float[] mvpMatrix, float[] texMatrix, long timeStamp) {
        // Only the NV21 bytes and frame size reach FURenderer. Its result is returned to
        // BeautyCameraRenderer as this frame's output.
        return mFURenderer.onDrawFrameSingleInput(imgNV21, imgWidth, imgHeight, 2);
    }

    @Override
    public void onSurfaceDestroy() {
        // Releases the FURenderer's surface-bound resources when the GL surface goes away.
        mFURenderer.onSurfaceDestroyed();

    }

    @Override
    public void onCameraChanged(int cameraId, int cameraOrientation) {
        mFURenderer.onCameraChanged(cameraId, cameraOrientation);
        // The slider is refreshed through runOnUiThread so the view is touched on the UI thread,
        // whichever thread reports the camera change. For example, exposure 0.2 after a switch
        // shows as 20.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int progress = (int) (beautyCameraRenderer.getExposureCompensation() * 100);
                photographLightSeek.setProgress(progress);
            }
        });
    }

    @OnClick({R.id.fu_base_back, R.id.fu_base_camera_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.fu_base_back:
                onBackPressed();
                break;
            case R.id.fu_base_camera_change:
                //切换摄像头
                beautyCameraRenderer.switchCamera();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger.d("PERMISSIONTEST",new Object[]{"requestCode"+requestCode});
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Only code 1004, the camera request made in initView, leads to the dialog.
        if (requestCode == 1004) {
            showVideoPermission();
        }
    }
    public void showVideoPermission() {
        // Posts a close event of type BACKGROUND before building the dialog.
        EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try {
            // The dialog cannot be dismissed by back or outside taps. Both buttons leave the
            // screen through onBackPressed, and the positive button first routes to the camera
            // permission page through DeepLinkRouter. Any exception while building or showing the
            // dialog is only logged.
            AlertDialogBuilder builder = new AlertDialogBuilder(this).builder();
            builder.setCancelable(false);
            builder.setTitle("摄像头启动失败");
            builder.setMessage("使用视频通话功能需要摄像头权限，请前往系统设置设置");
            builder.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri("in://power?type=camera", BeautySettingActivity.this);
                    onBackPressed();
                }
            });
            builder.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            builder.show();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
}
