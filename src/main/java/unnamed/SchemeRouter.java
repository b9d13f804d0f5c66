package unnamed;

import android.content.Context;

import com.mm.michat.app.MiChatApplication;

/**
 * Sorts a menu or banner link by its scheme for ActivityLauncher.handleLink: 1 = "action://name",
 * an app screen started by the intent action "&lt;package&gt;.intent.action.name"; 2 = a web page
 * ("web://", "http://", "https://"); 3 = "goto://", a page opened outside the app; 4 = anything
 * else ("in://..."), handled by DeepLinkRouter.
 */
public class SchemeRouter {

    public static final String ACTION_SCHEME = "action://";

    public static int resolveType(String link) {
        if (link == null) {
            return 4;
        }
        if (link.startsWith(ACTION_SCHEME)) {
            return 1;
        }
        if (link.startsWith("web://") || link.startsWith("http://") || link.startsWith("https://")) {
            return 2;
        }
        if (link.startsWith("goto://")) {
            return 3;
        }
        return 4;
    }

    public static int resolve(String link) {
        return resolveType(link);
    }

    public static int getLinkType(String link) {
        return resolveType(link);
    }

    public static int parseScheme(String link) {
        return resolveType(link);
    }

    public static int parseLinkType(String link) {
        return resolveType(link);
    }

    public static int parse(String link) {
        return resolveType(link);
    }

    public static int getSchemeType(String link) {
        return resolveType(link);
    }

    /** The intent action of an "action://name" link. */
    public static String toIntentAction(String link) {
        String name = link == null ? "" : link;
        if (name.startsWith(ACTION_SCHEME)) {
            name = name.substring(ACTION_SCHEME.length());
        }
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return MiChatApplication.getInstance().getPackageName() + ".intent.action." + name;
    }

    /** The address a web view loads for a link: "web://" becomes "http://", "goto://" is dropped. */
    public static String resolveScheme(String link) {
        if (link == null) {
            return "";
        }
        if (link.startsWith("web://")) {
            return "http://" + link.substring("web://".length());
        }
        if (link.startsWith("goto://")) {
            return link.substring("goto://".length());
        }
        return link;
    }

    /** Opens a link that is no web address, as the in-app router does. */
    public static void handleUri(String link, Context context) {
        DeepLinkRouter.handleUri(link, context);
    }
}
