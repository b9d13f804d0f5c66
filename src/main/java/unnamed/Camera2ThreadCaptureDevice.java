package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * The camera2 capture source with the camera events on a thread of its own.
 */
@TargetApi(21)
public class Camera2ThreadCaptureDevice extends Camera2CaptureDevice {
    private HandlerThread thread;

    public Camera2ThreadCaptureDevice(Context context) {
        super(context);
    }

    @Override
    protected synchronized Handler cameraHandler() {
        if (thread == null) {
            thread = new HandlerThread("Camera2Capture");
            thread.start();
        }
        return new Handler(thread.getLooper());
    }

    @Override
    protected void stopAndDeAllocate() {
        super.stopAndDeAllocate();
        synchronized (this) {
            if (thread != null) {
                thread.quitSafely();
                thread = null;
            }
        }
    }
}
