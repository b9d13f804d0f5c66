package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list that can be walked while another thread adds or removes items, as the tile layer draws
 * its tiles while they load.
 */
class ItemList<T> extends CopyOnWriteArrayList<T> {

	void addItem(T item) {
		add(item);
	}
}
