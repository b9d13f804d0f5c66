/*
 * Wraps a list of wish-list gifts, stored as given in the public labels field.
 */
package unnamed;

import java.util.List;

public class TagListHolder {

    public TagListHolder(List<WishlistResponse.WishGift> labels) {
        this.labels = labels;
    }

    public List<WishlistResponse.WishGift> labels;
}
