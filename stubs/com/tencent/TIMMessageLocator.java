// Stand-in for the old Tencent IM SDK (com.tencent.TIMMessageLocator): identifies a stored message.
package com.tencent;

public class TIMMessageLocator {
    long seq;
    long rand;
    long timestamp;
    boolean self;

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public void setRand(long rand) {
        this.rand = rand;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    boolean matches(TIMMessage m) {
        return m.getSeq() == seq && m.getRand() == rand && m.timestamp() == timestamp && m.isSelf() == self;
    }
}
