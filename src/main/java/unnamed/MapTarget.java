package unnamed;

/**
 * A target position in map coordinates that a scroll or move of the map view heads for
 * (MapViewDelegate.scrollTo, moveTo) or that an overlay is anchored to (Overlay.getOptions).
 */
public final class MapTarget {
	double x;
	double y;

	public MapTarget() {

	}
}
