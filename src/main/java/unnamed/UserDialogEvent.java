package unnamed;

/** Action between the gift dialog and the live room dialogs, with the prop data some actions carry. */
public class UserDialogEvent {
    private String action;
    private int showNum;
    private String name;
    private String url;
    private int count;
    private int index;

    public UserDialogEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }
}
