package unnamed;

import android.util.Log;

public class LogUtils {

    public static void logLongMessage(String tag, String message) {
        // The chunk size shrinks as the tag grows. A 3-character tag gives 1998 characters per
        // line. A tag of 2001 or more characters makes the size zero or less, and substring then
        // fails.
        int maxLogSize = 2001 - tag.length();
        // Log the message in chunks of at most maxLogSize characters
        while (message.length() > maxLogSize) {
            Log.e(tag, message.substring(0, maxLogSize));
            message = message.substring(maxLogSize);
        }
        // The rest, possibly empty, is always logged, so a message never vanishes.
        Log.e(tag, message);
    }

    public static void logError(String message){
        logLongMessage("cgg", message);
    }

    /** The short forms the live-room code logs by, handed on to Logger. */
    public static void i(String tag, String message) {
        Logger.i(tag, message);
    }

    public static void d(String tag, String message) {
        Logger.d(tag, message);
    }

    public static void e(String message) {
        Logger.e(message);
    }
}
