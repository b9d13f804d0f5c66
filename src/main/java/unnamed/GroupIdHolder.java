/*
 * Holds one group id string; the constructor overwrites the empty default, even with null.
 */
package unnamed;

/**
 * 直播ID持有者
 */
public class GroupIdHolder {

    public String groupId = "";

    public GroupIdHolder(String gid) {
        this.groupId = gid;
    }
}
