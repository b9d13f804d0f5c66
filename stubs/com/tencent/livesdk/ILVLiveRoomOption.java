// Stand-in for Tencent iLive's com.tencent.livesdk.ILVLiveRoomOption: live-room options set in a chain.
package com.tencent.livesdk;

import com.tencent.ilivesdk.core.ILiveRoomOption;

public class ILVLiveRoomOption extends ILiveRoomOption {
    public ILVLiveRoomOption(String hostId) {
        super(hostId);
    }

    public ILVLiveRoomOption autoCamera(boolean b) {
        autoCamera = b;
        return this;
    }

    public ILVLiveRoomOption autoMic(boolean b) {
        autoMic = b;
        return this;
    }

    public ILVLiveRoomOption autoSpeaker(boolean b) {
        autoSpeaker = b;
        return this;
    }

    public ILVLiveRoomOption autoFocus(boolean b) {
        autoFocus = b;
        return this;
    }

    public ILVLiveRoomOption autoRender(boolean b) {
        autoRender = b;
        return this;
    }

    public ILVLiveRoomOption imsupport(boolean b) {
        imsupport = b;
        return this;
    }

    public ILVLiveRoomOption highAudioQuality(boolean b) {
        highAudioQuality = b;
        return this;
    }

    public ILVLiveRoomOption enableHwEnc(boolean b) {
        enableHwEnc = b;
        return this;
    }

    public ILVLiveRoomOption enableHwDec(boolean b) {
        enableHwDec = b;
        return this;
    }

    public ILVLiveRoomOption cameraId(int id) {
        cameraId = id;
        return this;
    }

    public ILVLiveRoomOption videoMode(int mode) {
        videoMode = mode;
        return this;
    }

    public ILVLiveRoomOption videoRecvMode(int mode) {
        videoRecvMode = mode;
        return this;
    }

    public ILVLiveRoomOption authBits(long bits) {
        authBits = bits;
        return this;
    }

    public ILVLiveRoomOption controlRole(String role) {
        controlRole = role == null ? "" : role;
        return this;
    }

    public ILVLiveRoomOption roomDisconnectListener(onRoomDisconnectListener l) {
        disconnectListener = l;
        return this;
    }

    public ILVLiveRoomOption exceptionListener(onExceptionListener l) {
        exceptionListener = l;
        return this;
    }

    public ILVLiveRoomOption setRequestViewLisenter(onRequestViewListener l) {
        requestViewListener = l;
        return this;
    }
}
