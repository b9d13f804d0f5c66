package unnamed;

/**
 * A user recently chatted with, as the recent-chat list shows it.
 */
public class ChatUser {
    public String user_id;
    public String user_nickname;
    public String headpho;
}
