/*
 * Delivers a StreamUpdateEntity, or a log, an error code and data.
 */
package unnamed;

import com.mm.michat.zego.model.StreamUpdateEntity;

/**
 * 流更新回调接口
 */
public interface  StreamUpdateCallback {

    void onSuccess(StreamUpdateEntity stream);

    void onError(String log, int errorCode, String data);

}
