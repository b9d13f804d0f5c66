package com.mm.michat.liveroom.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import unnamed.Logger;

/**
 * Keeps a small floating window on screen while the user has left a live room whose sound goes
 * on (the live tab and the blind-date room bind it when they lose the screen and unbind it when
 * they get it back). The window can be dragged; a tap brings the app back to the front.
 */
public class FloatLiveWindowsService extends Service {

    private static final String TAG = "FloatLiveWindowsService";

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatView;

    public class FloatServiceBinder extends Binder {
        public FloatLiveWindowsService getService() {
            return FloatLiveWindowsService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        showFloatView();
        return new FloatServiceBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        removeFloatView();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        removeFloatView();
        super.onDestroy();
    }

    private void showFloatView() {
        if (floatView != null) {
            return;
        }
        try {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            layoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= 26) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.x = 70;
            layoutParams.y = 210;

            TextView view = new TextView(getApplicationContext());
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding / 2, padding, padding / 2);
            view.setBackgroundColor(Color.parseColor("#CCFF4081"));
            view.setTextColor(Color.WHITE);
            view.setText("直播中");
            view.setOnTouchListener(new DragTouchListener());
            floatView = view;
            windowManager.addView(floatView, layoutParams);
        } catch (Exception e) {
            // Without the overlay permission the window cannot be added; the live goes on anyway.
            Logger.e(TAG, "showFloatView " + e.getMessage());
            floatView = null;
        }
    }

    private void removeFloatView() {
        if (floatView != null && windowManager != null) {
            try {
                windowManager.removeView(floatView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        floatView = null;
    }

    private void backToApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
        }
    }

    /** Drags the window with the finger; a touch that hardly moved counts as a tap. */
    private class DragTouchListener implements View.OnTouchListener {
        private int lastRawX;
        private int lastRawY;
        private int downRawX;
        private int downRawY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = lastRawX = (int) event.getRawX();
                    downRawY = lastRawY = (int) event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();
                    layoutParams.x += rawX - lastRawX;
                    layoutParams.y += rawY - lastRawY;
                    lastRawX = rawX;
                    lastRawY = rawY;
                    if (floatView != null) {
                        windowManager.updateViewLayout(floatView, layoutParams);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    int slop = (int) (8 * getResources().getDisplayMetrics().density);
                    if (Math.abs(event.getRawX() - downRawX) < slop && Math.abs(event.getRawY() - downRawY) < slop) {
                        backToApp();
                    }
                    return true;
                default:
                    return false;
            }
        }
    }
}
