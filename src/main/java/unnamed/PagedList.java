/*
 * Holds one page of UserInfo2 items together with its lasttime and pagenum values.
 */
package unnamed;

import java.util.List;

public class PagedList {
    public List<UserInfo2> items;
    public long lasttime;
    public int pagenum;
}
