/*
 * Marker type with no state and a constructor that does nothing.
 */
package unnamed;

public class PlaceholderMarker {
    public PlaceholderMarker(){
        
    }
}
