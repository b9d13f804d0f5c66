/*
 * Receives an ImMessage together with two strings, passed as method and value.
 */
package unnamed;

public interface DataCallback {
    void onResult(ImMessage message, String method, String value);
}
