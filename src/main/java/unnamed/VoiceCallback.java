/*
 * Generic callback for a MessageVoiceBean: an error with an int and a source path, or typed
 * success.
 */
package unnamed;

import com.mm.michat.chat.bean.MessageVoiceBean;

public interface VoiceCallback<T> {
    void onVoiceError(int fileId, String srcPath, MessageVoiceBean voice);

    void onVoiceSuccess(T request, MessageVoiceBean voice);
}
