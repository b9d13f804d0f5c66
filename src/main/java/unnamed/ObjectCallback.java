/*
 * Single callback with an int result code and an untyped result object.
 */
package unnamed;

public interface ObjectCallback {
    void onCallback(int resultCode, Object resultObj);
}
