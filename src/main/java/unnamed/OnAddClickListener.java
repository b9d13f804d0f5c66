package unnamed;

/** The add cell of the picture grid was clicked. */
public interface OnAddClickListener {
    void onAddClick();
}
