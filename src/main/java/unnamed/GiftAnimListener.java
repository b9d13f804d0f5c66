package unnamed;

/** An item of the gift animation queue was bound. */
public interface GiftAnimListener {
    void onItemBound(int position, Object item);
}
