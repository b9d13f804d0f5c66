/*
 * Mutable static network settings shared process-wide: millisecond timeouts and two flags
 * defaulting off.
 */
package unnamed;

public class NetworkConfig {
    public static int connectTimeoutMs = 5000;
    public static int readTimeoutMs = 2000;
    public static boolean enableOptionA = false;
    public static boolean enableOptionB = false;
}
