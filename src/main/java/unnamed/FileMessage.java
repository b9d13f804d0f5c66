package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.TIMMessage;

/**
 * 文件消息: a file message received; it shows as its summary text.
 */
public class FileMessage extends ChatMessage {

    public FileMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void bindView(MessageActions.ActionListener holder, Context context) {
        clearContent(holder);
        TextView textView = new TextView(MiChatApplication.getInstance());
        textView.setText(getPreviewText());
        fillBaseView(holder).addView(textView);
        updateSendStatus(holder);
    }

    @Override
    public String getPreviewText() {
        return "[文件]";
    }

    @Override
    public void save() {
    }
}
