package unnamed;

/** A marriage-square action finished; url is where to go next, if any. */
public class ActionEvent {
    public boolean finish;
    public String url;

    public ActionEvent(boolean finish) {
        this.finish = finish;
    }

    public ActionEvent(boolean finish, String url) {
        this.finish = finish;
        this.url = url;
    }
}
