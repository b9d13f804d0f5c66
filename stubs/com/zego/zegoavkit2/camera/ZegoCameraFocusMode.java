// Stand-in for the Zego live SDK (com.zego.zegoavkit2.camera.ZegoCameraFocusMode).
package com.zego.zegoavkit2.camera;

public class ZegoCameraFocusMode {
    public static final int AUTO = 0;
    public static final int CONTINUOUS_PICTURE = 1;
    public static final int CONTINUOUS_VIDEO = 2;
    public static final int MACRO = 3;
}
