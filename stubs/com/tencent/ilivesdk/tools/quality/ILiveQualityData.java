// Stand-in for Tencent iLive's com.tencent.ilivesdk.tools.quality.ILiveQualityData: link quality figures. No media
// flows here, so the rates are those of an idle link.
package com.tencent.ilivesdk.tools.quality;

public class ILiveQualityData {
    private final long upFps;
    private final long sendKbps;
    private final long recvKbps;
    private final long sendLossRate;
    private final long recvLossRate;
    private final long appCpuRate;
    private final long sysCpuRate;

    public ILiveQualityData(long upFps, long sendKbps, long recvKbps, long sendLossRate, long recvLossRate, long appCpuRate, long sysCpuRate) {
        this.upFps = upFps;
        this.sendKbps = sendKbps;
        this.recvKbps = recvKbps;
        this.sendLossRate = sendLossRate;
        this.recvLossRate = recvLossRate;
        this.appCpuRate = appCpuRate;
        this.sysCpuRate = sysCpuRate;
    }

    public long getUpFPS() {
        return upFps;
    }

    public long getSendKbps() {
        return sendKbps;
    }

    public long getRecvKbps() {
        return recvKbps;
    }

    public long getSendLossRate() {
        return sendLossRate;
    }

    public long getRecvLossRate() {
        return recvLossRate;
    }

    public long getAppCPURate() {
        return appCpuRate;
    }

    public long getSysCPURate() {
        return sysCpuRate;
    }
}
