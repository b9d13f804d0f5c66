/*
 * Shows toasts through one shared static Toast, either directly on the calling thread or by
 * posting to a Handler bound to the main looper. The post methods pack the text, image id or
 * string resource id into a Message, and its what code picks the branch in handleMessage, which
 * calls the matching private show method on the main thread. The view-based show methods inflate a
 * custom layout and set it on the shared Toast. The makeText-based ones try to reuse that Toast by
 * swapping only its text, so each call inherits the view, gravity and duration left by whichever
 * method used the Toast last.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;

public class ToastUtil {

    /**
     * These are Message what codes. 0 and 1 equal Toast.LENGTH_SHORT and Toast.LENGTH_LONG, which
     * lets handleMessage pass the code straight to showToast as the duration.
     */
    private static int typeShortMsg = 0;
    private static int typeLongMsg = 1;
    private static int typeResToast = 3;
    private static int typeImgToast = 4;
    private static int typeBigImgToast = 5;

    /**
     * Every show method shares this Toast and none resets it to null. It is only ever replaced, by
     * new Toast or by makeText.
     */
    private static Toast toast;

    /**
     * The Handler is bound to the main looper, so handleMessage runs on the main thread whichever
     * thread posted. Each branch first checks that the application instance exists and drops the
     * message when it is null.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == typeShortMsg) {
                Context context = MiChatApplication.getInstance();
                if (context != null) {
                    String text = msg.getData().getString("msg");
                    // typeShortMsg (0) is passed as the duration, which equals Toast.LENGTH_SHORT.
                    showToast(typeShortMsg, text);
                }
            } else if (msg.what == typeLongMsg) {
                Context context = MiChatApplication.getInstance();
                if (context != null) {
                    String text = msg.getData().getString("msg");
                    showToast(typeLongMsg, text);
                }
            } else if (msg.what == typeResToast) {
                Context context = MiChatApplication.getInstance();
                if (context != null) {
                    // arg1 carries the string resource id set by postResToast; this type has no
                    // Bundle.
                    showResToast(msg.arg1);
                }
            } else if (msg.what == typeImgToast) {
                Context context = MiChatApplication.getInstance();
                if (context != null) {
                    // If the Bundle has no "imgResId" key, getInt yields 0.
                    showImgToast(msg.getData().getString("msg"), msg.getData().getInt("imgResId"));
                }
            } else if (msg.what == typeBigImgToast) {
                Context context = MiChatApplication.getInstance();
                if (context != null) {
                    showBigImgToast(msg.getData().getString("msg"), msg.getData().getInt("imgResId"));
                }
            }
        }
    };

    /**
     * Sets resId through the int overload of TextView.setText, so it is read as a string resource,
     * then shows it centered for LENGTH_SHORT. Any exception, such as an unknown resource id, is
     * caught and printed, so handleMessage returns normally.
     */
    private static void showResToast(int resId) {
        try {
            View view;
            Context context = MiChatApplication.getInstance();
            if (context != null) {
                view = LayoutInflater.from(context).inflate(R.layout.view_toast_text, null);
                TextView textView = (TextView) view.findViewById(R.id.toastText);
                textView.setText(resId);
                // The Toast is created only once with new Toast. Later calls just replace its
                // view, so a Toast made earlier by makeText also receives this custom view.
                if (toast == null) {
                    toast = new Toast(context);
                }
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(view);
                toast.show();
            } else {
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * duration must be a Toast length constant. handleMessage passes its what code, 0 or 1, which
     * matches LENGTH_SHORT or LENGTH_LONG.
     */
    private static void showToast(int duration, String msg) {
        try {
            View view;
            Context context = MiChatApplication.getInstance();
            if (context != null) {
                view = LayoutInflater.from(context).inflate(R.layout.view_toast_text, null);
                TextView textView = (TextView) view.findViewById(R.id.toastText);
                textView.setText(msg);
                if (toast == null) {
                    toast = new Toast(context);
                }
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(duration);
                toast.setView(view);
                toast.show();
            } else {
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sets msg on the shared Toast; false when it has no text to set (one made with a view). */
    private static boolean setSharedText(String msg) {
        try {
            // Toast.setText throws a RuntimeException when the Toast lacks makeText's own text
            // view, which is the case after any view-based method has called setView.
            toast.setText(msg);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Only creating the Toast sets the duration. Later calls change just the text and keep the
     * duration and gravity left by the last user of the shared Toast.
     */
    public static void showShortToast(String msg) {
        // This runs on the calling thread, not through mHandler. Toast.makeText needs a thread
        // with a Looper, so call it from the main thread or use postShortToast instead.
        Context context = MiChatApplication.getInstance();
        if (context != null) {
            // The Toast is reused when possible. A null Toast, or one holding a custom view, is
            // replaced by a fresh makeText Toast that becomes the shared one.
            if (toast == null || !setSharedText(msg)) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            }
        } else {
            return;
        }
        toast.show();
    }

    /**
     * Builds the same centered, short Toast as showResToast, but from the icon layout with text
     * and image. It has no try/catch, so an exception thrown here leaves handleMessage.
     */
    static void showImgToast(String msg, int imgResId) {
        View view;
        Context context = MiChatApplication.getInstance();
        if (context != null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
            TextView textView = (TextView) view.findViewById(R.id.toastText);
            ImageView imageView = (ImageView) view.findViewById(R.id.toastImg);
            textView.setText(msg);
            imageView.setImageResource(imgResId);
            if (toast == null) {
                toast = new Toast(context);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        } else {
            return;
        }
    }

    /**
     * Follows the same steps as showImgToast and differs only in inflating view_toast_big.
     */
    static void showBigImgToast(String msg, int imgResId) {
        View view;
        Context context = MiChatApplication.getInstance();
        if (context != null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_toast_big, null);
            TextView textView = (TextView) view.findViewById(R.id.toastText);
            ImageView imageView = (ImageView) view.findViewById(R.id.toastImg);
            textView.setText(msg);
            imageView.setImageResource(imgResId);
            if (toast == null) {
                toast = new Toast(context);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        } else {
            return;
        }
    }

    public static void postResToast(int resId) {
        // Handler.obtainMessage takes a Message from the global pool with its target already set
        // to mHandler.
        Message message = mHandler.obtainMessage();
        message.arg1 = resId;
        message.what = typeResToast;
        mHandler.sendMessage(message);
    }

    /**
     * The keys "msg" and "imgResId" must match the ones handleMessage reads; a mismatch shows
     * empty text or image id 0.
     */
    public static void postImgToast(String msg, int imgResId) {
        Message message = mHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putInt("imgResId", imgResId);
        message.setData(bundle);
        message.what = typeImgToast;
        mHandler.sendMessage(message);
    }

    public static void postBigImgToast(String msg, int imgResId) {
        Message message = mHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putInt("imgResId", imgResId);
        message.setData(bundle);
        message.what = typeBigImgToast;
        mHandler.sendMessage(message);
    }

    /**
     * Each message handled replaces the shared Toast's view with a newly inflated text view, so
     * several posts in a row reuse one Toast.
     */
    public static void postShortToast(String msg) {
        Message message = mHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        message.setData(bundle);
        message.what = typeShortMsg;
        mHandler.sendMessage(message);
    }

    public static void postLongToast(String msg) {
        Message message = mHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        message.setData(bundle);
        message.what = typeLongMsg;
        mHandler.sendMessage(message);
    }

    /**
     * TOP gravity is applied only when a new Toast is made. If setSharedText succeeds, for example
     * right after showShortToast, the reused Toast keeps the gravity makeText gave it.
     */
    static void showTopShortToast(String msg) {
        Context context = MiChatApplication.getInstance();
        if (context != null) {
            if (toast == null || !setSharedText(msg)) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 0);
            }
        } else {
            return;
        }
        toast.show();
    }

    /**
     * LENGTH_LONG takes effect only on a new Toast. Reusing one made by showShortToast keeps its
     * short duration.
     */
    public static void showLongToast(String msg) {
        Context context = MiChatApplication.getInstance();
        if (context != null) {
            if (toast == null || !setSharedText(msg)) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            }
        } else {
            return;
        }
        toast.show();
    }


    /**
     * Both TOP and LENGTH_LONG take effect only when makeText builds a fresh Toast.
     */
    public static void showTopLongToast(String msg) {
        Context context = MiChatApplication.getInstance();
        if (context != null) {
            if (toast == null || !setSharedText(msg)) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
            }
        } else {
            return;
        }
        toast.show();
    }

    /**
     * This hops to the UI thread and then still posts to mHandler, so the toast appears on a later
     * pass of the main loop, not inside runOnUiThread.
     */
    public static void showLongToastOnUi(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                postLongToast(msg);
            }
        });
    }

    /**
     * A null activity returns without posting anything.
     */
    public static void showShortToastOnUi(final Activity activity, final String msg) {
        if (activity == null)
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                postShortToast(msg);
            }
        });
    }

    public static void showResToastOnUi(final Activity activity, final int resId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                postResToast(resId);
            }
        });
    }

    /*
     * The callers use many names for the same few jobs. Each hands on to one of the methods above:
     * a plain message goes through postShortToast (safe from any thread), a message for an
     * Activity through showShortToastOnUi, a long one through postLongToast/showLongToastOnUi and
     * one with an icon through postImgToast.
     */
    public static void showToast(String msg) { postShortToast(msg); }

    public static void show(String msg) { postShortToast(msg); }

    public static void showShort(String msg) { postShortToast(msg); }

    public static void showMessage(String msg) { postShortToast(msg); }

    public static void showTip(String msg) { postShortToast(msg); }

    public static void showError(String msg) { postShortToast(msg); }

    public static void toast(String msg) { postShortToast(msg); }

    public static void showSuccessToast(String msg) { postShortToast(msg); }

    public static void iT(String msg) { postShortToast(msg); }

    public static void showMessageToast(String msg) { postShortToast(msg); }

    public static void showToastMessage(String msg) { postShortToast(msg); }

    public static void showCenter(String msg) { postShortToast(msg); }

    public static void showWarning(String msg) { postShortToast(msg); }

    public static void showAlert(String msg) { postShortToast(msg); }

    public static void showTitleToast(String msg) { postShortToast(msg); }

    /**
     * This is the only single-String toast alias that posts the long duration; every other one
     * posts short.
     */
    public static void showToastLong(String msg) { postLongToast(msg); }

    /**
     * Activity overloads go through showShortToastOnUi, so a null activity shows nothing.
     */
    public static void showToast(Activity activity, String msg) { showShortToastOnUi(activity, msg); }

    public static void show(Activity activity, String msg) { showShortToastOnUi(activity, msg); }

    public static void showShort(Activity activity, String msg) { showShortToastOnUi(activity, msg); }

    public static void showMessage(Activity activity, String msg) { showShortToastOnUi(activity, msg); }

    public static void showError(Activity activity, String msg) { showShortToastOnUi(activity, msg); }

    public static void showErrorToast(Activity activity, String msg) { showShortToastOnUi(activity, msg); }

    public static void showOnActivity(Activity activity, String msg) { showShortToastOnUi(activity, msg); }

    public static void showInActivity(Activity activity, String msg) { showShortToastOnUi(activity, msg); }

    public static void showActivityToast(Activity activity, String msg) { showShortToastOnUi(activity, msg); }

    public static void showContextToast(Activity activity, String msg) { showShortToastOnUi(activity, msg); }

    public static void showToastInActivity(Activity activity, String msg) { showShortToastOnUi(activity, msg); }

    public static void d(Activity activity, String msg) { showShortToastOnUi(activity, msg); }

    /**
     * This is the only Activity alias with the long duration; it goes through showLongToastOnUi.
     */
    public static void showLong(Activity activity, String msg) { showLongToastOnUi(activity, msg); }

    /**
     * The int parameter selects the icon toast: show(msg) posts plain text, while show(msg,
     * imgResId) posts text with an image.
     */
    public static void show(String msg, int imgResId) { postImgToast(msg, imgResId); }

    public static void showToastWithIcon(String msg, int imgResId) { postImgToast(msg, imgResId); }

    public static void showWithIcon(String msg, int imgResId) { postImgToast(msg, imgResId); }

    public static void showIconToast(String msg, int imgResId) { postImgToast(msg, imgResId); }

    /** Writes to the log only; no toast is shown. */
    public static void log(String msg) { Log.d("ToastUtil", msg); }
}
