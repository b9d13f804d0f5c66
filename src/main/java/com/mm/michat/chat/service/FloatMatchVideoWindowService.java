/*
 * Shows a floating overlay window while a call is in progress: a video window that hosts the
 * call's AVRootView, or an audio window with a running duration label. The call mode carried by
 * the binding intent decides which window is built, and other modes build none. Both builders
 * choose an overlay window type by API level and ROM, restore the last saved position from
 * CallState, attach drag and tap handling to the top label, and then rebind the call's rendering
 * through ILiveRoomManager. The service registers with EventBus in onCreate so CallEvent ticks can
 * update the duration label, and onDestroy unregisters, removes the overlay and posts a
 * CallStopEvent.
 */
package com.mm.michat.chat.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.call.ui.activity.CallVideoActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger;
import unnamed.CallEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DeviceInfoUtil;
import unnamed.DensityUtil;
import unnamed.CallState;
import unnamed.AppInstallUtils;
import unnamed.StringUtils;
import unnamed.CallReporter;
import unnamed.CallStopEvent;

public class FloatMatchVideoWindowService extends Service {
    /**
     * Static, so getWindowManager caches it across instances; onDestroy clears it so a later
     * service fetches its own.
     */
    private static WindowManager mWindowManager;
    public static final int FLOAT_WINDOW_ID = 888;
    /**
     * The previous raw touch point during a drag, so each move applies only the delta since the
     * last event.
     */
    private int lastX, lastY;
    private int moveX, moveY, upX, upY, downX, downY;
    /**
     * Returned by the touch listener; true only after an ACTION_UP that ended away from the down
     * point, which consumes the UP so the click listener does not fire after a drag.
     */
    private boolean touchMoved;
    private LinearLayout rootLayout;
    private TextView txtTop;
    private View floatView;
    private AVRootView avRootView;
    private TextView txtCallTime;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Stays -1 if the platform dimen is not found; it is only logged, while positioning uses
     * DensityUtil.
     */
    int statusBarHeight = -1;
    private static final String TAG = FloatMatchVideoWindowService.class.getSimpleName();
    // 1000: video call, 1001: audio call
    int callMode = -1;

    /**
     * The window is built here rather than in onCreate because the mode only arrives with the
     * binding intent; any mode other than 1000 or 1001 still returns a binder but shows nothing.
     */
    @Override
    public IBinder onBind(Intent intent) {
        callMode = intent.getIntExtra(CallState.EXTRA_CALL_MODE, -1);
        if (callMode == 1000) {
            showVideoFloatWindow();

        } else if (callMode == 1001) {
            showAudioFloatWindow();
        }


        return new LocalBinder();
    }

    /**
     * Fetches the system window manager once and reuses the cached instance afterwards.
     */
    private WindowManager getWindowManager() {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }


    /**
     * Lets an in-process client that binds to the service get the service instance directly.
     */
    public class LocalBinder extends Binder {
        public FloatMatchVideoWindowService getService() {
            return FloatMatchVideoWindowService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "MainService Created");
        // Set here and cleared in onDestroy, so other code can tell whether the overlay service
        // exists.
        LiveConstants.isFloatServiceRunning = true;
        // Registered before binding builds any window; onEventBus null-checks txtCallTime for
        // ticks that arrive before the audio layout exists.
        EventBusRegister();
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    // 显示视频小窗
    private void showVideoFloatWindow() {
        // A fresh LayoutParams per window; the drag listener later mutates its x and y and passes
        // it back to updateViewLayout.
        layoutParams = new WindowManager.LayoutParams();
        mWindowManager = getWindowManager();
        // From O, TYPE_APPLICATION_OVERLAY is the only overlay type an app may add. Before O, MIUI
        // V9 and V10 get TYPE_PHONE and other MIUI versions get TYPE_TOAST, while every other
        // device gets TYPE_PHONE whatever the nested version checks find.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (DeviceInfoUtil.getRomType().equals("sys_miui")) {

            String miuiVERSION = DeviceInfoUtil.getSystemPropertyValue("ro.miui.ui.version.name");
            Logger.d("TIPVIEWCONTROLLER", "miuiVERSION" + miuiVERSION);

            if (!StringUtils.isEmpty(miuiVERSION) && ("V9".equals(miuiVERSION) || "V10".equals(miuiVERSION))) {

                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key events and input focus stay with whatever is underneath the
        // overlay.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // A saved position is reused only when both coordinates are nonzero. The drag handler
        // stores screen coordinates that include the status bar, so its height is subtracted: a
        // saved y of 500 with a 60px status bar places the window at y 440. Otherwise the window
        // starts at 16, 280 from the top left.
        if (CallState.floatWindowX != 0 && CallState.floatWindowY != 0) {
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.x = CallState.floatWindowX;
            layoutParams.y = CallState.floatWindowY - DensityUtil.getStatusBarHeight();
        } else {
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.x = 16;
            layoutParams.y = 280;
        }
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Inflated without a parent because addView makes the window manager its parent.
        floatView = LayoutInflater.from(getApplication()).inflate(
                R.layout.alert_float_video_layout, null);
        avRootView = floatView.findViewById(R.id.av_root_view);
        rootLayout = floatView.findViewById(R.id.root_layout);
        txtTop = floatView.findViewById(R.id.txt_top);
        mWindowManager.addView(floatView, layoutParams);
        Log.i(TAG, "toucherlayout-->left:" + floatView.getLeft());
        Log.i(TAG, "toucherlayout-->right:" + floatView.getRight());
        Log.i(TAG, "toucherlayout-->top:" + floatView.getTop());
        Log.i(TAG, "toucherlayout-->bottom:" + floatView.getBottom());

        floatView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Looks up the platform status bar height resource; a non-positive id means it was not
        // found and the -1 default stays.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(
                    resourceId);
        }
        Log.i(TAG, "状态栏高度为:" + statusBarHeight);

