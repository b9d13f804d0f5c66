/*
 * Base screen for call activities. It registers itself with the activity stack manager for its
 * lifetime, plays gift animations delivered over EventBus as full-screen overlays, blocks the back
 * key, dims or restores the screen from the proximity sensor, and shows a one-button tip dialog.
 * Gift events are filtered by the receiving class name. A single gift then gets a
 * ChatGiftAnimation and a larger count gets a GiftAnimationView. Each overlay is added to the
 * content root and removed by hideGiftAnimation through the shared giftView field when its end
 * callback fires. Subclasses call registerSensor and unregisterSensor themselves.
 */
package com.mm.michat.trtc.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.chat.view.GiftAnimationView;
import com.mm.michat.common.base.MichatBaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AlertDialogBuilder;
import unnamed.OpenState;
import unnamed.ItemBoundCallback;
import unnamed.ActivityStackManager;
import unnamed.CallUtils2;
import unnamed.ScreenWakeHelper;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public abstract class TRTCBaseActivity extends MichatBaseActivity implements SensorEventListener {

    private static final String TAG = "TRTCBaseActivity";
    private SensorManager sensorManager;
    /**
     * Holds the overlay whose end callback fired most recently; it is set just before
     * hideGiftAnimation removes it and is null otherwise.
     */
    private View giftView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy, so the manager holds this activity only while it
        // exists.
        ActivityStackManager.getInstance().addSecondaryActivity(this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeSecondaryActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(OpenState.AppEntry appEntry) {

        Log.i("CallBaseActivity", "onEventBus");

        int rank = appEntry.getRank();
        String giftNum = appEntry.getLabel();
        String typeName = appEntry.getClassName();
        Bitmap bitmap = appEntry.getBitmap();
        // Every subscribed activity receives each event, and only the one whose runtime class name
        // matches the event's target plays it, so a subclass is matched by its own name, not by
        // this base class.
        if (!typeName.equals(this.getClass().getName())) {
            return;
        }
        if(bitmap == null){
            return;
        }
        // A missing count is treated as one, so an empty label plays the single-gift animation; a
        // label that is not an integer makes parseInt throw below.
        if (TextUtils.isEmpty(giftNum)) {
            giftNum = "1";
        }
        // Rank 1 marks the gift as sent by this user; any other rank marks it as received.
        if (rank == 1) {
            isSend = true;
        } else {
            isSend = false;
        }
        // Example: label "1" or "" goes to the zoom animation below, and label "5" goes to
        // GiftAnimationView with a count of 5.
        if (Integer.parseInt(giftNum) <= 1) {
            // 数量少，局部放大动画，主要针对单个礼物
            final ChatGiftAnimation giftAnim = new ChatGiftAnimation(this);
            giftAnim.setGiftResource(appEntry.getBitmap());
            giftAnim.animationCallback = new ItemBoundCallback() {

                @Override
                public void onItemBound(int what, Object data) {
                    if (what == 1) {
                        // 动画播放完成，释放掉
                        giftView = giftAnim;
                        hideGiftAnimation();
                    }
                }
            };
            // Started via post, so playback begins on a later UI-thread pass rather than before
            // addContentView attaches the view.
            giftAnim.post(new Runnable() {

                @Override
                public void run() {
                    // Reads the isSend field when the posted runnable runs, so it sees the value
                    // current at that moment.
                    giftAnim.playGift(isSend);
                }
            });
            // When it ends, giftView is pointed at this overlay so hideGiftAnimation removes this
            // one, also when gifts overlap.
            addContentView(giftAnim, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            // 数量多的，特效礼物，弹出数字
            final GiftAnimationView animView = new GiftAnimationView(this, bitmap, Integer.parseInt(giftNum), isSend);
            animView.setAnimationListener(new GiftAnimationView.AnimationListener() {

                @Override
                public void onAnimationEnd() {
                    giftView = animView;
                    hideGiftAnimation();
                }
            });
            animView.post(new Runnable() {

                @Override
                public void run() {
                    animView.start();
                }
            });
            addContentView(animView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Direction flag passed to both animation types; onEventBus rewrites it for every accepted
     * event, and it defaults to true.
     */
    boolean isSend = true;

    /**
     * Detaches the end listener before removing the view so it cannot fire again for a removed
     * overlay; any view that is not a ChatGiftAnimation is cast to GiftAnimationView, so only
     * those two types may be stored in giftView.
     */
    private void hideGiftAnimation() {
        if (giftView != null) {
            if (giftView instanceof ChatGiftAnimation) {
                ((ChatGiftAnimation) giftView).animationCallback = null;
            } else {
                ((GiftAnimationView) giftView).setAnimationListener(null);
            }
            ((ViewGroup) getWindow().findViewById(android.R.id.content)).removeView(giftView);
            giftView = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up events of the back key are consumed here, so super never sees them
        // and the back key cannot close the call screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 屏蔽返回键
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {
        Log.i(TAG, "accuracy = " + arg1);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.i(TAG, "onSensorChanged");
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // Readings of 1.0 or more count as far, and brightness is restored from the value
            // CallUtils2 reports; closer readings dim the screen.
            if (event.values[0] >= 1.0) {
                ScreenWakeHelper.setScreenBrightness(this, CallUtils2.getScreenBrightness(this));
                Log.i(TAG, "onSensorChanged  leave");
            } else {
                ScreenWakeHelper.dimScreen(this);
                Log.i(TAG, "onSensorChanged  into");
            }
        }
    }

    public void registerSensor() {
        try {
            // Any failure here is printed and swallowed, and the call continues without proximity
            // handling.
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterSensor() {
        try {
            // This guard covers calls made before registerSensor has obtained the manager.
            if (sensorManager != null)
                sensorManager.unregisterListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTipDialog(String tips) {
        // Empty or null tips show nothing.
        if (StringUtils.isEmpty(tips)) {
            return;
        }
        final AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
        dialog.setTitle("提示");
        dialog.setMessage(tips);
        dialog.setPositiveButton("知道了", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
