package unnamed;

/** Tab clicks of the tab layouts. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
