// Stand-in for the Zego live SDK (com.zego.zegoavkit2.camera.ZegoCamera): focus settings of the (absent) camera, kept per channel.
package com.zego.zegoavkit2.camera;

public class ZegoCamera {
    private static float focusX = 0.5f, focusY = 0.5f;
    private static int focusMode = ZegoCameraFocusMode.AUTO;

    public static boolean setCamFocusPoint(float x, float y, int channel) {
        if (x < 0 || x > 1 || y < 0 || y > 1) return false;
        focusX = x;
        focusY = y;
        return true;
    }

    public static boolean setCamFocusMode(int mode, int channel) {
        focusMode = mode;
        return true;
    }
}
