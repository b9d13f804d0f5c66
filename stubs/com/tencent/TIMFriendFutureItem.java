// Stand-in for the old Tencent IM SDK (com.tencent.TIMFriendFutureItem): a pending friend request.
package com.tencent;

public class TIMFriendFutureItem {
    private final String identifier;
    private final TIMFutureFriendType type;
    private final String addWording;
    private final TIMUserProfile profile;

    public TIMFriendFutureItem(String identifier, TIMFutureFriendType type, String addWording, TIMUserProfile profile) {
        this.identifier = identifier;
        this.type = type;
        this.addWording = addWording;
        this.profile = profile != null ? profile : new TIMUserProfile(identifier);
    }

    public String getIdentifier() {
        return identifier;
    }

    public TIMFutureFriendType getType() {
        return type;
    }

    public String getAddWording() {
        return addWording;
    }

    public TIMUserProfile getProfile() {
        return profile;
    }
}
