// Stand-in for the old Tencent IM SDK (com.tencent.TIMMessageReceipt): a peer has read the conversation up to a time.
package com.tencent;

public class TIMMessageReceipt {
    private final TIMConversation conversation;
    private final long timestamp;

    TIMMessageReceipt(TIMConversation conversation, long timestamp) {
        this.conversation = conversation;
        this.timestamp = timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }
}
