package com.mm.michat.home.event;

/** The unread count of a kind of message changed. */
public class RefreshUnReadEvent {

    public enum UnReadType {
        CHAT_MSG
    }

    /** Shows or hides the badge of the bottom tab at the given index. */
    public static class UnReadBadge {
        private boolean visible;
        private int count;

        public UnReadBadge(boolean visible, int count) {
            this.visible = visible;
            this.count = count;
        }

        public boolean isVisible() {
            return visible;
        }

        public int getCount() {
            return count;
        }
    }

    private int count;
    private UnReadType type;

    public RefreshUnReadEvent(int count, UnReadType type) {
        this.count = count;
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public UnReadType getType() {
        return type;
    }
}
