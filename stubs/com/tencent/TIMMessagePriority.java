// Stand-in for the old Tencent IM SDK (com.tencent.TIMMessagePriority).
package com.tencent;

public enum TIMMessagePriority {
    High, Normal, Low, Lowest
}
