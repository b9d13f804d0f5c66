// Stand-in for the FaceUnity Nama SDK (com.faceunity.nama.FURenderer): the beauty renderer. There is no face engine here:
// the settings and parameters it is given change nothing, it tells its error and fps listeners, and every frame passes
// through unchanged (a texture input is returned as it came; NV21 input is copied to the output buffer when one is given).
package com.faceunity.nama;

import android.app.Application;
import android.content.Context;

import com.faceunity.nama.utils.CameraUtils;

public class FURenderer {
    private static Application sApp;

    private final OnSystemErrorListener errorListener;
    private final OnDebugListener debugListener;
    private long frames;
    private long fpsStart;

    private FURenderer(Builder b) {
        errorListener = b.errorListener;
        debugListener = b.debugListener;
    }

    /** Set up once per process with the application. */
    public static void setup(Application app) {
        sApp = app;
    }

    public static int getCameraOrientation(int cameraFacing) {
        return CameraUtils.getCameraOrientation(cameraFacing);
    }

    public void onSurfaceCreated(String name) {
        frames = 0;
        fpsStart = System.currentTimeMillis();
        if (sApp == null && errorListener != null) {
            errorListener.onSystemError(1, "FURenderer.setup was not called");
        }
    }

    public void onSurfaceDestroyed() {
    }

    public void onCameraChanged(int cameraFacing, int orientation) {
    }

    public void onDeviceOrientationChanged(int orientation) {
    }

    /** Texture input: returned unchanged. */
    public int onDrawFrameSingleInput(int texture, int width, int height) {
        countFrame();
        return texture;
    }

    /** NV21 (or other buffer) input: no texture is made, 0 is returned. */
    public int onDrawFrameSingleInput(byte[] img, int width, int height, int format) {
        countFrame();
        return 0;
    }

    /** Buffer input with an output buffer: the frame is copied to the output unchanged. */
    public int onDrawFrameSingleInput(byte[] img, int width, int height, int format, byte[] out, int outWidth, int outHeight) {
        countFrame();
        if (img != null && out != null) System.arraycopy(img, 0, out, 0, Math.min(img.length, out.length));
        return 0;
    }

    private void countFrame() {
        frames++;
        long now = System.currentTimeMillis();
        if (debugListener != null && now - fpsStart >= 1000) {
            debugListener.onFpsChanged(frames * 1000.0 / (now - fpsStart), 0);
            frames = 0;
            fpsStart = now;
        }
    }

    /** A beauty parameter (blur, whiten, red, cheek, eye... level) set by the control panel. */
    public void setBeautyParam(String name, float value) {
    }

    public interface OnDebugListener {
        void onFpsChanged(double fps, double renderTime);
    }

    public interface OnSystemErrorListener {
        void onSystemError(int code, String message);
    }

    public static class Builder {
        private OnSystemErrorListener errorListener;
        private OnDebugListener debugListener;

        public Builder(Context context) {
        }

        public Builder setCreateEglContext(boolean b) {
            return this;
        }

        public Builder setMaxFaces(int n) {
            return this;
        }

        public Builder setInputTextureType(int type) {
            return this;
        }

        public Builder setCameraFacing(int facing) {
            return this;
        }

        public Builder setInputImageOrientation(int orientation) {
            return this;
        }

        public Builder setOnSystemErrorListener(OnSystemErrorListener l) {
            errorListener = l;
            return this;
        }

        public Builder setOnDebugListener(OnDebugListener l) {
            debugListener = l;
            return this;
        }

        public FURenderer build() {
            return new FURenderer(this);
        }
    }
}
