package unnamed;

/**
 * Adds draw and isReady to the painter delegate contract.
 */
public interface TileOverlayPainter extends TileOverlayPainterDelegate,OverlayDrawable{
	
}
