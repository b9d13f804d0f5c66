package unnamed;

public class MediaUrlInfo {
    public String smallUrl;
    public String url;
    public long msgTimestamp;

}
