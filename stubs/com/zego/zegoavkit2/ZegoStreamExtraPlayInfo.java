// Stand-in for the Zego live SDK (com.zego.zegoavkit2.ZegoStreamExtraPlayInfo): extra parameters of playing a stream.
package com.zego.zegoavkit2;

public class ZegoStreamExtraPlayInfo {
    public String params = "";
    public String[] rtmpUrls;
}
