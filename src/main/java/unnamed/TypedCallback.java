/*
 * Generic callback where both completion and error carry a message and typed data.
 */
package unnamed;

public interface TypedCallback<T> {
    void onComplete(String msg, T data);

    void onError(int code, String msg, T data);
}
