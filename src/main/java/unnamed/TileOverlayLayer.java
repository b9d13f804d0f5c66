package unnamed;

/**
 * Joins layer delegate calls with the draw and isReady contract.
 */
public interface TileOverlayLayer extends TileOverlayLayerDelegate,OverlayDrawable{

}
