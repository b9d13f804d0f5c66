/*
 * Two handlers, each taking one untyped object: a primary event and a secondary one.
 */
package unnamed;

public interface EventListener {
    void onPrimaryEvent(Object event);

    void onSecondaryEvent(Object msg);
}
