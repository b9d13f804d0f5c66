package unnamed;

import android.graphics.PointF;

/**
 * How a tile layer maps its tile grid onto the screen: tiles are tileSize pixels wide, scale is map
 * units per pixel, originX/originY the world position of the grid origin, and yMode the row order
 * (0: rows counted down from originY, 1: rows counted up from 0). mapCenter is the world point
 * shown at the screen point viewCenter.
 */
final class TileProjection {
	int tileSize = 256;
	double scale = 1.0;
	int yMode = 0;
	double originX;
	double originY;
	MapPoint mapCenter;
	PointF viewCenter;

	/**
	 * The screen point of a world point; world y grows upwards, screen y downwards. Null when
	 * any argument is missing or scale is not positive.
	 */
	static PointF toScreenPoint(MapPoint point, MapPoint mapCenter, PointF viewCenter, double scale) {
		if (point == null || mapCenter == null || viewCenter == null || scale <= 0) {
			return null;
		}
		float x = (float) (viewCenter.x + (point.x - mapCenter.x) / scale);
		float y = (float) (viewCenter.y - (point.y - mapCenter.y) / scale);
		return new PointF(x, y);
	}
}
