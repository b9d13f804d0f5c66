// Stand-in for the old Tencent IM SDK (com.tencent.TIMLogLevel).
package com.tencent;

public enum TIMLogLevel {
    OFF, ERROR, WARN, INFO, DEBUG
}
