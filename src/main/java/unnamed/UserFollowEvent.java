package unnamed;

/** The follow state ("Y"/"N") of the user of the short video list changed. */
public class UserFollowEvent {
    public String isfollow;
}
