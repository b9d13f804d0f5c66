// Stand-in for the FaceUnity Nama SDK (com.faceunity.nama.FURenderer): the beauty renderer. There is no face engine here: it keeps the settings and
// parameters it is given, follows the camera and surface state, and every frame passes through unchanged (a texture
// input is returned as it came; NV21 input is copied to the output buffer when one is given).
package com.faceunity.nama;

import android.app.Application;
import android.content.Context;

import com.faceunity.nama.utils.CameraUtils;

import java.util.HashMap;
import java.util.Map;

public class FURenderer {
    private static Application sApp;

    private final Context context;
    private final boolean createEglContext;
    private final int maxFaces;
    private final int inputTextureType;
    private int cameraFacing;
    private int inputImageOrientation;
    private int deviceOrientation;
    private final OnSystemErrorListener errorListener;
    private final OnDebugListener debugListener;
    private final Map<String, Float> params = new HashMap<>();
    private String surfaceName;
    private long frames;
    private long fpsStart;

    private FURenderer(Builder b) {
        context = b.context;
        createEglContext = b.createEglContext;
        maxFaces = b.maxFaces;
        inputTextureType = b.inputTextureType;
        cameraFacing = b.cameraFacing;
        inputImageOrientation = b.inputImageOrientation;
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
        surfaceName = name;
        frames = 0;
        fpsStart = System.currentTimeMillis();
        if (sApp == null && errorListener != null) {
            errorListener.onSystemError(1, "FURenderer.setup was not called");
        }
    }

    public void onSurfaceDestroyed() {
        surfaceName = null;
    }

    public void onCameraChanged(int cameraFacing, int orientation) {
        this.cameraFacing = cameraFacing;
        this.inputImageOrientation = orientation;
    }

    public void onDeviceOrientationChanged(int orientation) {
        deviceOrientation = orientation;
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
        params.put(name, value);
    }

    public interface OnDebugListener {
        void onFpsChanged(double fps, double renderTime);
    }

    public interface OnSystemErrorListener {
        void onSystemError(int code, String message);
    }

    public static class Builder {
        private final Context context;
        private boolean createEglContext;
        private int maxFaces = 1;
        private int inputTextureType;
        private int cameraFacing = 1;
        private int inputImageOrientation = 270;
        private OnSystemErrorListener errorListener;
        private OnDebugListener debugListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCreateEglContext(boolean b) {
            createEglContext = b;
            return this;
        }

        public Builder setMaxFaces(int n) {
            maxFaces = n;
            return this;
        }

        public Builder setInputTextureType(int type) {
            inputTextureType = type;
            return this;
        }

        public Builder setCameraFacing(int facing) {
            cameraFacing = facing;
            return this;
        }

        public Builder setInputImageOrientation(int orientation) {
            inputImageOrientation = orientation;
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