        // Drag and click share txtTop; the drag listener returns true on the UP of a drag, so only
        // a tap reaches the click listener and reopens the call screen.
        txtTop.setOnTouchListener(new DragTouchListener());
        txtTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FloatMatchVideoWindowService.this, CallVideoActivity.class);
                // NEW_TASK is needed to start an activity from a Service context; REORDER_TO_FRONT
                // brings an existing call activity forward instead of stacking another.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });


        // Runs after addView so the AV root view is already in the window when the SDK is pointed
        // at it.
        resumeCall();
    }

    // 显示音频小窗
    private void showAudioFloatWindow() {
        // Same window type, position and drag rules as the video window, but inflates the audio
        // layout and keeps the duration label.
        layoutParams = new WindowManager.LayoutParams();
        mWindowManager = getWindowManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (DeviceInfoUtil.getRomType().equals("sys_miui")) {

            String miuiVERSION = DeviceInfoUtil.getSystemPropertyValue("ro.miui.ui.version.name");
            Logger.d("TIPVIEWCONTROLLER", "miuiVERSION" + miuiVERSION);

            if (!StringUtils.isEmpty(miuiVERSION) && ("V9".equals(miuiVERSION) || "V10".equals(miuiVERSION))) {

                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if (CallState.floatWindowX != 0 && CallState.floatWindowY != 0) {
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.x = CallState.floatWindowX;
            layoutParams.y = CallState.floatWindowY - DensityUtil.getStatusBarHeight();
        } else {
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.x = 16;
            layoutParams.y = 280;
        }

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        floatView = LayoutInflater.from(getApplication()).inflate(
                R.layout.alert_float_audio_layout, null);
        // The audio layout also contains an AV root view, so resumeCall can bind it and switch the
        // camera off.
        avRootView = floatView.findViewById(R.id.av_root_view);

        // Only the audio builder assigns this label, which is why onEventBus null-checks it.
        txtCallTime = floatView.findViewById(R.id.txt_call_time);
        txtTop = floatView.findViewById(R.id.txt_top);
        mWindowManager.addView(floatView, layoutParams);

        floatView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(
                    resourceId);
        }
        Log.i(TAG, "状态栏高度为:" + statusBarHeight);

        txtTop.setOnTouchListener(new DragTouchListener());
        txtTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i(TAG, "CallVideoUtils.isCall = " +
                        CallState.isCall);
                Intent intent = new Intent(FloatMatchVideoWindowService.this, CallAudioActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });


        resumeCall();

    }

    @Subscribe
    public void EventBusRegister() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void EventBusUnRegisger() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, which the setText call below requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CallEvent event) {
        Log.i(TAG, "CallEvent " + event.type);
        switch (event.type) {
            case 3:

                // Type 3 carries the elapsed call time in milliseconds; an hour or more uses the
                // h:m:s format. For example 3,725,000 ms is at least 3,600,000 and gets h:m:s,
                // while 125,000 ms gets m:s. CallReporter.callDuration is updated in both modes,
                // but the label only when not in video mode.
                if (event.time >= 60 * 60 * 1000) {
                    CallReporter.callDuration = StringUtils.formatDurationHms((int) event.time);
                } else {
                    CallReporter.callDuration = StringUtils.formatDurationMs((int) event.time);
                }
                if (txtCallTime != null && callMode != 1000) {
                    txtCallTime.setText(CallReporter.callDuration);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Rebinds the call's rendering to this window's AV root view and sets the camera for the mode;
     * any exception is printed and the call continues without a rebind.
     */
    void resumeCall() {
        try {
            if (avRootView != null) {
                // When the SDK has no room view, or holds a different one, this view is reset
                // (fixed orientation, local full screen, user views cleared, layout redone) and
                // registered with initAvRootView; if it is already the room view, only the camera
                // state and resume are applied.
                if (ILiveRoomManager.getInstance().getRoomView() == null || avRootView != ILiveRoomManager.getInstance().getRoomView()) {

                    avRootView.setAutoOrientation(false);
                    avRootView.setLocalFullScreen(true);
                    avRootView.clearUserView(true);
                    avRootView.layoutVideo(true);

                    ILiveRoomManager.getInstance().initAvRootView(avRootView);
                    if (callMode == 1000) {

                        // In video mode camera 0 is enabled only when no camera is active (id -1),
                        // so a running camera is left as it is.
                        if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {

                            ILiveRoomManager.getInstance().enableCamera(0, true);

                        }


                    } else {


                        // In audio mode the current camera is switched off so the overlay shows no
                        // local video.
                        ILVCallManager.getInstance().enableCamera(ILVCallManager.getInstance().getCurCameraId(), false);

                    }
                    // Resumes the room's rendering after the view and camera changes.
                    ILiveRoomManager.getInstance().onResume();

                } else {

                    if (callMode == 1000) {

                        if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {

                            ILiveRoomManager.getInstance().enableCamera(0, true);

                        }


                    } else {

                        // Same audio-mode camera handling as the rebind branch above.
                        ILVCallManager.getInstance().enableCamera(ILVCallManager.getInstance().getCurCameraId(), false);

                    }
                    ILiveRoomManager.getInstance().onResume();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes the overlay and drops the view and params; an exception during removal is printed
     * and does not stop onDestroy.
     */
    void removeFloatView() {
        try {
            if (floatView != null) {
                getWindowManager().removeView(floatView);
                floatView = null;
            }
            layoutParams = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the overlay by the finger's raw screen deltas and saves where it ends up.
     */
    class DragTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // Each gesture starts as a tap; only ACTION_UP can mark it as moved.
                        touchMoved = false;
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        Log.i(TAG, "MotionEvent.ACTION_DOWN  x = " + downX + " y = " + downY);
                        Log.i(TAG, "MotionEvent.ACTION_DOWN  mTouchStartX = " + lastX + " mTouchStartY = " + lastY);

                        break;
                    case MotionEvent.ACTION_MOVE:

                        Log.i(TAG, "MotionEvent.ACTION_MOVE");

                        moveX = (int) event.getRawX();
                        moveY = (int) event.getRawY();

                        // The window follows the finger by the delta since the last event: lastX
                        // 100 and moveX 112 shifts layoutParams.x by 12.
                        layoutParams.x += (moveX - lastX);
                        layoutParams.y += (moveY - lastY);
                        mWindowManager.updateViewLayout(floatView, layoutParams);
                        lastX = moveX;
                        lastY = moveY;
                        break;
                    case MotionEvent.ACTION_UP: {
                        upX = (int) event.getRawX();
                        upY = (int) event.getRawY();
                        Log.i(TAG, "MotionEvent.ACTION_UP  x = " + downX + " y = " + downY);
                        // The label's on-screen location, status bar included, is saved in
                        // CallState so the next window opens where this one was dropped.
                        int[] location = new int[2];
                        txtTop.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        CallState.floatWindowX = x;
                        CallState.floatWindowY = y;
                        Log.i(TAG, "x:" + x + "y:" + y);
                        // Raw positions are cast to int, so under 1 in both axes means the finger
                        // came up exactly where it went down, and the gesture counts as a tap.
                        if (Math.abs(upX - downX) < 1 && Math.abs(upY - downY) < 1) {
                            Log.i(TAG, "MotionEvent.ACTION_UP FALSE");
                        } else {
                            touchMoved = true;
                            Log.i(TAG, "MotionEvent.ACTION_UP TRUE");
                        }
                    }
                    break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Logger.d(e.getMessage());

            }
            return touchMoved;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("FURenderer", "onDestroy");

        // Unregisters before removing the view so no CallEvent update reaches a label that is
        // being torn down; the static manager is cleared only after removeFloatView has used it.
        LiveConstants.isFloatServiceRunning = false;
        EventBusUnRegisger();
        removeFloatView();
        mWindowManager = null;
        // Tells other subscribers the overlay service has gone away.
        EventBus.getDefault().post(new CallStopEvent());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private Notification buildNotification() {
        Notification notification = null;
        Intent intent = null;
        PendingIntent resultPendingIntent = null;


        AppInstallUtils.createNotificationChannel();

        Notification.Builder builder = new Notification.Builder(
                MiChatApplication.getInstance());
        String title = getApplicationContext().getPackageName();

        String contentText = "通话中,点击继续";
        if (callMode == 1000) {

            intent = new Intent(MiChatApplication.getInstance(), CallVideoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            resultPendingIntent = PendingIntent.getActivity(MiChatApplication.getInstance(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            title = "";
            contentText = "视频通话中,点击继续";
        } else if (callMode == 1001) {

            Intent audioCallIntent = new Intent(MiChatApplication.getInstance(), CallAudioActivity.class);
            audioCallIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            resultPendingIntent = PendingIntent.getActivity(MiChatApplication.getInstance(), 0, audioCallIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            title = "";
            contentText = "语音通话中,点击继续";
        }


        builder.setContentTitle(title)
                .setContentText(contentText)
                .setContentIntent(resultPendingIntent)
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.app_logo);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O a notification needs a channel id, so it is set here after
            // createNotificationChannel has run.
            builder.setChannelId("yonghuxiaoxi");
        }

        notification = builder.build();

        return notification;
    }

}
