package unnamed;

import android.util.Log;

import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log lines that also go to a file under FileUtil.logDir: one file a day for the log
 * (yyyyMMdd.log) and one for user actions (yyyyMMdd + ACTION + ".log", which
 * UserActionUtils uploads). The "IfEnabled" forms write only while log printing is on.
 */
public class FileLogger {

    public static final String ACTION = "action";

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static synchronized void append(String fileName, String text) {
        File file = new File(FileUtil.logDir + fileName);
        FileUtil.createFileOrExists(file);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, true);
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e("FileLogger", "write failed: " + e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void writeLog(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
        append(today() + ".log", time + " " + tag + ": " + msg + "\r\n");
    }

    public static void writeLogIfEnabled(String tag, Object msg) {
        if (Logger.isEnabled()) {
            writeLog(tag, msg);
        }
    }

    public static void writeLogIfEnabledByUser(String tag, Object msg) {
        writeLogIfEnabled(tag, msg);
    }

    public static void write(String tag, String msg) { writeLog(tag, msg); }

    public static void log(String tag, String msg) { writeLog(tag, msg); }

    public static void writeErrorLog(String tag, String msg) {
        Log.e(tag, msg);
        writeLog(tag, msg);
    }

    /** Appends a line, as given, to today's action file. */
    public static void writeActionLog(String line) {
        append(today() + ACTION + ".log", line);
    }
}
