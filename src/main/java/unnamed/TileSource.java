package unnamed;

/**
 * Where a tile layer's tiles come from (TileLayer.tileSource); it adds no members of its own.
 */
public class TileSource {
}
