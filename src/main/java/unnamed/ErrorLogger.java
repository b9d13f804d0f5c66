package unnamed;

import android.util.Log;

/** Error lines, to android.util.Log and to today's log file. */
public class ErrorLogger {

    public static void log(Throwable t) {
        FileLogger.writeErrorLog("ErrorLogger", Log.getStackTraceString(t));
    }

    public static void log(String tag, String msg) {
        FileLogger.writeErrorLog(tag, msg);
    }

    /** An error caught in where, logged under tag. */
    public static void log(Throwable t, String tag, String where) {
        FileLogger.writeErrorLog(tag, where + ": " + Log.getStackTraceString(t));
    }
}
