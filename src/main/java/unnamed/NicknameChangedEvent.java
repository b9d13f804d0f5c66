package unnamed;

/** The memo name of another user was changed. */
public class NicknameChangedEvent {
    private String nickname;

    public NicknameChangedEvent(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
