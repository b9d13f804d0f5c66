package unnamed;

/**
 * Pairs the ordered overlay delegate with display order and z-index.
 */
public interface OrderedOverlay extends OrderedOverlayDelegate,Orderable{

}
