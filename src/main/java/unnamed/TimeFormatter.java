package unnamed;

import com.mm.michat.utils.ConstUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for the chat, trend and call screens. A time stamp may be given in seconds (as the
 * IM server and the backend send them) or in milliseconds: values below 10^11 are taken as
 * seconds. Durations are given in seconds.
 */
public class TimeFormatter {

    /** A message still unsent this long after its time counts as failed. */
    public static final long SEND_TIMEOUT_MS = 2 * 60 * 1000L;

    private static long toMillis(long time) {
        return time < 100000000000L ? time * 1000L : time;
    }

    /** The time stamp as a plain number, for report maps. */
    public static String formatTimestamp(long time) {
        return String.valueOf(time);
    }

    /** A time stamp with the given SimpleDateFormat pattern. */
    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** A time stamp (seconds or milliseconds) with the given pattern. */
    public static String format(String pattern, long time) {
        return format(toMillis(time), pattern);
    }

    public static String formatTime(long time, String pattern) {
        return format(toMillis(time), pattern);
    }

    /** Its callers pass media durations and positions in milliseconds. */
    public static String formatTime(int time, String pattern) {
        return format((long) time, pattern);
    }

    /**
     * A past time as a message list shows it: "刚刚", "N分钟前" within the hour, "HH:mm" today,
     * "昨天 HH:mm", "MM-dd HH:mm" this year, else "yyyy-MM-dd".
     */
    public static String format(long time) {
        long millis = toMillis(time);
        long now = System.currentTimeMillis();
        long diff = now - millis;
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return (diff / (60 * 1000L)) + "分钟前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        if (sameDay(then, today)) {
            return format(millis, "HH:mm");
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(then, yesterday)) {
            return "昨天 " + format(millis, "HH:mm");
        }
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return format(millis, "MM-dd HH:mm");
        }
        return format(millis, "yyyy-MM-dd");
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static String formatTime(long time) {
        return format(time);
    }

    public static String formatMessageTime(long time) {
        return format(time);
    }

    public static String formatChatTime(long time) {
        return format(time);
    }

    /** A duration in seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String formatDuration(int seconds) {
        return formatDuration((long) seconds);
    }

    public static String formatSeconds(int seconds) {
        return formatDuration((long) seconds);
    }

    /** Whether a message stamped with this time has waited longer than SEND_TIMEOUT_MS. */
    public static boolean isSendTimeout(long time) {
        return System.currentTimeMillis() - toMillis(time) > SEND_TIMEOUT_MS;
    }

    public static boolean isSendTimedOut(long time) {
        return isSendTimeout(time);
    }

    public static boolean isTimedOut(long time) {
        return isSendTimeout(time);
    }

    /** now - then, both time stamps, in the given unit. */
    public static long getTimeDiff(long now, Long then, ConstUtil.TimeUnit unit) {
        long thenMillis = then == null ? 0 : toMillis(then);
        return (toMillis(now) - thenMillis) / unit.millis;
    }
}
