package unnamed;

/**
 * Nickname, avatar and pinned flag of a user, read from the cached user-info JSON.
 */
public class UserBriefInfo {
    public String nickname;
    public String headpho;
    public String istop;

    public UserBriefInfo() {
    }
}
