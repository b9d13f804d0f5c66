package unnamed;

/**
 * Adds draw and isReady to the renderer delegate contract.
 */
public interface TileOverlayRenderer extends TileOverlayRendererDelegate,OverlayDrawable{
	
}
