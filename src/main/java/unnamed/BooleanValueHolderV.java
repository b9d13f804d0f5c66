/*
 * Holds one boolean set at construction, read back through getValue.
 */
package unnamed;

public class BooleanValueHolderV {
    boolean value ;

    public BooleanValueHolderV(boolean value) {
        this.value = value;
    }
    public boolean getValue() {
        return value;
    }
}
