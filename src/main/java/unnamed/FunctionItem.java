package unnamed;

/**
 * One entry of a function grid (chat "more" panel, picture panel): its icon resource and its name.
 */
public class FunctionItem {
    public int icon;
    public String name;

    public FunctionItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
