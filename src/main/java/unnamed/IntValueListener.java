/*
 * Callback that receives a new integer value.
 */
package unnamed;

public interface IntValueListener {
    void onValueChanged(int value);
}
