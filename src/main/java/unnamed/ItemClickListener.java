package unnamed;

/** A tapped row of a list (e.g. a live-room chat line), handed back with its item. */
public interface ItemClickListener<T> {
    void onClick(T data);
}
