package unnamed;

/** Refresh period of the live and blind-date lists, in ms; HomeActivity sets it from the system parameters. */
public class LiveConfig {
    public static long liveListRefreshMillis = 60 * 1000L;
}
