package com.mm.michat.zego.base;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.WindowManager;

import com.faceunity.nama.FURenderer;
import com.mm.framework.base.BaseHintActivity;

import unnamed.Logger;

/**
 * Base of the live-room screen (the BaseLiveActivity chain; AbsBaseLiveActivityK1 is the same
 * base of the blind-date room). It keeps the screen on, turns the beauty renderer with the device
 * (accelerometer) and runs the subclass hooks in a fixed order during onCreate: layout, container,
 * views, after-create, late.
 */
public abstract class AbsBaseLiveActivity extends BaseHintActivity {

    public FURenderer mFURenderer;
    public SensorManager mSensorManager;
    public Sensor sensor;

    protected abstract int getLayoutId();

    /** Finds the room's containers and engine objects; runs right after the layout is set. */
    protected abstract void initContainer(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initAfterCreate(Bundle savedInstanceState);

    protected abstract void initLate(Bundle savedInstanceState);

    /** Puts the PK views back to their idle state (the sub-activity owns them). */
    public abstract void resetPkViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(getLayoutId());
        initSensor();
        initContainer(savedInstanceState);
        initViews(savedInstanceState);
        initAfterCreate(savedInstanceState);
        initLate(savedInstanceState);
    }

    protected void printLog(String msg) {
        Logger.d(getClass().getSimpleName(), msg);
    }

    protected void printLog(String tag, String msg) {
        Logger.d(tag, msg);
    }

    void initSensor() {
        try {
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                // Near-flat readings keep the last orientation; the stronger axis wins.
                if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                    if (mFURenderer == null) return;
                    if (Math.abs(x) > Math.abs(y)) {
                        mFURenderer.onDeviceOrientationChanged(x > 0 ? 0 : 180);
                    } else {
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
        mFURenderer = null;
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(sensorListener);
        }
    }
}
