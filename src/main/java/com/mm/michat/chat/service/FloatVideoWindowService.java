/*
 * Shows a draggable floating overlay for an ongoing video or audio call and reattaches the call's
 * video view to it. A client binds with a call-type extra, and onBind builds the video window for
 * 1000 or the audio window for 1001. Both windows choose an overlay window type by API level and
 * ROM, restore the last position stored in CallState, and hand the layout's AVRootView to the
 * live-room SDK through attachRoomView. DragTouchListener moves the window and saves its position
 * on release, and a click on the top text reopens the matching call activity. CallEvent updates
 * refresh the audio window's call-time text, and onDestroy removes the overlay and posts
 * EmptyMarkerOne.
 */
package com.mm.michat.chat.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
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

import unnamed.CallEvent;
import unnamed.CallReporter;
import unnamed.CallState;
import unnamed.DeviceInfoUtil;
import unnamed.EmptyMarkerOne;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class FloatVideoWindowService extends Service {
    private static final String TAG = FloatVideoWindowService.class.getSimpleName();
    public static final int notifyId = 888;
    private View floatView;
    /**
     * Static cache filled lazily by getWindowManager and cleared in onDestroy; the drag listener
     * uses it directly, so it must be set before any touch arrives.
     */
    private static WindowManager mWindowManager;
    private int downX;
    private int downY;
    /**
     * Set to false on each press and to true only on a release away from the press point; onTouch
     * returns it to decide whether the click fires.
     */
    private boolean moved;
    private int touchStartX;
    private int touchStartY;
    private int touchUpX;
    private int touchUpY;
    private TextView topText;
    private LinearLayout rootLayout;
    private TextView callTimeText;
    /**
     * Shared by the show methods, the drag listener and removeFloatView; dragging edits its x/y in
     * place and then pushes the change to the window.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * Stays -1 when the system dimension is missing; here it is only logged.
     */
    int statusBarHeight = -1;
    int callType = -1;
    private AVRootView avRootView;
    private int touchMoveX;
    private int touchMoveY;

    @Override
    public IBinder onBind(Intent intent) {
        // Any other value, including the -1 default, binds without creating a window.
        callType = intent.getIntExtra(CallState.callTypeExtra, -1);
        if (callType == 1000) {
            showVideoWindow();
        } else if (callType == 1001) {
            showAudioWindow();
        }
        return new LocalBinder();
    }

    public class LocalBinder extends Binder {
        public FloatVideoWindowService getService() {
            return FloatVideoWindowService.this;
        }
    }

    private WindowManager getWindowManager() {
        // Only the first call queries the system; the value is reused until onDestroy sets it back
        // to null.
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "MainService Created");
        // Set to true while the service exists and back to false in onDestroy.
        LiveConstants.isFirstFrame = true;
        EventBusRegister();

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    private void showVideoWindow() {
        layoutParams = new WindowManager.LayoutParams();
        mWindowManager = getWindowManager();
        // API 26+ requires TYPE_APPLICATION_OVERLAY for app overlays. Below that, MIUI V9/V10 get
        // TYPE_PHONE and other MIUI versions TYPE_TOAST, and every other ROM ends up with
        // TYPE_PHONE, whichever nested branch it takes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            if (DeviceInfoUtil.getRomType().equals("sys_miui")) {
                String miuiVERSION = DeviceInfoUtil.getSystemPropertyValue("ro.miui.ui.version.name");
                Logger.d("TIPVIEWCONTROLLER", "miuiVERSION" + miuiVERSION);
                if (!StringUtils.isEmpty(miuiVERSION) && ("V9".equals(miuiVERSION) || "V10".equals(miuiVERSION))) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
        // FLAG_NOT_FOCUSABLE keeps key input with the app underneath while the overlay still
        // receives touches.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // A saved position is used only when both coordinates are non-zero; otherwise the window
        // opens at (16, 280) from the top-left.
        if (CallState.floatWindowX != 0 && CallState.floatWindowY != 0) {
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.x = CallState.floatWindowX;
            // The saved y comes from getLocationOnScreen, which counts the status bar, while the
            // window's y starts below it. For example, saved y 500 with a 60 px status bar gives
            // layout y 440.
            layoutParams.y = CallState.floatWindowY - ScreenUtil.getStatusBarHeight();
        } else {
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.x = 16;
            layoutParams.y = 280;
        }
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        floatView = LayoutInflater.from(getApplication()).inflate(R.layout.alert_float_video_layout, null);
        avRootView = floatView.findViewById(R.id.av_root_view);
        rootLayout = floatView.findViewById(R.id.root_layout);
        topText = floatView.findViewById(R.id.txt_top);
        // The view must be added before the touch listener runs, because the listener calls
        // updateViewLayout on this same view.
        mWindowManager.addView(floatView, layoutParams);
        Log.i(TAG, "toucherlayout-->left:" + floatView.getLeft());
        Log.i(TAG, "toucherlayout-->right:" + floatView.getRight());
        Log.i(TAG, "toucherlayout-->top:" + floatView.getTop());
        Log.i(TAG, "toucherlayout-->bottom:" + floatView.getBottom());
        floatView.measure(0, 0);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        Log.i(TAG, "状态栏高度为:" + statusBarHeight);
        // Drag and click share the top text: the touch listener returns false unless the finger
        // moved, which lets the click listener open the call screen.
        topText.setOnTouchListener(new DragTouchListener());
        topText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent videoChatIntent = new Intent(FloatVideoWindowService.this, CallVideoActivity.class);
                // NEW_TASK is needed to start an activity from a service, and REORDER_TO_FRONT
                // brings an existing call activity forward instead of stacking a new one.
                videoChatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(videoChatIntent);
            }
        });

        attachRoomView();
    }

    /**
     * Same window setup and positioning as showVideoWindow, but with the audio layout, which also
     * holds the call-time text.
     */
    private void showAudioWindow() {
        layoutParams = new WindowManager.LayoutParams();
        mWindowManager = getWindowManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            if (DeviceInfoUtil.getRomType().equals("sys_miui")) {
                String miuiVERSION = DeviceInfoUtil.getSystemPropertyValue("ro.miui.ui.version.name");
                Logger.d("TIPVIEWCONTROLLER", "miuiVERSION" + miuiVERSION);
                if (!StringUtils.isEmpty(miuiVERSION) && ("V9".equals(miuiVERSION) || "V10".equals(miuiVERSION))) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
            layoutParams.y = CallState.floatWindowY - ScreenUtil.getStatusBarHeight();
        } else {
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.x = 16;
            layoutParams.y = 280;
        }
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        floatView = LayoutInflater.from(getApplication()).inflate(R.layout.alert_float_audio_layout, null);
        avRootView = floatView.findViewById(R.id.av_root_view);
        callTimeText = floatView.findViewById(R.id.txt_call_time);
        topText = floatView.findViewById(R.id.txt_top);
        mWindowManager.addView(floatView, layoutParams);
        floatView.measure(0, 0);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        Log.i(TAG, "状态栏高度为:" + statusBarHeight);
        topText.setOnTouchListener(new DragTouchListener());
        topText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "CallVideoUtils.isCall = " + CallState.isCall);
                Intent audioChatIntent = new Intent(FloatVideoWindowService.this, CallAudioActivity.class);
                audioChatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(audioChatIntent);
            }
        });

        // attachRoomView still runs for audio calls, and there it turns the current camera off.
        attachRoomView();
    }

    @Subscribe
    public void EventBusRegister() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void EventBusUnRegisger() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CallEvent callEvent) {
        Log.i(TAG, "CallEvent " + callEvent.type);
        // Only type 3 events carry a duration to show. The time is in milliseconds, and 3,600,000
        // ms or more uses the hours format: 3,725,000 ms takes the hours branch, 125,000 ms the
        // minutes-seconds one.
        if (callEvent.type == 3) {
            if (callEvent.time >= 60 * 60 * 1000) {
                CallReporter.callDuration = StringUtils.formatDurationHms((int) callEvent.time);
            } else {
                CallReporter.callDuration = StringUtils.formatDurationMs((int) callEvent.time);
            }
            if (callTimeText != null) {
                // The formatted duration is stored in CallReporter for every call type, but only
                // the audio window shows it.
                if (callType != 1000) {
                    callTimeText.setText(CallReporter.callDuration);
                }
            }
        }
    }

    void attachRoomView() {
        try {
            if (avRootView != null) {
                // The same view object is already registered with the room, so only the camera
                // state is set and rendering resumed. Otherwise the view is configured first and
                // registered as the room's view.
                if (ILiveRoomManager.getInstance().getRoomView() != null && avRootView == ILiveRoomManager.getInstance().getRoomView()) {
                    if (callType == 1000) {
                        // For video, camera 0 is enabled only when none is active, so an already
                        // running camera is left as it is.
                        if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {
                            ILiveRoomManager.getInstance().enableCamera(0, true);
                        }
                    } else {
                        ILVCallManager.getInstance().enableCamera(ILVCallManager.getInstance().getCurCameraId(), false);
                    }
                    ILiveRoomManager.getInstance().onResume();
                } else {
                    avRootView.setAutoOrientation(false);
                    avRootView.setLocalFullScreen(true);
                    avRootView.clearUserView(true);
                    avRootView.layoutVideo(true);
                    ILiveRoomManager.getInstance().initAvRootView(avRootView);

                    if (callType == 1000) {
                        if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {
                            ILiveRoomManager.getInstance().enableCamera(0, true);
                        }
                    } else {
                        ILVCallManager.getInstance().enableCamera(ILVCallManager.getInstance().getCurCameraId(), false);
                    }
                    ILiveRoomManager.getInstance().onResume();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class DragTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The press point is kept twice: downX/downY stays fixed for the release
                        // check, while touchStartX/Y moves with each drag step.
                        moved = false;
                        touchStartX = (int) event.getRawX();
                        touchStartY = (int) event.getRawY();
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        Log.i(TAG, "MotionEvent.ACTION_DOWN  x = " + downX + " y = " + downY);
                        Log.i(TAG, "MotionEvent.ACTION_DOWN  mTouchStartX = " + touchStartX + " mTouchStartY = " + touchStartY);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.i(TAG, "MotionEvent.ACTION_MOVE");
                        touchMoveX = (int) event.getRawX();
                        touchMoveY = (int) event.getRawY();
                        // Raw screen coordinates are used, so moving the window under the finger
                        // does not shift the reference. For example, a press at (100, 200)
                        // followed by a move to (110, 215) shifts the window by (10, 15), and the
                        // next move is measured from (110, 215).
                        layoutParams.x += (touchMoveX - touchStartX);
                        layoutParams.y += (touchMoveY - touchStartY);
                        mWindowManager.updateViewLayout(floatView, layoutParams);
                        touchStartX = touchMoveX;
                        touchStartY = touchMoveY;
                        break;
                    case MotionEvent.ACTION_UP:
                        touchUpX = (int) event.getRawX();
                        touchUpY = (int) event.getRawY();
                        Log.i(TAG, "MotionEvent.ACTION_UP  x = " + downX + " y = " + downY);
                        int[] position = new int[2];
                        // The top text's on-screen position is saved as the window's new position
                        // and restored the next time a window is shown.
                        topText.getLocationOnScreen(position);
                        int x = position[0];
                        int y = position[1];
                        CallState.floatWindowX = x;
                        CallState.floatWindowY = y;
                        Log.i(TAG, "x:" + x + "y:" + y);
                        // Released where it was pressed: leave the touch to the click listener
                        if (Math.abs(touchUpX - downX) < 1 && Math.abs(touchUpY - downY) < 1) {
                            Log.i(TAG, "MotionEvent.ACTION_UP FALSE");
                            break;
                        }
                        moved = true;
                        Log.i(TAG, "MotionEvent.ACTION_UP TRUE");
                        break;
                }
            } catch (Exception e) {
                Logger.d(e.getMessage());
            }
            // Returning true on a release after a drag consumes the up event, so the view's click
            // handling never sees it. DOWN and MOVE return false because moved was reset on DOWN,
            // which keeps the view tracking the press.
            return moved;
        }
    }

    void removeFloatView() {
        try {
            // Nulling floatView makes a second call skip the removal; layoutParams is cleared in
            // either case.
            if (floatView != null) {
                getWindowManager().removeView(floatView);
                floatView = null;
            }
            layoutParams = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("FURenderer", "onDestroy");
        LiveConstants.isFirstFrame = false;
        // The order is unregister, then remove the view, then post EmptyMarkerOne, so this service
        // does not receive the event it posts.
        EventBusUnRegisger();
        removeFloatView();
        mWindowManager = null;
        EventBus.getDefault().post(new EmptyMarkerOne());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private Notification buildNotification() {
        PackageUtils.getAppName();
        Notification.Builder builder = new Notification.Builder(MiChatApplication.getInstance());
        String contentTitle = getApplicationContext().getPackageName();
        String contentText = "通话中,点击继续";
        PendingIntent pendingIntent = null;
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0 for that
        // activity. For a call type other than 1000 or 1001, the content intent stays null and the
        // title is the package name.
        if (callType == 1000) {
            Intent notificationIntent = new Intent(MiChatApplication.getInstance(), CallVideoActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pendingIntent = PendingIntent.getActivity(MiChatApplication.getInstance(),
                    0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            contentTitle = "";
            contentText = "视频通话中,点击继续";
        } else if (callType == 1001) {
            Intent notificationIntent = new Intent(MiChatApplication.getInstance(), CallAudioActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pendingIntent = PendingIntent.getActivity(MiChatApplication.getInstance(),
                    0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            contentTitle = "";
            contentText = "语音通话中,点击继续";
        }
        builder.setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_HIGH)//设置该通知优先级
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.app_logo);

        //Android 8.0 适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0
            // On API 26+ a notification must name a channel, and here it is tied to this fixed
            // channel id.
            builder.setChannelId("yonghuxiaoxi");
        }
        return builder.build();
    }
}
