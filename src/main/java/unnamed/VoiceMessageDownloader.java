/*
 * Fetches the audio bytes of chat voice messages and writes each one to a new temporary audio
 * file, then passes that file's path to MessageSyncHelper.updateContent for the message. Messages
 * come in through the shared instance's addMessage, which keeps them in a static list. Downloads
 * run through asynchronous callbacks, and fetch or write failures are dropped without notifying
 * anyone.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.utils.FileUtil;
import com.tencent.TIMSoundElem;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音消息下载
 */
public class VoiceMessageDownloader {

    public static VoiceMessageDownloader instance;

    public static VoiceMessageDownloader getInstance() {
        if (instance == null)
            instance = new VoiceMessageDownloader();
        return instance;
    }

    public static List<ChatMessage> pendingMessages = new ArrayList<ChatMessage>();

    public void addMessage(ChatMessage message) {
        if (pendingMessages == null) return;
        pendingMessages.add(message);
        if (pendingMessages.size() == 0) return;
        // Each call starts a download for every message in the list, not only the one just added,
        // because the list is not emptied here.
        for (final ChatMessage chatMessage : pendingMessages) downloadVoice(chatMessage);
    }

    void downloadVoice(final ChatMessage chatMessage) {
        // Only messages that are also PlayCallback instances are fetched. The first element of the
        // wrapped message is cast to a sound element.
        if(chatMessage != null && chatMessage instanceof PlayCallback){
            final TIMSoundElem elem = (TIMSoundElem) chatMessage.getMessage().getElement(0);
             elem.getSound( new TIMValueCallBack<byte[]>() {
                @Override
                public void onError(int code, String desc) { }
                @Override
                public void onSuccess(byte[] data) {
                    try {
                        final File file = FileUtil.createTempFile(FileUtil.FileType.AUDIO);
                        String savePath = file.getPath();
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            fos.write(data);
                        } finally {
                            fos.close();
                        }
                        MessageSyncHelper.updateContent(chatMessage,savePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
