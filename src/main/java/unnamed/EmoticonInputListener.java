package unnamed;

/**
 * Emoticon keyboard click listener under the name the share and live-room screens use; the
 * click may be taken as onEmoticonClick or onInputEvent.
 */
public abstract class EmoticonInputListener extends EmoticonClickListener {

    @Override
    public void onItemClick(Object o, int actionType, boolean isDelBtn) {
        onInputEvent(o, actionType, isDelBtn);
    }

    public void onInputEvent(Object o, int actionType, boolean isDelBtn) {
    }
}
