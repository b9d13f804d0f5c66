/*
 * Contract for objects ranked by a display order and a z-index value.
 */
package unnamed;

public interface Orderable {
	int getDisplayOrder();
	float getZIndex();
	void setDisplayOrder(int i);
}
