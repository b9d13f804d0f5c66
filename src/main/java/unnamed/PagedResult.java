/*
 * Plain data holder for one page of UserInfo2 items with paging metadata.
 */
package unnamed;

import java.util.List;

public class PagedResult {

    public String type;
    public String label;
    public int pageIndex;
    public List<UserInfo2> items;
    public long timestamp;
    public int total;
}
