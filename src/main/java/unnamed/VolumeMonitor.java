/*
 * Reports changes to the music stream volume to a single listener. register() creates a receiver
 * for the system volume-changed broadcast and registers it on the stored context. For each
 * matching broadcast, the receiver re-reads the current music volume through this monitor and
 * passes it to the listener. The receiver reaches the monitor only through a weak reference.
 * setListener() may be called before or after register(). unregister() removes the receiver and
 * also drops the listener.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

public class VolumeMonitor {

    /**
     * The context as passed in; register() and unregister() both go through it, so both use the
     * same context.
     */
    private Context mContext;
    private AudioManager mAudioManager;
    private VolumeListener listener;
    /**
     * Set by register() and checked by unregister(), so unregister() does nothing if register()
     * has not been called.
     */
    private boolean registered = false;
    private VolumeReceiver receiver;

    /**
     * Literal action and extra names that the receiver matches against incoming volume-change
     * broadcasts.
     */
    private static final String EXTRA_VOLUME_STREAM_TYPE="android.media.EXTRA_VOLUME_STREAM_TYPE";
    private static final String ACTION_VOLUME_CHANGED="android.media.VOLUME_CHANGED_ACTION";

    public VolumeMonitor(Context context){

        this.mContext = context;
        // The AudioManager is looked up through the application context, separately from mContext,
        // which is kept for receiver registration.
        mAudioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int getVolume(){
        // Returns -1 when no AudioManager was obtained; the receiver treats a negative value as
        // nothing to report.
        return mAudioManager != null ?mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1; 
    }
    public int getMaxVolume(){
        // Falls back to a fixed 15 when no AudioManager was obtained.
        return mAudioManager != null ? mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
    }

    public VolumeListener getListener() {
        return listener;
    }



    public void setListener(VolumeListener listener) {
        this.listener = listener;
    }

    public void register(){

        // The receiver gets this monitor so that at broadcast time it can look up the current
        // listener and volume.
        receiver = new VolumeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_VOLUME_CHANGED);
        mContext.registerReceiver(receiver,filter);
        registered = true;
    }
    public void unregister(){

        // If unregisterReceiver throws, the exception is printed, and registered and listener both
        // keep their values.
        if (registered) {
            try {
                mContext.unregisterReceiver(receiver);
                listener = null;
                registered = false;
            }catch (Exception e){

                e.printStackTrace();
            }
        }
    }


    static class VolumeReceiver extends BroadcastReceiver{

        /**
         * Weak, so the registered receiver does not keep the monitor alive; once the monitor is
         * collected, broadcasts are ignored.
         */
        private WeakReference<VolumeMonitor> monitor;
        public VolumeReceiver(VolumeMonitor monitor){

            this.monitor = new WeakReference<>(monitor);
        }
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (!ACTION_VOLUME_CHANGED.equals(action)) {
                return;
            }
            // Defaults to -1 when the extra is absent, which never equals STREAM_MUSIC, so such
            // broadcasts are dropped. Changes to other streams, such as ringtone volume, are
            // skipped the same way.
            int streamType=intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE,-1);
            if(streamType!= AudioManager.STREAM_MUSIC){
                return;
            }

            VolumeMonitor m = monitor.get();
            if (m == null) {
                return;
            }
            VolumeListener listener = m.getListener();
            if (listener == null) {
                return;
            }
            // The volume is read again from AudioManager rather than from the intent; -1 here
            // means the monitor has no AudioManager.
            int volume = m.getVolume();
            if(volume<0)
            {
                return;
            }
            listener.onVolumeChanged(volume);
        }
    }



    /**
     * Called on each music-stream volume change with the current level, a value from 0 up to
     * getMaxVolume().
     */
    public interface VolumeListener{

        void onVolumeChanged(int volume);
    }
}
