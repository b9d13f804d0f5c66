// Stand-in for Tencent CallSDK's com.tencent.callsdk.ILVBCallMemberListener: camera and microphone events of the
// members of a call.
package com.tencent.callsdk;

public interface ILVBCallMemberListener {
    void onCameraEvent(String id, boolean bEnable);

    void onMicEvent(String id, boolean bEnable);
}
