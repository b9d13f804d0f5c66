/*
 * Empty marker interface that several callbacks and the room view extend, giving them one common
 * type.
 */
package unnamed;

public interface LiveCallback {
}
