// Stand-in for Tencent CallSDK's com.tencent.callsdk.ILVIncomingListener: a call addressed to this user.
package com.tencent.callsdk;

public interface ILVIncomingListener {
    void onNewIncomingCall(int callId, int callType, ILVIncomingNotification notification);
}
