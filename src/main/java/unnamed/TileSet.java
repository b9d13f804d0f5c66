/*
 * Synchronized TileInfo list that rejects duplicates, as judged by contains, on add; addTile
 * reports whether the tile was inserted.
 */
package unnamed;

final class TileSet extends ItemList<TileInfo> {

	final synchronized void removeTile(TileInfo tile) {		
		this.remove(tile);
	}
	final synchronized boolean addTile(TileInfo tile) {
		if (this.contains(tile)) {
			return false;
		} else {
			this.addItem(tile);
			return true;
		}
	}
}
