package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Times for lists: a message time given as text (TimeFormatter2.format), and the days left of a
 * medal's keep time, which the server sends either as an end date ("yyyy-MM-dd") or as a text
 * holding the count of days (e.g. "剩余30天").
 */
public class TimeUtils {

    private static final TimeUtils INSTANCE = new TimeUtils();

    public static TimeUtils getInstance() {
        return INSTANCE;
    }

    public static String formatTime(String time) {
        return TimeFormatter2.format(time);
    }

    /** The whole days left as a number text; "" when the keep time holds neither form. */
    public String getRemainingTime(String keepTime) {
        if (keepTime == null) {
            return "";
        }
        String text = keepTime.trim();
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
            long left = end.getTime() - System.currentTimeMillis();
            return String.valueOf(Math.max(0L, (left + 24L * 3600L * 1000L - 1) / (24L * 3600L * 1000L)));
        } catch (Exception ignored) {
        }
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        return matcher.find() ? matcher.group() : "";
    }
}
