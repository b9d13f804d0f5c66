// Stand-in for Tencent iLive's com.tencent.ilivesdk.core.ILiveRoomOption: the options of entering a room.
package com.tencent.ilivesdk.core;

import com.tencent.av.sdk.AVView;

public class ILiveRoomOption {
    protected String hostId;
    protected boolean autoCamera = true;
    protected boolean autoMic = true;
    protected boolean autoSpeaker = true;
    protected boolean autoFocus;
    protected boolean autoRender = true;
    protected boolean imsupport = true;
    protected boolean highAudioQuality;
    protected boolean enableHwEnc;
    protected boolean enableHwDec;
    protected int cameraId;
    protected int videoMode;
    protected int videoRecvMode;
    protected long authBits = -1;
    protected String controlRole = "";
    protected onRoomDisconnectListener disconnectListener;
    protected onExceptionListener exceptionListener;
    protected onRequestViewListener requestViewListener;

    public ILiveRoomOption(String hostId) {
        this.hostId = hostId == null ? "" : hostId;
    }

    public String getHostId() {
        return hostId;
    }

    public boolean isAutoCamera() {
        return autoCamera;
    }

    public boolean isAutoMic() {
        return autoMic;
    }

    public int getCameraId() {
        return cameraId;
    }

    public interface onRoomDisconnectListener {
        void onRoomDisconnect(int errCode, String errMsg);
    }

    public interface onExceptionListener {
        void onException(int exceptionId, int errCode, String errMsg);
    }

    public interface onRequestViewListener {
        void onComplete(String[] identifierList, AVView[] viewList, int count, int result, String errMsg);
    }
}
