/*
 * Reports plain success, or a log, an error code and data.
 */
package unnamed;

/**
 * 连麦状态回调接口
 */
public interface  LinkCallback {

    void onSuccess();

    void onError(String log, int errorCode, String data);

}
