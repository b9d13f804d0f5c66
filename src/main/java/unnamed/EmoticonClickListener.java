package unnamed;

/**
 * Click on a cell of the emoticon keyboard: the emoticon entity, its action type
 * (ChatConstants.FIRST_TYPE for a text emoticon) and whether it was the delete key. Screens
 * override onEmoticonClick, or onItemClick under the name some of them use.
 */
public abstract class EmoticonClickListener {

    public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
        onItemClick(o, actionType, isDelBtn);
    }

    public void onItemClick(Object o, int actionType, boolean isDelBtn) {
    }
}
