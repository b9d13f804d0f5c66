/*
 * Lazily creates one shared InstanceHolder on the first getInstance call, then returns it.
 */
package unnamed;

public class InstanceHolder {

    public static InstanceHolder instance;

    public static InstanceHolder getInstance() {
        if (instance == null) {
            instance = new InstanceHolder();
        }
        return instance;
    }

}
