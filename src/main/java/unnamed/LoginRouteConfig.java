package unnamed;

/**
 * Package and entry activity of another app that asked for a WeChat login through this one; when
 * both are set the result is sent there, otherwise it goes back as this screen's result.
 */
public class LoginRouteConfig {
    public static String packageName;
    public static String className;
}
