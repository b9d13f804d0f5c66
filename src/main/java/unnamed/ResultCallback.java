package unnamed;

/**
 * A LoadCallback whose callers override only the parts they need: onSuccess / onFail for an API
 * result, or handleResult for a plain notification.
 */
public interface ResultCallback<T> extends LoadCallback<T> {
    /**
     * 通知返回结果
     * @param result 调用结果
     * @param data 数据
     * @param from 来自哪里的通知
     */
    default void handleResult(int result, Object data, Object from) {
    }

    @Override
    default void onFail(int code, String msg) {
    }

    @Override
    default void onSuccess(T data) {
    }
}
