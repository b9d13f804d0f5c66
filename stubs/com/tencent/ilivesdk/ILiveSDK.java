// Stand-in for Tencent iLive's com.tencent.ilivesdk.ILiveSDK: holds the event handlers, the capture mode and the
// (device-less) audio and video controls. No media engine runs here.
package com.tencent.ilivesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.av.sdk.AVAudioCtrl;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.ilivesdk.adapter.CommonConstants;
import com.tencent.ilivesdk.listener.ILiveEventHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ILiveSDK {
    private static final ILiveSDK INSTANCE = new ILiveSDK();
    private static Handler main;

    private int captureMode;
    private AVAudioCtrl audioCtrl;
    private AVVideoCtrl videoCtrl;
    private Dispatch dispatch;
    private final List<ILiveEventHandler> handlers = new CopyOnWriteArrayList<>();

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    /** Runs {@code r} on the main looper, where the SDK reports its results. */
    public static void runOnMain(Runnable r) {
        synchronized (ILiveSDK.class) {
            if (main == null) main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    public void initSdk(Context ctx, int appId, int accountType) {
        audioCtrl = new AVAudioCtrl();
        videoCtrl = new AVVideoCtrl();
        dispatch = new Dispatch();
    }

    public void setChannelMode(CommonConstants.E_ChannelMode mode) {
    }

    public void setCaptureMode(int mode) {
        captureMode = mode;
    }

    public boolean isUseSurfaceTexture() {
        return captureMode == 1;
    }

    /** Null until initSdk. */
    public AVAudioCtrl getAvAudioCtrl() {
        return audioCtrl;
    }

    /** Null until initSdk. */
    public AVVideoCtrl getAvVideoCtrl() {
        return videoCtrl;
    }

    /** Null until initSdk. */
    public Dispatch getDispatch() {
        return dispatch;
    }

    public void addEventHandler(ILiveEventHandler h) {
        if (h != null && !handlers.contains(h)) handlers.add(h);
    }

    public List<ILiveEventHandler> getEventHandlers() {
        return handlers;
    }

    /** The render task queue of the SDK; with no renderer its tasks do nothing. */
    public static class Dispatch {
        public void releaseResource(String name, Object extra) {
        }

        public void debug() {
        }

        public void processTask() {
        }
    }
}
