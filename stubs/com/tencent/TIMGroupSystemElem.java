// Stand-in for the old Tencent IM SDK (com.tencent.TIMGroupSystemElem): a group system notice part.
package com.tencent;

public class TIMGroupSystemElem extends TIMElem {
    public TIMGroupSystemElem() {
        type = TIMElemType.GroupSystem;
    }
}
