package unnamed;

/** A friend was picked in the friend chooser. */
public class SelectUserEvent {
    public String userId;
    public String nickname;
    public String headpho;

    public SelectUserEvent(String userId, String nickname, String headpho) {
        this.userId = userId;
        this.nickname = nickname;
        this.headpho = headpho;
    }
}
