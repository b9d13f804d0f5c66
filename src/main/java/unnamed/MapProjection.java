package unnamed;

/**
 * The map view's projection state handed out by MapViewDelegate.getProjection2; it adds no
 * members of its own.
 */
public class MapProjection {
}
