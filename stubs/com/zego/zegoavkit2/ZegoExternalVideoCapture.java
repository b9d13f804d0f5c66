// Stand-in for the Zego live SDK (com.zego.zegoavkit2.ZegoExternalVideoCapture): registers the factory of the external video source per channel.
package com.zego.zegoavkit2;

import java.util.HashMap;
import java.util.Map;

public class ZegoExternalVideoCapture {
    private static final Map<Integer, ZegoVideoCaptureFactory> FACTORIES = new HashMap<>();

    public static synchronized void setVideoCaptureFactory(ZegoVideoCaptureFactory factory, int channel) {
        if (factory == null) FACTORIES.remove(channel);
        else FACTORIES.put(channel, factory);
    }
}
