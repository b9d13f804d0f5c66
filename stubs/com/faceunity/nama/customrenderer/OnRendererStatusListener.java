// Stand-in for the FaceUnity Nama SDK (com.faceunity.nama.customrenderer.OnRendererStatusListener): what the camera renderer reports.
package com.faceunity.nama.customrenderer;

public interface OnRendererStatusListener {
    void onSurfaceCreated();

    void onSurfaceChanged(int viewWidth, int viewHeight);

    int onDrawFrame(byte[] cameraNV21Byte, int cameraTextureId, int cameraWidth, int cameraHeight, int cameraRotation,
                    float[] mvpMatrix, float[] texMatrix, long timeStamp);

    void onSurfaceDestroy();

    void onCameraChanged(int cameraFacing, int cameraOrientation);
}
