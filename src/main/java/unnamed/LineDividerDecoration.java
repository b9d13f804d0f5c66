package unnamed;

/** The same divider as {@link DividerDecoration}, under the name some screens use. */
public class LineDividerDecoration extends DividerDecoration {

    public LineDividerDecoration(int color, int height) {
        super(color, height);
    }

    public LineDividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        super(color, height, paddingLeft, paddingRight);
    }
}
