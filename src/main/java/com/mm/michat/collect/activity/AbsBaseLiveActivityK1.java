/*
 * Sets up a full-screen live activity that keeps the display on, tracks device tilt and runs its
 * subclass setup hooks. onCreate inflates the subclass layout, registers the accelerometer
 * listener, binds views, calls the init hooks in a fixed order and finally calls onReady. The
 * accelerometer listener turns tilt into a rotation angle for the FURenderer in mFURenderer, which
 * subclasses assign; its null checks let it run before that. checkPermissions and
 * onRequestPermissionsResult form a camera and microphone permission flow that also ends in
 * onReady, passing the Bundle kept from onCreate. onDestroy drops the renderer and unregisters the
 * listener.
 */
package com.mm.michat.collect.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.faceunity.nama.FURenderer;
import com.mm.framework.base.BaseHintActivity;

import java.util.LinkedList;

import unnamed.Logger;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import unnamed.ToastUtil;

public abstract class AbsBaseLiveActivityK1 extends BaseHintActivity {

    public FURenderer mFURenderer;
    protected Resources mResources;
    protected ProgressDialog progressDialog;
    protected LinkedList<String> stringList = new LinkedList<>();
    /**
     * Set to true only in onRequestPermissionsResult, when both camera and audio are granted; the
     * already-granted path in checkPermissions does not touch it.
     */
    protected boolean permissionGranted = false;
    protected Handler mHandler;
    public  SensorManager mSensorManager;
    public  Sensor sensor;
    /**
     * Kept so that checkPermissions and the permission callback can pass onReady the same Bundle
     * that onCreate received; it is assigned just before the first onReady call.
     */
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The first argument is the flag value and the second is the mask. Both name translucent
        // status and fullscreen, so this call sets both.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(getLayoutRes());
        initSensor();
        // Binding has to follow setContentView, because ButterKnife looks the annotated views up
        // in the inflated layout.
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        // Runs after initViews, so mResources, mHandler and progressDialog are still null inside
        // initViews and only usable from initListeners on.
        initDefaults();
        initListeners(savedInstanceState);
        initDataFromBundle(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        onReady(savedInstanceState);
    }

    /**
     * Below API 23, permissions are granted at install, so onReady runs directly. Otherwise, if
     * either permission is missing, both are requested under code 101, and
     * onRequestPermissionsResult takes over.
     */
    void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 101);
            } else {
                onReady(savedInstanceState);
            }

        } else {
            onReady(savedInstanceState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            try {
                // Indexes 0 and 1 follow the request array order, camera then audio. An empty or
                // short array, as from a cancelled request, throws and lands in the catch.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED//同意
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                    onReady(savedInstanceState);
                } else {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(this, "请检查摄像头权限", Toast.LENGTH_LONG).show();
                    }
                    if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(this, "请检查录音权限", Toast.LENGTH_LONG).show();
                    }
                    // After the toast for each denied permission, the app's system details page
                    // for this package opens, where the user can grant them.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("请检查录音和摄像头权限是否开启");
            }
        }
    }

    /**
     * Any failure is only logged, which can leave mSensorManager or sensor null; getDefaultSensor
     * returns null on a device without an accelerometer.
     */
    void initSensor() {
        try {
            //获取传感器管理对象
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            //加速度感应
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            //注册监听
            mSensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            Logger.d("AbsBaseLiveActivity", "onSensorChanged");
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // Gravity must exceed 3 m/s² on x or y before the angle changes, so a device lying
                // near flat keeps its last angle. The larger axis wins: x=9.5, y=1 gives 0; x=-9.5
                // gives 180; y=9.5, x=1 gives 90; y=-9.5 gives 270.
                if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                    if (Math.abs(x) > Math.abs(y)) {
                        if (mFURenderer != null)
                            mFURenderer.onDeviceOrientationChanged(x > 0 ? 0 : 180);
                    } else {
                        if (mFURenderer != null)
                            mFURenderer.onDeviceOrientationChanged(y > 0 ? 90 : 270);
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the renderer makes any late sensor callbacks skip it through their null checks.
        mFURenderer = null;
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(sensorListener);
        }
    }

    private void initDefaults() {
        mResources = getResources();
        // With the default null callback, messages fall through to Handler.handleMessage, which
        // does nothing unless a subclass overrides createHandlerCallback.
        mHandler = new Handler(createHandlerCallback());
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    protected Handler.Callback createHandlerCallback() {
        return null;
    }

    /**
     * Called at the end of onCreate and again on each path of the permission flow that succeeds.
     */
    protected  abstract void onReady(Bundle savedInstanceState);
    protected abstract int getLayoutRes();
    protected abstract  void initViews(Bundle savedInstanceState);
    protected abstract void initListeners(Bundle savedInstanceState);
    protected abstract void initDataFromBundle(Bundle savedInstanceState);
}
