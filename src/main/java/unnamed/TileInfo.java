package unnamed;

/**
 * One map tile of a tile overlay: its grid position and the index of its bitmap in the overlay.
 */
class TileInfo {
    int index;
    int x;
    int y;
}
