package unnamed;

import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * The bitmaps of a tile layer's tiles, by the tile's index (TileInfo.index); clear() recycles and
 * drops them all.
 */
class TileBitmapCache {

    private final SparseArray<Bitmap> bitmaps = new SparseArray<>();

    synchronized Bitmap getBitmap(int index) {
        Bitmap bitmap = bitmaps.get(index);
        return bitmap == null || bitmap.isRecycled() ? null : bitmap;
    }

    synchronized void clear() {
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.valueAt(i);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmaps.clear();
    }
}
