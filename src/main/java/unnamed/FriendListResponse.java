package unnamed;

import java.util.List;

/**
 * Page of a friend/follow/fan list: the request's type, page and lasttime go out with the call, and
 * the users of the page come back in alldataList.
 */
public class FriendListResponse {
    public String type;
    public int pagenum;
    public long lasttime;
    public List<UserInfo2> alldataList;
}
