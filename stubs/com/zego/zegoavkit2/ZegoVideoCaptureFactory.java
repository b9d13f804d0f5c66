// Stand-in for the Zego live SDK (com.zego.zegoavkit2.ZegoVideoCaptureFactory): makes the external video source.
package com.zego.zegoavkit2;

public abstract class ZegoVideoCaptureFactory {
    public abstract ZegoVideoCaptureDevice create(String deviceId);

    public abstract void destroy(ZegoVideoCaptureDevice device);
}
