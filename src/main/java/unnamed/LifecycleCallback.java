/*
 * Two no-argument notifications, start and complete, with nothing returned.
 */
package unnamed;

public interface LifecycleCallback {
    void start();

    void complete();
}
