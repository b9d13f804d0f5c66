// Stand-in for Tencent AVSDK's com.tencent.av.sdk.AVVideoCtrl: holds the preview listeners; there is no camera, so
// no frames are produced and getCamera() answers null.
package com.tencent.av.sdk;

public class AVVideoCtrl {
    private AfterPreviewListener afterPreviewListener;
    private Object preProcessCallback;

    public Object getCamera() {
        return null;
    }

    public Object getCameraHandler() {
        return null;
    }

    public void setAfterPreviewListener(AfterPreviewListener l) {
        afterPreviewListener = l;
    }

    public void setLocalVideoPreProcessCallback(Object cb) {
        preProcessCallback = cb;
    }

    public interface AfterPreviewListener {
        void onFrameReceive(VideoFrame frame);
    }

    public static class VideoFrame {
        public byte[] data;
        public int width;
        public int height;
    }
}
