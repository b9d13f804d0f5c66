// Stand-in for the FaceUnity Nama SDK (com.faceunity.nama.customrenderer.BeautyCameraRenderer): the camera renderer of a GLSurfaceView. There is no
// camera here: it reports the surface's life and camera switches to its listener; no frame is produced.
package com.faceunity.nama.customrenderer;

import android.app.Activity;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import com.faceunity.nama.utils.CameraUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BeautyCameraRenderer implements GLSurfaceView.Renderer {
    private final Activity activity;
    private final GLSurfaceView view;
    private final OnRendererStatusListener listener;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private float exposure = 0.5f;
    private float focusX = -1, focusY = -1;
    private boolean surfaceAlive;

    public BeautyCameraRenderer(Activity activity, GLSurfaceView view, OnRendererStatusListener listener) {
        this.activity = activity;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        surfaceAlive = true;
        if (listener != null) listener.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (listener != null) listener.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // no camera frame to draw
    }

    public void onResume() {
        if (view != null) view.onResume();
    }

    public void onPause() {
        if (view != null) {
            view.queueEvent(new Runnable() {
                @Override
                public void run() {
                    destroySurface();
                }
            });
            view.onPause();
        } else {
            destroySurface();
        }
    }

    private void destroySurface() {
        if (surfaceAlive) {
            surfaceAlive = false;
            if (listener != null) listener.onSurfaceDestroy();
        }
    }

    public void switchCamera() {
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        if (listener != null) listener.onCameraChanged(cameraFacing, CameraUtils.getCameraOrientation(cameraFacing));
    }

    public float getExposureCompensation() {
        return exposure;
    }

    public void setExposureCompensation(float value) {
        exposure = Math.max(0f, Math.min(1f, value));
    }

    public void handleFocus(float x, float y, int size) {
        focusX = x;
        focusY = y;
    }
}
