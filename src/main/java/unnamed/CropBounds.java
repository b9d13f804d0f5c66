package unnamed;

/**
 * The content rectangle that BitmapUtils3.findContentBounds finds in a bitmap: x1..x2 across and
 * y1..y2 down, in pixels; a side that was never found stays -1.
 */
public class CropBounds {
    public final int x1;
    public final int x2;
    public final int y1;
    public final int y2;

    public CropBounds(int x1, int x2, int y1, int y2) {
        this.x1 = x1;
        this.x2 = x2;
        this.y1 = y1;
        this.y2 = y2;
    }
}
