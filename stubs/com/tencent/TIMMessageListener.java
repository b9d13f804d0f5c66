// Stand-in for the old Tencent IM SDK (com.tencent.TIMMessageListener): receives messages addressed to the logged-in user.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    /** @return true when the messages are consumed and later listeners are not called */
    boolean onNewMessages(List<TIMMessage> msgs);
}
