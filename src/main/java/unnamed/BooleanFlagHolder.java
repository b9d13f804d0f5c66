/*
 * Read-only boolean holder: false from the no-argument constructor, otherwise the given value,
 * read through isEnabled.
 */
package unnamed;

public class BooleanFlagHolder {

    private boolean enabled = false;

    public BooleanFlagHolder() {
    }

    public BooleanFlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
