/*
 * Samples the accelerometer to estimate average hand movement while a page is open. start
 * registers this listener and starts a timer. The timer's first tick, 50 seconds later, posts to
 * the main-thread handler, which cancels the timer and calls stop. onSensorChanged keeps a running
 * sum and count of movement speeds. getAverageSpeed returns their mean, or a negative code for
 * failure, no samples or stopped sampling. One process-wide instance holds all of this state.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description:加速度检测
 */
public class ShakeDetector2 implements SensorEventListener {

    /**
     * 采样的时间间隔
     */
    private static final int MIN_UPDATE_INTERVAL_MS = 150;

    private final static int SAMPLE_SIZE = 8;

    public static ShakeDetector2 instance = null;

    String TAG = this.getClass().getSimpleName();
    /**
     * 采样平均速度
     */
    private double speedSum = 0;
    /**
     * 采样
     */
    private int sampleCount = 0;
    /**
     * Time of the last accepted event; it is used both to drop events less than 150 ms apart and
     * as the divisor for speed.
     */
    private long lastUpdateTime;
    /**
     * Previous reading on each axis; every accepted event is compared with these values and then
     * replaces them.
     */
    private float lastX;
    private float lastY;
    private float lastZ;
    private SensorManager sensorManager;
    private Sensor sensor;

    private Context context;

    Timer timer = null;

    /**
     * Set when start throws; getAverageSpeed then returns -2, and nothing in this class sets it
     * back to false.
     */
    boolean sensorFailed = false;


    boolean running = false;

    public static ShakeDetector2 getInstance() {
        if (instance == null) {
            synchronized (ShakeDetector2.class) {
                if (instance == null) {
                    instance = new ShakeDetector2();
                }
            }
        }

        return instance;
    }

    /**
     * 定时器
     */
    Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 is the only message sent, and it comes from the timer thread; handling it
            // here runs stopTimer and stop on the main thread.
            if(msg.what == 0){
                stopTimer();
                stop();
            }
        }
    };




    /**
     * 开始采集用户行为数据
     *
     * @param context
     */
    public void start(Context context) {

        this.context = context;

        try {
            // If there is no accelerometer, no listener is registered, but the timer still starts
            // and running becomes true, so reads return -1 because no samples arrive.
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

            if (sensorManager != null) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }

            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
            startTimer();
            running = true;
        }catch (Exception e){
            e.printStackTrace();
            Log.i(TAG,"Exception = "+e.toString());
            sensorFailed = true;
        }
    }

    /**
     * 结束时调用
     */
    public void stop() {
        try {
            running = false;

            speedSum = 0;
            sampleCount = 0;
            // Throws if start never obtained a SensorManager; the empty catch absorbs that, and
            // the fields above are already cleared.
            sensorManager.unregisterListener(this);
        }
        catch (Exception e){
        }
    }

    public void setListener(ShakeListener sl) {

        listener = sl;

    }

    private ShakeListener listener;

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        long diffTime = (currentTime - lastUpdateTime);
        // Throttles sampling: events arriving within 150 ms of the last accepted one are dropped
        // and do not update the stored readings.
        if (diffTime < MIN_UPDATE_INTERVAL_MS) {
            return;
        }

        lastUpdateTime = currentTime;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;

        // Speed is the length of the change vector divided by the elapsed milliseconds, scaled by
        // 10000. Example: deltas 0.3, 0.4 and 0 over 200 ms give 0.5 / 200 * 10000 = 25.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diffTime * 10000;

        sampleCount++;
        speedSum += speed;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 获取加速度平均值
     *
     * @return
     */
    public double getAverageSpeed() {

        // Codes are checked in this order: -2 when start failed, -1 before any sample, -3 after
        // stopping; otherwise the mean of all accepted samples.
        if (sensorFailed) {
            return -2;
        }
        if (sampleCount == 0) {// 没有采集完前
            return -1;
        }

        if (!running) {  // 停止监听数据后，返回特定值
            return -3;
        }

        return speedSum / sampleCount;

    }

    public interface ShakeListener {
        void onSpeedChanged(double speed);
    }


    public void startTimer(){
        // Cancels any earlier timer, so repeated start calls leave only one running.
        stopTimer();
        timer = new Timer();
        // First tick after 50000 ms, then every 60000 ms; the handler cancels the timer on that
        // first tick.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        },50000,60000);
    }

    public void stopTimer(){

        try {

            if(timer != null){
                timer.cancel();
                timer = null;
            }
        }  catch (Exception e){
            e.printStackTrace();
        }

    }
}
