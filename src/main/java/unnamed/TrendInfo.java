package unnamed;

/**
 * The answer of publishing a trend: the new trend's id and its time.
 */
public class TrendInfo {
    public String trendid;
    public String dateline;
}
