package unnamed;

/** How long a cached gift list ("last_gift_time") is used before it is fetched again, in ms. */
public class CacheConfig {
    public static final long GIFT_CACHE_MILLIS = 30 * 60 * 1000L;
    public static final long GIFT_INTERVAL = GIFT_CACHE_MILLIS;
    public static final long CACHE_INTERVAL = GIFT_CACHE_MILLIS;
}
