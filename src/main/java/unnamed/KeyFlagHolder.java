/*
 * Pairs a string key with a boolean flag in two public, mutable fields.
 */
package unnamed;

public class KeyFlagHolder {
    public KeyFlagHolder(String key, boolean flag) {
        this.key = key;
        this.flag = flag;
    }

    public boolean flag;
    public String key;
}
