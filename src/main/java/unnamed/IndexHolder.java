/*
 * Wraps one int index in a public, mutable field.
 */
package unnamed;

public class IndexHolder {
    public IndexHolder(int index) {
        this.index = index;
    }

    public int index;
}
