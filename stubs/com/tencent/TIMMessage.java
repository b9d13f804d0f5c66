// Stand-in for the old Tencent IM SDK (com.tencent.TIMMessage): a message, its elements and its state in the
// in-process IM store kept by TIMManager.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong SEQ = new AtomicLong();
    private static final Random RAND = new Random();

    private final List<TIMElem> elems = new ArrayList<>();
    private long seq = SEQ.incrementAndGet();
    private long rand = RAND.nextInt() & 0xffffffffL;
    private String msgId = String.valueOf(rand);
    private long timestamp = System.currentTimeMillis() / 1000;
    private String sender = "";
    private boolean self = true;
    boolean read = true;
    boolean peerReaded;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    private String customStr = "";
    private int customInt;
    private TIMMessagePriority priority = TIMMessagePriority.Normal;
    TIMConversation conversation;
    /** What the SDK logs of a sent message: its id and sequence number. */
    public String msg = "";

    public TIMMessage() {
    }

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public long getElementCount() {
        return elems.size();
    }

    public TIMConversation getConversation() {
        return conversation != null ? conversation : new TIMConversation("", TIMConversationType.Invalid, "");
    }

    public String getMsgId() {
        return msgId;
    }

    public long getSeq() {
        return seq;
    }

    public long getRand() {
        return rand;
    }

    public long timestamp() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isPeerReaded() {
        return peerReaded;
    }

    public String getSender() {
        return sender;
    }

    public TIMUserProfile getSenderProfile() {
        return sender.isEmpty() ? null : new TIMUserProfile(sender);
    }

    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return conversation != null && conversation.getType() == TIMConversationType.Group && !sender.isEmpty()
                ? new TIMGroupMemberInfo(sender) : null;
    }

    public String getCustomStr() {
        return customStr;
    }

    public void setCustomStr(String customStr) {
        this.customStr = customStr == null ? "" : customStr;
    }

    public void setCustomInt(int customInt) {
        this.customInt = customInt;
    }

    public void setPriority(TIMMessagePriority priority) {
        this.priority = priority;
    }

    /** Deletes the message from its conversation's store. */
    public boolean remove() {
        if (conversation == null) {
            return false;
        }
        boolean removed = conversation.removeMessage(this);
        if (removed) {
            status = TIMMessageStatus.HasDeleted;
        }
        return removed;
    }

    /** Marks this message as sent by {@code from} in {@code conv}. */
    void stamp(TIMConversation conv, String from) {
        conversation = conv;
        sender = from;
        self = true;
        read = true;
        timestamp = System.currentTimeMillis() / 1000;
        for (TIMElem e : elems) {
            e.onSend();
        }
        msg = "msgId=" + msgId + " seq=" + seq + " elems=" + elems.size();
    }

    /** The receiver's copy of this message, kept in the receiver's conversation. */
    TIMMessage copyFor(TIMConversation conv) {
        TIMMessage m = new TIMMessage();
        m.elems.addAll(elems);
        m.msgId = msgId;
        m.seq = seq;
        m.rand = rand;
        m.timestamp = timestamp;
        m.sender = sender;
        m.self = false;
        m.read = false;
        m.status = TIMMessageStatus.SendSucc;
        m.customStr = customStr;
        m.customInt = customInt;
        m.priority = priority;
        m.conversation = conv;
        m.msg = msg;
        return m;
    }
}
