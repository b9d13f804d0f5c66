// Stand-in for the FaceUnity Nama SDK (com.faceunity.nama.utils.CameraUtils): the orientation of a camera, from the device's camera info when there is
// one (front 270 and back 90 degrees otherwise).
package com.faceunity.nama.utils;

import android.hardware.Camera;

public class CameraUtils {
    public static int getCameraOrientation(int cameraFacing) {
        try {
            int n = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < n; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == cameraFacing) return info.orientation;
            }
        } catch (RuntimeException ignored) {
            // no camera service
        }
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
    }
}
