/*
 * Holds one boolean set at construction, read back through getValue.
 */
package unnamed;

public class BooleanValueHolderW {
    boolean value ;

    public BooleanValueHolderW(boolean value) {
        this.value = value;
    }
    public boolean getValue() {
        return value;
    }
}
