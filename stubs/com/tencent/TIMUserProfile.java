// Stand-in for the old Tencent IM SDK (com.tencent.TIMUserProfile): a user's profile as the IM service keeps it.
package com.tencent;

public class TIMUserProfile {
    private final String identifier;
    private String nickName = "";
    private String remark = "";

    public TIMUserProfile(String identifier) {
        this.identifier = identifier == null ? "" : identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }
}
