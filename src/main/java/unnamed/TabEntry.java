/*
 * Supplies a tab's title and its selected and unselected icons to anything that takes a TabEntity,
 * returning the values passed to the constructor.
 */
package unnamed;

public class TabEntry implements TabEntity {
    public String title;
    /**
     * The fields are public, so a direct change is seen by the next getter call.
     */
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntry(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
