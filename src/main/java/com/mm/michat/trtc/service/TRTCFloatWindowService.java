/*
 * Shows an ongoing audio or video call in a small draggable overlay window while the call screen
 * is not in front. A client binds with "userId" and "callType" extras; onBind inflates the
 * matching layout, adds it to the WindowManager and either moves the live video surface into it
 * (callType 2) or wires the audio panel (callType 1). While the window is shown
 * CallConfig.skipForeground is true; onDestroy removes the window, clears that flag, unregisters
 * from EventBus and posts FloatWindowClosedEvent. Call-duration events arriving on the main thread
 * update the shared duration text, and a tap on the window reopens the call activity.
 */
package com.mm.michat.trtc.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.trtc.callaudio.audiolayout.TRTCAudioLayoutManager;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.trtc.callvideo.videolayout.TRTCVideoLayoutManager;
import com.tencent.liteav.renderer.TXCGLSurfaceView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CallConfig;
import unnamed.CallEvent;
import unnamed.FloatWindowClosedEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.CallReporter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserSession;

public class TRTCFloatWindowService extends Service {
    private final static String TAG = "TRTCFloatWindowService";

    private View floatView;
    private TXCloudVideoView mTXCloudVideoView;
    private FrameLayout audioLayout;
    private TextView topTextView;
    private TextView callTimeView;

