// Stand-in for the Zego live SDK (com.zego.zegoavkit2.mixstream.ZegoCompleteMixStreamInfo): a mixing request.
package com.zego.zegoavkit2.mixstream;

public class ZegoCompleteMixStreamInfo {
    public String outputStreamId = "";
    public boolean outputIsUrl;
    public ZegoMixStreamInfo[] inputStreamList = new ZegoMixStreamInfo[0];
    public int outputWidth;
    public int outputHeight;
    public int outputFps;
    public int outputBitrate;
    public int outputBackgroundColor;
}
