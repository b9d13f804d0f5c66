/*
 * Starts and cancels vibration through a system Vibrator that is fetched lazily and kept in a
 * static field.
 */
package unnamed;

import android.app.Service;
import android.os.Vibrator;

import com.mm.michat.app.MiChatApplication;

public class VibratorUtils {
    public static Vibrator vibrator;

    public static void vibrate(boolean isLongTime) {
        if (vibrator == null) {
            vibrator = (Vibrator) MiChatApplication.getInstance().getSystemService(Service.VIBRATOR_SERVICE);
        }
        if (isLongTime) {
            long[] pattern = new long[]{500, 2000};//等待500毫秒，震动2000毫秒，循环重复
            // Repeat index 0 loops the pattern until cancelVibrate() is called.
            vibrator.vibrate(pattern, 0);
        } else {
            long[] pattern = new long[]{50, 100};
            // -1 runs the 50 ms wait and the 100 ms vibration once.
            vibrator.vibrate(pattern, -1);
        }
    }

    public static void cancelVibrate() {
        try {
            if (vibrator != null) {
                vibrator.cancel();
                // Clearing the field makes hasVibrator() return false until vibrate() runs again.
                vibrator = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean hasVibrator() {
        if (vibrator != null) {
            return vibrator.hasVibrator();
        }else{
            return false;
        }
    }

}
