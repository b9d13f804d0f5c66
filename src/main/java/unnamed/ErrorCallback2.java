/*
 * Callback for errors: a code change alone, or a code with its message.
 */
package unnamed;

/**
 * 异常回调
 */
public interface ErrorCallback2 {
    void onCodeChanged(int code);

    void onErrorReported(int code, String error);
}
