// Stand-in for the old Tencent IM SDK (com.tencent.TIMElem): one part of a message.
package com.tencent;

public abstract class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }

    /** Called when the message holding this element is sent; media elements get their id here. */
    void onSend() {
    }
}
