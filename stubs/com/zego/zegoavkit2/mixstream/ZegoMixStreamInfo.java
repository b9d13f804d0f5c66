// Stand-in for the Zego live SDK (com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo): one input of a mixed stream and where it goes.
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamInfo {
    public String streamID = "";
    public int contentControl;
    public int left;
    public int top;
    public int right;
    public int bottom;
}
