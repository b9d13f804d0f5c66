/*
 * Item description for an icon. src holds the drawable resource that ImageItemView shows.
 */
package unnamed;

public class ImageBarItem extends BarItem {
    public int src;

    public ImageBarItem() {
        super();
    }
}
