package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One process-wide "please wait" dialog with a spinner and a message. Showing a new one closes
 * the previous; dismissWaitDialog closes it. Nothing is shown for a finishing activity.
 */
public class WaitDialogUtils {

    private static ProgressDialog waitDialog;

    public static void showWaitDialog(Context context, String message) {
        showWaitDialogWithFlags(context, message, true, false);
    }

    public static void showWaitDialog(Context context, String message, boolean cancelable) {
        showWaitDialogWithFlags(context, message, cancelable, false);
    }

    public static void showWaitDialog(Context context, String message, boolean cancelable, boolean touchOutside) {
        showWaitDialogWithFlags(context, message, cancelable, touchOutside);
    }

    public static void show(Context context, String message) {
        showWaitDialog(context, message);
    }

    public static void showWaitDialogTouchOutside(Context context, String message, boolean touchOutside) {
        showWaitDialogWithFlags(context, message, true, touchOutside);
    }

    public static void showNonCancelableWaitDialog(Context context, String message) {
        showWaitDialogWithFlags(context, message, false, false);
    }

    /**
     * cancelable: the back key closes it; touchOutside: a touch outside closes it.
     */
    public static synchronized void showWaitDialogWithFlags(Context context, String message, boolean cancelable, boolean touchOutside) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dismissWaitDialog();
        try {
            waitDialog = new ProgressDialog(context);
            waitDialog.setMessage(message);
            waitDialog.setIndeterminate(true);
            waitDialog.setCancelable(cancelable);
            waitDialog.setCanceledOnTouchOutside(touchOutside);
            waitDialog.show();
        } catch (Exception e) {
            // A context that cannot host a window (a stopped activity) shows nothing.
            waitDialog = null;
            Logger.e("WaitDialogUtils", e.getMessage());
        }
    }

    public static synchronized void dismissWaitDialog() {
        if (waitDialog != null) {
            try {
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
            } catch (Exception e) {
                Logger.e("WaitDialogUtils", e.getMessage());
            }
            waitDialog = null;
        }
    }

    public static void dismiss() {
        dismissWaitDialog();
    }
}
