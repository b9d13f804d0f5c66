// Stand-in for the old Tencent IM SDK (com.tencent.TIMMessageStatus).
package com.tencent;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasDeleted
}
