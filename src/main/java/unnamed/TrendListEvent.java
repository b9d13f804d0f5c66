package unnamed;

/** A trend of the list changed: action, its position, its user and the new like/follow state. */
public class TrendListEvent {
    private String action;
    private int position;
    private String user_id;
    private boolean up;
    private String follow;

    public String getAction() {
        return action;
    }

    public int getPosition() {
        return position;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isUp() {
        return up;
    }

    public String getFollow() {
        return follow;
    }
}
