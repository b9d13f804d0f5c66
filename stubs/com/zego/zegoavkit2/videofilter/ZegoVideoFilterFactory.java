// Stand-in for the Zego live SDK (com.zego.zegoavkit2.videofilter.ZegoVideoFilterFactory): makes the filter the published frames pass through.
package com.zego.zegoavkit2.videofilter;

public abstract class ZegoVideoFilterFactory {
    public abstract Object create();

    public abstract void destroy(Object filter);
}
