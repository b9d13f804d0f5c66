/*
 * Non-generic callback: onSuccess carries no data, onFailed a code and a message.
 */
package unnamed;

public interface SimpleCallback {
    void onSuccess();

    void onFailed(int resultCode, String msg);
}
