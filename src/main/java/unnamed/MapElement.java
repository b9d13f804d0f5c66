package unnamed;

/**
 * Adds nothing beyond MapElementDelegate.
 */
public interface MapElement extends MapElementDelegate{
	
}
