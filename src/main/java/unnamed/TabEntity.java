package unnamed;

/**
 * A tab of a tab layout: its title and the resource ids of its selected and unselected icons.
 */
public interface TabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
