// Stand-in for the Zego live SDK (com.zego.zegoliveroom.entity.AuxData): audio mixed into a published stream.
package com.zego.zegoliveroom.entity;

public class AuxData {
    public byte[] dataBuf;
    public int channelCount;
    public int sampleRate;
}
