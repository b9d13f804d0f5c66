/*
 * Callback reporting an operation's success, progress with a text tip, or failure message.
 */
package unnamed;

public interface ResultListener {
    void onSuccess();
    void onProgress(int progress,String tip);
    void onFailure(String errorMsg);

}
