/*
 * Generic callback for a MessageVideoBean: an error with code and message, or a typed success
 * result.
 */
package unnamed;

import com.mm.michat.chat.bean.MessageVideoBean;

public interface VideoCallback<T> {
    void onVideoError(int code, String msg, MessageVideoBean video);

    void onVideoSuccess(T result, MessageVideoBean video);
}
