package unnamed;

/**
 * User list request and reply of the marriage square: the recommend list's location, paging and
 * user fields, plus the page number, the header banner (image and link), the list status and the
 * cache key of the header image.
 */
public class ListPayload extends RecommendResult {
    public String page;
    public String img;
    public String link;
    public int listStatus;
    public String cacheKey;
}
