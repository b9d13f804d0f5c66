// Stand-in for the old Tencent IM SDK (com.tencent.TIMOfflinePushListener): notification for a message no message listener takes.
package com.tencent;

public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
