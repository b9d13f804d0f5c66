/*
 * Paints one tile layer onto a Canvas: for each tile with a non-negative index it fetches the
 * cached bitmap, converts the tile's grid position to world and then screen coordinates through
 * the shared TileProjection, and draws a tileSize square there. Showing or hiding the layer is
 * passed to the host, and hiding also empties the bitmap cache. Equality, hashing and toString
 * rest on layerId alone. clear tears down the host, detaches the cache from the loader and empties
 * the cache and tile list, so mapDelegate, layerPainter, overlayLayer and tiles must all be set
 * first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.amap.api.maps2d.model.TileProvider;

final class TileLayer extends Layer {
	private String tag = "LayerPropertys";
	public String layerId = "";
	public int maxZoom = 19;
	public int minZoom = 3;	
	public boolean enabled = true;
	private boolean visible = false;
	public boolean fadeIn = false;
	public boolean fading = false;
	public boolean cacheEnabled = true;
	public long lastUpdated = 0L;
	public TileSource tileSource = null;
	TileProvider tileProvider = null;
	public int index = -1;
	public String name = "";
	TileBitmapCache overlayLayer = null;
	TileLoader layerPainter = null;
	ItemList<TileInfo> tiles = null;
	TileProjection projection;
	public TileLayer(TileProjection projection) {
		this.projection = projection;
	}
	final void setVisible(boolean visible) {
		this.visible = visible;
		if (visible) {
			mapDelegate.show();	
		} else {
			this.overlayLayer.clear();
			mapDelegate.hide();
		}
	}

	final boolean isVisible() {
		return visible;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof TileLayer))
			return false;
		TileLayer td = (TileLayer) other;
		return this.layerId.equals(td.layerId);
	}

	@Override
	public final int hashCode() {
		return this.layerId.hashCode();
	}

	@Override
	public final String toString() {
		return this.layerId;
	}
	@Override
	protected final void draw(Canvas canvas) {
		try {
			if (this.tiles == null) {
				return;
			}
			for (TileInfo tile : this.tiles) {
				if (tile != null) {
					if (tile.index < 0) {
						if (this.enabled) {
						}
						continue;
					}
					Bitmap bitmap = this.overlayLayer.getBitmap(tile.index);
					TileProjection projection = this.projection;
					int tileX = tile.x;
					int tileY = tile.y;
					// World position of the tile; the vertical origin depends on the projection's y mode
					double worldY = 0.0;
					double worldX = tileX * projection.tileSize * projection.scale + projection.originX;
					// Example: with tileSize 256, scale 1 and originX 0, tile x 2 gives worldX
					// 512; in yMode 0 with originY 1000, tile y 1 gives worldY 744.
					if (projection.yMode == 0) {
						worldY = projection.originY - tileY * projection.tileSize * projection.scale;
					} else if (projection.yMode == 1) {
						// Mode 1 measures from row y+1; any other yMode leaves worldY at 0.
						tileY++;
						worldY = tileY * projection.tileSize * projection.scale;
					}
					PointF tilePoint = TileProjection.toScreenPoint(new MapPoint(worldY, worldX, false), projection.mapCenter, projection.viewCenter, projection.scale);
					if (bitmap != null && tilePoint != null) {
						float maxx = tilePoint.x + this.projection.tileSize;
						float maxy = tilePoint.y + this.projection.tileSize;
						RectF rectF = new RectF(tilePoint.x, tilePoint.y, maxx,maxy);
						canvas.drawBitmap(bitmap,null,rectF,null);
					}
				}
			}
		} catch (Throwable e) {
			// Any Throwable ends the loop, so the remaining tiles are skipped for this frame and
			// the error is only logged.
			ErrorLogger.log(e, tag, "drawLayer");
		}
	}
	@Override
	protected final void clear() {
		this.mapDelegate.destroy();
		this.layerPainter.setBitmapCache((TileBitmapCache)null);
		this.overlayLayer.clear();
		this.tiles.clear();
	}
}
