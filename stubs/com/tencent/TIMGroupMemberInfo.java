// Stand-in for the old Tencent IM SDK (com.tencent.TIMGroupMemberInfo): a sender's card in a group.
package com.tencent;

public class TIMGroupMemberInfo {
    private final String user;
    private String nameCard = "";

    TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard == null ? "" : nameCard;
    }
}
