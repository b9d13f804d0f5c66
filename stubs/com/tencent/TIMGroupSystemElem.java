// Stand-in for the old Tencent IM SDK (com.tencent.TIMGroupSystemElem): a group system notice part.
package com.tencent;

public class TIMGroupSystemElem extends TIMElem {
    private String groupId = "";
    private String opUser = "";
    private byte[] userData = new byte[0];

    public TIMGroupSystemElem() {
        type = TIMElemType.GroupSystem;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOpUser() {
        return opUser;
    }

    public void setOpUser(String opUser) {
        this.opUser = opUser;
    }

    public byte[] getUserData() {
        return userData;
    }

    public void setUserData(byte[] userData) {
        this.userData = userData == null ? new byte[0] : userData;
    }
}
