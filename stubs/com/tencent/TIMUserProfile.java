// Stand-in for the old Tencent IM SDK (com.tencent.TIMUserProfile): a user's profile as the IM service keeps it.
package com.tencent;

public class TIMUserProfile {
    private final String identifier;
    private String nickName = "";
    private String remark = "";
    private String faceUrl = "";

    public TIMUserProfile(String identifier) {
        this.identifier = identifier == null ? "" : identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? "" : remark;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl == null ? "" : faceUrl;
    }
}
