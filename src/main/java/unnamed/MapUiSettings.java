package unnamed;

/**
 * The map view's UI settings state handed out by MapViewDelegate.getUiSettings2; it adds no
 * members of its own.
 */
public class MapUiSettings {
}
