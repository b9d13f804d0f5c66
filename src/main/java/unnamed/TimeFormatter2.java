package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A time stamp in milliseconds with a caller's date format, or a server time given as text: a
 * number (seconds or milliseconds) becomes the relative form of TimeFormatter.format, other text
 * is shown as it is.
 */
public class TimeFormatter2 {

    public static String format(long timeMillis, SimpleDateFormat format) {
        return format.format(new Date(timeMillis));
    }

    public static String formatTime(long timeMillis, SimpleDateFormat format) {
        return format(timeMillis, format);
    }

    public static String format(String time) {
        if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
            try {
                return TimeFormatter.format(Long.parseLong(time));
            } catch (NumberFormatException e) {
                return time;
            }
        }
        return time;
    }
}
