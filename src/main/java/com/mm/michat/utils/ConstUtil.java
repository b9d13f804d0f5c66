package com.mm.michat.utils;

/** Shared constants of the utilities. */
public class ConstUtil {

    /** Units a time difference can be given in, with their length in milliseconds. */
    public enum TimeUnit {
        MSEC(1L), SEC(1000L), MIN(60 * 1000L), HOUR(60 * 60 * 1000L), DAY(24 * 60 * 60 * 1000L);

        public final long millis;

        TimeUnit(long millis) {
            this.millis = millis;
        }
    }
}
