/*
 * Generic result callback: onFail gets an int and a message, onSuccess the typed data.
 */
package unnamed;

public interface LoadCallback<T> {
    void onFail(int retry, String msg);

    void onSuccess(T data);
}
