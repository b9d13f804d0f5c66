// Stand-in for the Zego live SDK (com.zego.zegoavkit2.camera.ZegoCameraFocusMode).
package com.zego.zegoavkit2.camera;

public class ZegoCameraFocusMode {
    public static final int AUTO = 0;
}
