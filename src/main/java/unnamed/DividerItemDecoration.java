package unnamed;

/** The same divider as {@link DividerDecoration}, under the name some screens use. */
public class DividerItemDecoration extends DividerDecoration {

    public DividerItemDecoration(int color, int height) {
        super(color, height);
    }

    public DividerItemDecoration(int color, int height, int paddingLeft, int paddingRight) {
        super(color, height, paddingLeft, paddingRight);
    }
}
