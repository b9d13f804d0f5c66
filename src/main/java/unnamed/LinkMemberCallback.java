/*
 * Delivers a LinkMemberInfo, or a log, an error code and data.
 */
package unnamed;

import com.mm.michat.zego.model.LinkMemberInfo;

/**
 * 连麦请求回调接口
 */
public interface  LinkMemberCallback {

    void onSuccess(LinkMemberInfo data);

    void onError(String log, int errorCode, String data);
}
