package unnamed;

/**
 * Loads a tile layer's tile bitmaps into the layer's bitmap cache; a layer that is cleared
 * detaches it with setBitmapCache(null).
 */
class TileLoader {
	private TileBitmapCache bitmapCache;

	void setBitmapCache(TileBitmapCache bitmapCache) {
		this.bitmapCache = bitmapCache;
	}
}
