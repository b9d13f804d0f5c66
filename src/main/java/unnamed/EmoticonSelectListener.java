package unnamed;

/**
 * Emoticon keyboard click listener under the name the live private-letter screen uses; the click
 * arrives as onEmoticonSelected.
 */
public abstract class EmoticonSelectListener extends EmoticonClickListener {

    @Override
    public void onItemClick(Object o, int actionType, boolean isDelBtn) {
        onEmoticonSelected(o, actionType, isDelBtn);
    }

    public void onEmoticonSelected(Object o, int actionType, boolean isDelBtn) {
    }
}
