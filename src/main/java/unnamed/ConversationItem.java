package unnamed;

public class ConversationItem {
    private String name;
    private int avatarRes;
    private String lastMessage;
    private String time;
    private long unreadNum;

    public String getName() {
        return name;
    }

    public int getAvatarRes() {
        return avatarRes;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getTime() {
        return time;
    }

    public long getUnreadNum() {
        return unreadNum;
    }

}
