/*
 * Holds an item id, its selected flag and a position, none of which change after construction. A
 * nested holder carries a bare position.
 */
package unnamed;

public class ListItem {
    private String id;
    private boolean selected;
    private int position;

    public ListItem(String id, boolean selected, int position) {
        this.id = id;
        this.selected = selected;
        this.position = position;
    }

    /**
     * Position keeps its default of 0 with this constructor, so getPosition returns 0.
     */
    public ListItem(String id, boolean selected) {
        this.id = id;
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public String getId() {
        return this.id;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public static class ItemPosition {
        int position;

        public ItemPosition(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }
}
