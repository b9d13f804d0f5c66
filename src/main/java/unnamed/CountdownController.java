/*
 * Runs one shared countdown that ticks each second and writes the time left into weakly held
 * views. Callers get it through getInstance, bind views, then call startCountdown. Each onTick
 * subtracts the static pauseOffset and changes the display as time runs low. reset cancels the
 * timer and drops the singleton, so the next getInstance builds a fresh one.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <p> Singleton countdown timer
 */
public class CountdownController extends CountDownTimer {

    /**
     * Volatile so that other threads see a fully built instance in the double-checked lookup of
     * getInstance.
     */
    private static volatile CountdownController instance;

    /* Countdown, unit: ms */
    private static final int TICK_INTERVAL = 1000;

    /* For saving the start time */
    public static long startTime;
    public static long endTime;

    /* Pause offset */
    public static long pauseOffset;

    public static boolean sShowing = true;
    /**
     * Last computed time left in milliseconds, after pauseOffset has been subtracted; read through
     * getRemaining.
     */
    private static long remaining;

    private WeakReference<TextView> countText = null;
    private WeakReference<ImageView> countIcon = null;
    private WeakReference<RelativeLayout> countLayout = null;
    private WeakReference<RoundButton> countButton = null;

    /**
     * Set total countdown
     */
    private CountdownController(long seconds) {
        // CountDownTimer takes the first argument as the total length in milliseconds, so callers
        // pass milliseconds here.
        super(seconds, TICK_INTERVAL);
    }

    /**
     * Singleton
     */
    public static CountdownController getInstance(long seconds) {
        // The argument only matters when no instance exists; later calls return the running timer
        // unchanged until reset clears it.
        if (instance == null) {
            synchronized (CountdownController.class) {
                if (instance == null) {

                    /* Use millisecond */
                    instance = new CountdownController(seconds);
                }
            }
        }
        return instance;
    }

    /**
     * Bind the countdown layout and button
     */
    public void bindButton(RelativeLayout countLayout, RoundButton countButton) {
        this.countButton = new WeakReference<>(countButton);
        this.countLayout = new WeakReference<>(countLayout);
    }

    /**
     * Bind the countdown text views
     */
    public void bindCountViews(TextView countText, ImageView countIcon) {
        this.countText = new WeakReference<>(countText);
        this.countIcon = new WeakReference<>(countIcon);
    }

    public static long getRemaining() {
        return remaining;
    }

    @Override
    public void onFinish() {
        // Views are held weakly, so each one is checked for having been collected before use.
        if (countLayout != null && countLayout.get() != null) {
            countLayout.get().clearAnimation();
            countLayout.get().setVisibility(View.GONE);
        }
        endTime = 0L;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        /* Remaining time minus the pause offset */
        remaining = millisUntilFinished - pauseOffset;
        // Example: with 20,000 ms left and a pauseOffset of 3,000, remaining is 17,000 and the
        // text shows 00:17 followed by the hint line.
        if (remaining > 0) {
            if (countText != null && countText.get() != null) {
                // Above 11 seconds the minute-second form with hint is shown at 14sp; from 11
                // seconds down only whole seconds show at 18sp, e.g. 9,500 ms gives 9.
                if (remaining > 11 * 1000) {
                    countText.get().setText(formatWithHint(remaining));
                    countText.get().setTextSize(14);
                } else {
                    countText.get().setText(remaining / 1000 + "");
                    countText.get().setTextSize(18);
                }
            }

            if (countButton != null && countButton.get() != null) {
                countButton.get().setText(formatMinSec(remaining));
            }
        }
        // With a pauseOffset, remaining can reach zero while the timer still runs; the text and
        // button are then blanked and hidden, and the icon is shown.
        if (remaining <= 0) {
            /* Reset background */
            if (countText != null && countIcon != null && countText.get() != null && countIcon.get() != null) {
                if (countText.get().getVisibility() == View.VISIBLE) {
                    countText.get().setText("");
                    countText.get().setVisibility(View.GONE);
                    countIcon.get().setVisibility(View.VISIBLE);
                }
            }
            if (countButton != null && countButton.get() != null) {
                if (countButton.get().getVisibility() == View.VISIBLE) {
                    countButton.get().setText("");
                    countButton.get().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Start countdown
     *
     * @param showView Whether to record the start time
     */
    public void startCountdown(boolean showView) {
        if (showView) {
            startTime = System.currentTimeMillis();
        }
        sShowing = false;

        /* Start timer */
        start();
    }

    /**
     * Format millisecond to minute and second
     */
    private String formatMinSec(long duration) {
        // The UTC zone makes mm:ss render a duration rather than a clock time; hours are dropped,
        // so 3,725,000 ms gives 02:05.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return format.format(duration);
    }

    /**
     * Format millisecond to minute and second, with hint
     */
    private String formatWithHint(long duration) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return format.format(duration) + "\n" + "开抢";
    }

    /**
     * Reset status and cancel countdown
     */
    public void reset() {
        // Clears the shared static times as well as the singleton, so a later timer does not carry
        // an old pauseOffset.
        sShowing = true;
        endTime = 0;
        pauseOffset = 0;
        startTime = 0;
        if (instance != null) {
            instance.cancel();
        }
        instance = null;
    }

}
