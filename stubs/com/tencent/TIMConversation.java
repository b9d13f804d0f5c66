// Stand-in for the old Tencent IM SDK (com.tencent.TIMConversation): one user's conversation with a peer or a group,
// holding its messages in the in-process IM store kept by TIMManager.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final String owner;
    private final TIMConversationType type;
    private final String peer;
    /** Oldest first. */
    final List<TIMMessage> messages = new ArrayList<>();
    private TIMMessageDraft draft;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner == null ? "" : owner;
        this.type = type;
        this.peer = peer == null ? "" : peer;
    }

    String getOwner() {
        return owner;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMManager.getInstance().send(this, msg, cb, true);
    }

    /** Sent only to a receiver that is online; kept nowhere. */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMManager.getInstance().send(this, msg, cb, false);
    }

    /** Up to {@code count} messages older than {@code last} (all when null), newest first. */
    public void getMessage(int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> cb) {
        final List<TIMMessage> out = new ArrayList<>();
        synchronized (TIMManager.LOCK) {
            int end = messages.size();
            if (last != null) {
                end = indexOf(last);
                if (end < 0) end = messages.size();
            }
            for (int i = end - 1; i >= 0 && out.size() < count; i--) {
                out.add(messages.get(i));
            }
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(out);
            }
        });
    }

    /** The newest {@code count} messages, newest first. */
    public List<TIMMessage> getLastMsgs(long count) {
        List<TIMMessage> out = new ArrayList<>();
        synchronized (TIMManager.LOCK) {
            for (int i = messages.size() - 1; i >= 0 && out.size() < count; i--) {
                out.add(messages.get(i));
            }
        }
        return out;
    }

    public void findMessages(List<TIMMessageLocator> locators, final TIMValueCallBack<List<TIMMessage>> cb) {
        final List<TIMMessage> out = new ArrayList<>();
        synchronized (TIMManager.LOCK) {
            if (locators != null) {
                for (TIMMessageLocator l : locators) {
                    for (TIMMessage m : messages) {
                        if (l != null && l.matches(m)) {
                            out.add(m);
                            break;
                        }
                    }
                }
            }
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(out);
            }
        });
    }

    public long getUnreadMessageNum() {
        long n = 0;
        synchronized (TIMManager.LOCK) {
            for (TIMMessage m : messages) {
                if (!m.isSelf() && !m.read) n++;
            }
        }
        return n;
    }

    /** Marks every message read and, with read receipts on, tells the peer. */
    public void setReadMessage() {
        TIMManager.getInstance().markRead(this, null);
    }

    /** Marks the messages up to {@code last} read (all when null). */
    public void setReadMessage(TIMMessage last) {
        TIMManager.getInstance().markRead(this, last);
    }

    int indexOfMessage(TIMMessage m) {
        return indexOf(m);
    }

    public void deleteLocalMessage(final TIMCallBack cb) {
        synchronized (TIMManager.LOCK) {
            for (TIMMessage m : messages) {
                m.status = TIMMessageStatus.HasDeleted;
            }
            messages.clear();
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) cb.onSuccess();
            }
        });
    }

    public void setDraft(TIMMessageDraft draft) {
        this.draft = draft;
    }

    void add(TIMMessage m) {
        synchronized (TIMManager.LOCK) {
            messages.add(m);
        }
    }

    boolean removeMessage(TIMMessage m) {
        synchronized (TIMManager.LOCK) {
            int i = indexOf(m);
            if (i < 0) return false;
            messages.remove(i);
            return true;
        }
    }


    private int indexOf(TIMMessage m) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i) == m) return i;
        }
        for (int i = 0; i < messages.size(); i++) {
            TIMMessage x = messages.get(i);
            if (x.getMsgId().equals(m.getMsgId()) && x.isSelf() == m.isSelf()) return i;
        }
        return -1;
    }
}
