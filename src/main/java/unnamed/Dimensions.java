package unnamed;

/** A width and a height in pixels, e.g. a view's size after BitmapUtils3.computeScaledSize. */
public class Dimensions {
    public int width;
    public int height;
}
