// Stand-in for the old Tencent IM SDK (com.tencent.TIMGroupMemberInfo): a sender's card in a group.
package com.tencent;

public class TIMGroupMemberInfo {
    private final String user;
    private String nameCard = "";

    TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    public String getNameCard() {
        return nameCard;
    }
}
