// Stand-in for the old Tencent IM SDK (com.tencent.TIMElemType).
package com.tencent;

public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, File, GroupTips, Face, Location, GroupSystem, SNSTips, ProfileTips, Video, UGC, Relay, Unknown
}
