/*
 * Callback for each batch of incoming TIMMessage objects and for errors reported as a code plus
 * text.
 */
package unnamed;

import com.tencent.TIMMessage;

import java.util.List;

public interface ImMessageListener {
    void onNewMessages(List<TIMMessage> messages);

    void onError(int i, String s);
}
