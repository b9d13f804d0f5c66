// Stand-in for the Zego live SDK (com.zego.zegoliveroom.entity.ZegoPlayStreamQuality): figures of a played stream (none flows here).
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
    public int quality;
    public int rtt;
    public double peerToPeerPktLostRate;
    public int delay;
    public double videoBreakRate;
    public int peerToPeerDelay;
}
