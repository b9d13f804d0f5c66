package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells its listener when the phone is shaken, from the accelerometer: listening starts when the
 * detector is made and again on start(), and ends on stop(). A shake is a change of acceleration
 * faster than SPEED_THRESHOLD between samples at least UPDATE_INTERVAL_MS apart.
 */
public class ShakeDetector implements SensorEventListener {

    private static final int SPEED_THRESHOLD = 3000;
    private static final int UPDATE_INTERVAL_MS = 70;

    public interface ShakeListener {
        void onShake();
    }

    private final SensorManager sensorManager;
    private ShakeListener shakeListener;
    private boolean listening;
    private long lastUpdateTime;
    private float lastX;
    private float lastY;
    private float lastZ;

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        start();
    }

    public void setShakeListener(ShakeListener listener) {
        shakeListener = listener;
    }

    public void start() {
        if (listening || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            listening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            lastUpdateTime = 0;
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        listening = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        long diff = now - lastUpdateTime;
        if (diff < UPDATE_INTERVAL_MS) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        boolean first = lastUpdateTime == 0;
        lastUpdateTime = now;
        float dx = x - lastX;
        float dy = y - lastY;
        float dz = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        if (first) {
            return;
        }
        double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / diff * 10000;
        if (speed >= SPEED_THRESHOLD && shakeListener != null) {
            shakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
