package unnamed;

/** The same grid spacing as {@link GridSpacingItemDecoration}, under the name some screens use. */
public class GridSpaceDecoration extends GridSpacingItemDecoration {

    public GridSpaceDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
