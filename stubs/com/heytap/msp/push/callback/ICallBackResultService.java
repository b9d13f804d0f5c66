// Stand-in for the OPPO/Heytap push SDK's callback
// (com.heytap.msp.push.callback.ICallBackResultService), which is not served.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onSetPushTime(int code, String result);
}
