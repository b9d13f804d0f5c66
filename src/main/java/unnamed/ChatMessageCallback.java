/*
 * Reports a ChatMessage on success, or an error id and message.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;

public interface ChatMessageCallback {

    void onSuccess(ChatMessage data);

    void onFail(int errorId, String errorMessage);
}
