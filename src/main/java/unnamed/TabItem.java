/*
 * Holds one tab's key, texts and selected and unselected icon ids, with a getter and setter for
 * each. key, title, detail and extra are also public fields, so they can be changed without the
 * setters.
 */
package unnamed;

public class TabItem {

    public String key;
    public String title;
    public String detail;
    public String extra;
    private String subtitle;
    private String description;
    /**
     * Both icons are kept as the int values the caller passes and are returned unchanged by the
     * getters; nothing here loads or checks them.
     */
    private int selectedIcon;
    private int unselectedIcon;

    /**
     * The eight-argument constructor takes detail and extra last, after the two icon ints.
     */
    public TabItem(String key, String title, String subtitle, String description, int selectedIcon, int unselectedIcon, String detail, String extra) {
        this.key   = key;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        this.detail= detail;
        this.extra= extra;
    }

    /**
     * The six-argument constructor leaves detail and extra null, so readers of getDetail and
     * getExtra must handle null.
     */
    public TabItem(String key, String title, String subtitle, String description, int selectedIcon, int unselectedIcon) {
        this.key   = key;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public int getUnselectedIcon() {
        return unselectedIcon;
    }

    public void setUnselectedIcon(int unselectedIcon) {
        this.unselectedIcon = unselectedIcon;
    }
}
