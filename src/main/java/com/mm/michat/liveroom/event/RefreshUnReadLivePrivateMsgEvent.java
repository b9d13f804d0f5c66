/*
 * Carries an unread live-room private message count together with its category, and both can be
 * changed after construction through the setters. UnReadType offers CHAT_MSG as its only category.
 * The nested UnReadState holds an enabled flag and a count that are fixed at construction and can
 * only be read afterwards.
 */
package com.mm.michat.liveroom.event;

public class RefreshUnReadLivePrivateMsgEvent {

    public enum UnReadType {
        CHAT_MSG,
    }

    /**
     * Immutable pair of an enabled flag and a count; neither field has a setter.
     */
    public static class UnReadState {
        boolean enabled;
        int count;

        public UnReadState(boolean enabled, int count) {
            this.enabled = enabled;
            this.count = count;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public int getCount() {
            return count;
        }
    }

    private int unreadCount;
    private UnReadType UnReadType;

    public RefreshUnReadLivePrivateMsgEvent(int unreadCount, UnReadType UnReadType) {
        this.unreadCount = unreadCount;
        this.UnReadType = UnReadType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public UnReadType getUnReadType() {
        return UnReadType;
    }

    public void setUnReadType(UnReadType UnReadType) {
        this.UnReadType = UnReadType;
    }
}
