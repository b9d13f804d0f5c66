/*
 * Holds millisecond lengths of a second, minute, hour and day; DAY is 24 × 3,600,000 = 86,400,000,
 * well within int range.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 时间相关常量值
 */

public final class TimeConstants {
    public static final int MILLIS_PER_SECOND = 1000;
    public static final int MILLIS_PER_MINUTE = 60 * 1000;
    public static final int HOUR = 60 * MILLIS_PER_MINUTE;
    public static final int DAY = 24 * HOUR;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeUnitDef {
    }

    public static final int STATE_ONE = 1;

}
