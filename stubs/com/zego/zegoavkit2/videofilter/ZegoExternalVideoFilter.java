// Stand-in for the Zego live SDK (com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter): registers the video filter factory per channel.
package com.zego.zegoavkit2.videofilter;

import java.util.HashMap;
import java.util.Map;

public class ZegoExternalVideoFilter {
    private static final Map<Integer, ZegoVideoFilterFactory> FACTORIES = new HashMap<>();

    public static synchronized void setVideoFilterFactory(ZegoVideoFilterFactory factory, int channel) {
        if (factory == null) FACTORIES.remove(channel);
        else FACTORIES.put(channel, factory);
    }
}
