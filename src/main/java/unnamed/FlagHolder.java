/*
 * Carries one public boolean flag; the constructor argument always replaces its default true.
 */
package unnamed;

public class FlagHolder {
    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean enabled = true;
}
