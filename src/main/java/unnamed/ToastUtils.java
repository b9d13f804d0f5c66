/*
 * Shows messages through one shared Toast built on the application context and cancels it after a
 * number of milliseconds the caller gives. The toast is created once and then reused by swapping
 * its text. The showCount counter tags each call so that only the newest call's delayed cancel
 * takes effect. The convenience overloads all route to showToast(String, int), and the Activity
 * overloads ignore their Activity argument.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import com.mm.michat.app.MiChatApplication;

public class ToastUtils {

    public static Toast  toast;
    private static int showCount;
    public static void showToast(String msg, final int duration) {
        try {
            if(MiChatApplication.getInstance()!=null){
                if (toast == null) {
                    // The toast length follows the duration argument, which also sets when the
                    // cancel below runs, in milliseconds.
                    toast = Toast.makeText(MiChatApplication.getInstance(), msg,
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    toast.setText(msg);
                }
                // Any duration above 2000 ms picks the long length, so 3500 gives LENGTH_LONG and
                // 2000 gives LENGTH_SHORT.
                toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.show();
            }
            // Example: call A gets id 1 with 2000 ms and call B at 500 ms gets id 2. At 2000 ms
            // A's task sees 1 != 2 and skips, so B's cancel at 2500 ms closes the toast.
            final int id = ++showCount;
            new Handler().postDelayed(new Runnable() { public void run() { if (id == showCount) toast.cancel();}}, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /** Short toasts stay up as long as Toast.LENGTH_SHORT (2000 ms), long ones as Toast.LENGTH_LONG (3500 ms). */
    public static void showToast(String msg) { showToast(msg, 2000); }

    public static void show(String msg) { showToast(msg, 2000); }

    public static void showShort(String msg) { showToast(msg, 2000); }

    public static void showMessage(String msg) { showToast(msg, 2000); }

    public static void showLong(String msg) { showToast(msg, 3500); }

    public static void showToast(Activity activity, String msg) { showToast(msg, 2000); }

    public static void show(Activity activity, String msg) { showToast(msg, 2000); }

    public static void showPayResult(Activity activity, String msg) { showToast(msg, 2000); }

    public static void cancelToast() {
        try {
            if (toast != null) {
                toast.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
