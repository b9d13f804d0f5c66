package unnamed;

/**
 * A picked picture or video of a new trend: its local url, its label and whether it is checked.
 */
public class UrlItem {
    public String label;
    public String url;
    public boolean checked;

    public UrlItem() {
    }
}
