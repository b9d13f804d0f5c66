package unnamed;

import android.content.Context;

import com.mm.michat.liveroom.model.ChatEntity;

import java.util.List;

/**
 * The chat list of a live room under the name the room screens use: the LiveChatAdapter, with the
 * rooms' names for adding, replacing, text size and taps.
 */
public class ChatAdapter2 extends LiveChatAdapter {

    public ChatAdapter2(Context context, List<ChatEntity> data, boolean showHead) {
        super(context, data, showHead);
    }

    public void addItem(ChatEntity entity) {
        addData(entity);
    }

    public void replaceAll(List<ChatEntity> entities) {
        setNewData(entities);
    }

    public void setFontSize(float size) {
        setTextSize(size);
    }

    public void setOnChatClickListener(unnamed.ItemClickListener<ChatEntity> listener) {
        setClickListener(listener);
    }

    public void setOnChatItemClickListener(unnamed.ItemClickListener<ChatEntity> listener) {
        setClickListener(listener);
    }
}
