/*
 * Single callback with an int result and an untyped value.
 */
package unnamed;

public interface ValueCallback2 {
    void onValue(int result, Object value);
}
