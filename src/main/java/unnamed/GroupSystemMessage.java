/*
 * Wraps a group system notification as a chat message whose preview is its first element
 * serialized to JSON with Gson, while saving and view binding do nothing.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMMessage;

/**
 * 群组系统通知消息
 */

public class GroupSystemMessage extends ChatMessage {

    public GroupSystemMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public String getPreviewText() {
        TIMGroupSystemElem elem = (TIMGroupSystemElem) message.getElement(0);
        Gson gson = new Gson();
        return gson.toJson(elem);
    }

    @Override
    public void save() {

    }

    @Override
    public void bindView(MessageActions.ActionListener listener, Context context) {
    }
}
