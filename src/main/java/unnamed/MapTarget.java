package unnamed;

/**
 * A target position in map coordinates that a scroll or move of the map view heads for
 * (MapViewDelegate.scrollTo, moveTo) or that an overlay is anchored to (Overlay.getOptions); it
 * adds no members of its own.
 */
public final class MapTarget {
}
