package unnamed;

/**
 * Result of a request of the follow services: onSuccess with the data, onFail with the error code
 * and message.
 */
public abstract class ReqCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onFail(int code, String msg);
}
