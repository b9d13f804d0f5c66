package unnamed;

/** Told by the title bar when one of its items is tapped, by slot. */
public interface TitleBarCallback {
    /** The first left item (the back button); longClick is true for a long press. */
    void left_1_click(boolean longClick);

    void left_2_click();

    void center_click();

    void right_1_click();

    void right_2_click();

    void right_3_click();
}