    private WindowManager mWindowManager;
    private LayoutInflater inflater;
    /**
     * Shared by initFloatView and the drag listener, which edits x and y in place and pushes them
     * back to the WindowManager.
     */
    private WindowManager.LayoutParams layoutParams;
    //随手指移动的坐标
    private int currentRawX;
    private int currentRawY;
    //刚开始点击的坐标
    private int lastRawX;
    private int lastRawY;
    //记录View点击的坐标，以区分拖动与点击
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    private boolean moved;
    /**
     * 1 means audio, 2 means video, -1 means the bind intent carried no "callType" extra.
     */
    private int callType = -1;
    private String targetUserId;


    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
        //注册
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind");
        //初始化view
        targetUserId = intent.getStringExtra("userId");
        callType = intent.getIntExtra("callType", -1);
        // Must run before either setup method, since both look up their child views in floatView.
        initFloatView();
        // Any other value, such as -1, still gets the audio layout from initFloatView but neither
        // setup runs, so the window has no click or drag handling.
        if (callType == 2) {
            setupVideoView();
        }
        if (callType == 1) {
            setupAudioView();
        }
        return new LocalBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // floatView is null if the service was never bound, so there is no window to remove and
        // skipForeground is left untouched.
        if (floatView != null) {
            mWindowManager.removeView(floatView);
            floatView = null;
            CallConfig.skipForeground = false;
        }
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new FloatWindowClosedEvent());//退出
    }

    private void initFloatView() {
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //设置type.系统提示型窗口，一般都在应用程序窗口之上.
        layoutParams = createLayoutParams();
        // With top-left gravity, x and y are offsets from the screen's top-left corner, which is
        // what the drag listener adds finger movement to.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 70;
        layoutParams.y = 210;
        inflater = LayoutInflater.from(getApplicationContext());
        if (callType == 2) {
            floatView = inflater.inflate(R.layout.trtc_alert_float_video_layout, null);
        } else {
            floatView = inflater.inflate(R.layout.trtc_alert_float_audio_layout, null);
        }
        //将悬浮窗控件添加到WindowManager
        mWindowManager.addView(floatView, layoutParams);
    }

    private WindowManager.LayoutParams createLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        // API 26 and later only accept TYPE_APPLICATION_OVERLAY for app overlay windows; older
        // releases use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //设置悬浮窗口长宽数据
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = 1;
        // Replaces the combined flags set above, so the window keeps only FLAG_NOT_FOCUSABLE; that
        // flag also implies not-touch-modal, so touches outside the window still reach what lies
        // beneath it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        return layoutParams;
    }

    private void setupVideoView() {
        // Prefers the remote user's rendering view and falls back to the local user's when the
        // remote layout has no video view.
        final String userid = UserSession.getUserid();
        mTXCloudVideoView = floatView.findViewById(R.id.float_videoview);
        TRTCVideoLayoutManager videoLayoutManager = CallConfig.videoLayoutManager;
        TXCloudVideoView video = videoLayoutManager.findLayoutByUserId(targetUserId).getVideoView();
        if (video == null) {
            video = videoLayoutManager.findLayoutByUserId(userid).getVideoView();
        }
        // For the local user the picture lives in the GL surface view, for a remote user in the
        // texture view, so the branch picks which one to move.
        if (userid.equals(targetUserId)) {
            TXCGLSurfaceView surfaceView = video.getGLSurfaceView();
            if (surfaceView != null && surfaceView.getParent() != null) {
                // A view can have only one parent, so it is detached from the call screen's layout
                // before being added to the float window; without this addVideoView would fail.
                ViewGroup viewParent = (ViewGroup) surfaceView.getParent();
                viewParent.removeView(surfaceView);
                mTXCloudVideoView.addVideoView(surfaceView);
            }
        } else {
            TextureView textureView = video.getVideoView();
            if (textureView != null && textureView.getParent() != null) {
                ViewGroup viewParent = (ViewGroup) textureView.getParent();
                viewParent.removeView(textureView);
                mTXCloudVideoView.addVideoView(textureView);
            }
        }
        CallConfig.skipForeground = true;
        mTXCloudVideoView.setOnTouchListener(new FloatTouchListener());
        mTXCloudVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("TRTCVideoCallActivity", "mTXCloudVideoView");
                Intent intent = new Intent(TRTCFloatWindowService.this, TRTCVideoCallActivity.class);
                //FLAG_ACTIVITY_NEW_TASK 通过上下文而不是ACTIVITY启动activity要设定这个标识位
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    private void setupAudioView() {
        UserSession.getUserid();

        audioLayout = floatView.findViewById(R.id.layout_audio);
        callTimeView = floatView.findViewById(R.id.txt_call_time);
        topTextView = floatView.findViewById(R.id.txt_top);

        TRTCAudioLayoutManager audioLayoutManager = CallConfig.audioLayoutManager;
        CallConfig.skipForeground = true;
        audioLayout.setOnTouchListener(new FloatTouchListener());
        audioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TRTCFloatWindowService.this, TRTCAudioCallActivity.class);
                //FLAG_ACTIVITY_NEW_TASK 通过上下文而不是ACTIVITY启动activity要设定这个标识位
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }

    /**
     * Runs on the main thread because it sets text on a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CallEvent event) {
        Log.i(TAG, "CallEvent " + event.type);
        if (event.type == 1) {

        } else if (event.type == 2) {

        } else if (event.type == 3) {
            // The cutoff is one hour in milliseconds: 3,600,000 goes to formatDurationHms,
            // 3,599,999 to formatDurationMs.
            if (event.time >= 60 * 60 * 1000) {
                // The formatted text is stored in CallReporter.durationText for every call type;
                // only audio calls also show it in the window.
                CallReporter.durationText = StringUtils.formatDurationHms((int) event.time);
            } else {
                CallReporter.durationText = StringUtils.formatDurationMs((int) event.time);
            }
            //通话时长
            if (callTimeView != null && callType == 1) {
                callTimeView.setText(CallReporter.durationText);
            }

        }
    }

    /**
     * Moves the window with the finger and decides whether the release counts as a tap, so the
     * same view can be both dragged and clicked.
     */
    class FloatTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each gesture starts as a tap; moved is only set on release, so during the
                    // drag it stays false.
                    moved = false;
                    //上一次的坐标
                    lastRawX = (int) motionEvent.getRawX();
                    lastRawY = (int) motionEvent.getRawY();

                    downX = (int) motionEvent.getX();
                    downY = (int) motionEvent.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    //当次touch的坐标
                    currentRawX = (int) motionEvent.getRawX();
                    currentRawY = (int) motionEvent.getRawY();
                    //X偏移量
                    layoutParams.x = layoutParams.x +
                            (currentRawX - lastRawX);
                    //Y偏移量
                    layoutParams.y = layoutParams.y +
                            (currentRawY - lastRawY);
                    //动态更新悬浮窗口位置
                    if (floatView != null) {
                        mWindowManager.updateViewLayout(floatView, layoutParams);
                    }
                    //更新上次touch的坐标
                    lastRawX = currentRawX;
                    lastRawY = currentRawY;
                    break;
                case MotionEvent.ACTION_UP:
                    upX = (int) motionEvent.getX();
                    upY = (int) motionEvent.getY();
                    //如果按下和弹起的坐标误差小于1px，则认为是点击事件
                    if (Math.abs(downX - upX) < 1
                            && Math.abs(downY - upY) < 1) {
                    } else {
                        moved = true;
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the view's own touch handling run, so the OnClickListener
            // fires; returning true after a drag consumes the release and no click is delivered.
            return moved;
        }
    }

    /**
     * Gives a client in the same process a direct reference to the running service.
     */
    public class LocalBinder extends Binder {

        public TRTCFloatWindowService getService() {
            return TRTCFloatWindowService.this;
        }
    }
}
