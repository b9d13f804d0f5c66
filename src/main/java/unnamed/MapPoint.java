package unnamed;

/**
 * A point in world (map) coordinates, y before x as the tile layer passes them. The flag is kept
 * with the point for its creator.
 */
final class MapPoint {
	final double y;
	final double x;
	final boolean flag;

	MapPoint(double y, double x, boolean flag) {
		this.y = y;
		this.x = x;
		this.flag = flag;
	}
}
