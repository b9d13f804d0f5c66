// Stand-in for Tencent CallSDK's com.tencent.callsdk.ILVIncomingNotification: who calls, with what custom data, when.
package com.tencent.callsdk;

import java.util.ArrayList;
import java.util.List;

public class ILVIncomingNotification {
    private final String sponsorId;
    private final String userInfo;
    private final long timeStamp;
    private final int callType;
    private final List<String> members;

    ILVIncomingNotification(String sponsorId, String userInfo, long timeStamp, int callType, List<String> members) {
        this.sponsorId = sponsorId;
        this.userInfo = userInfo == null ? "" : userInfo;
        this.timeStamp = timeStamp;
        this.callType = callType;
        this.members = members == null ? new ArrayList<String>() : members;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    /** The custom parameter the caller put in its call option. */
    public String getUserInfo() {
        return userInfo;
    }

    /** Seconds. */
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        return "ILVIncomingNotification{sponsorId=" + sponsorId + ", callType=" + callType + ", timeStamp=" + timeStamp
                + ", members=" + members + ", userInfo=" + userInfo + "}";
    }
}
