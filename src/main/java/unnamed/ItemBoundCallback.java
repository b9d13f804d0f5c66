/*
 * Declares one callback taking an int position and an untyped Object.
 */
package unnamed;

public interface ItemBoundCallback {
    void onItemBound(int position, Object adaptable);
}
