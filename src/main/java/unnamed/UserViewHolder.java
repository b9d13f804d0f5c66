package unnamed;

import android.view.ViewGroup;

/**
 * A user row of the marriage square: the user list row of {@link ItemCollectInfoViewHolder}
 * (avatar, name, distance, age, height, work, memo), made for the list of the given type.
 */
public class UserViewHolder extends ItemCollectInfoViewHolder {

    /** The kind of list the row is in. */
    public final String type;

    public UserViewHolder(ViewGroup parent, String type) {
        super(parent);
        this.type = type;
    }
}
