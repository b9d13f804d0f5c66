// Stand-in for the old Tencent IM SDK (com.tencent.TIMGroupReceiveMessageOpt).
package com.tencent;

public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify, NotReceive, ReceiveNotNotify
}
