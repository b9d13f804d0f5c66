package unnamed;

/**
 * Combines tile overlay delegate operations with drawing and readiness checks.
 */
public interface TileOverlay extends TileOverlayDelegate, OverlayDrawable{

}
