package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Soft keyboard and emoticon size helpers of the input bars. The several names for showing and
 * hiding the keyboard are the names the screens call; each hands on to one body.
 */
public class KeyboardUtil {

    private static InputMethodManager imm(Context context) {
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Focuses the view and opens the soft keyboard for it.
     */
    public static void openSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftKeyboard(EditText editText) {
        openSoftKeyboard(editText);
    }

    public static void showSoftInput(EditText editText) {
        openSoftKeyboard(editText);
    }

    public static void showKeyboard(EditText editText) {
        openSoftKeyboard(editText);
    }

    /**
     * Closes the soft keyboard opened for the view's window.
     */
    public static void closeSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Closes the soft keyboard of the activity the context is (its focused view, else its
     * window); a context that is no activity has no window to close it in.
     */
    public static void closeSoftKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        closeSoftKeyboard(view);
    }

    public static void closeSoftKeyboard(EditText editText) {
        closeSoftKeyboard((View) editText);
    }

    public static void hideSoftKeyboard(Context context) {
        closeSoftKeyboard(context);
    }

    public static void hideKeyboard(EditText editText) {
        closeSoftKeyboard((View) editText);
    }

    public static void hideKeyboard(Activity activity) {
        closeSoftKeyboard((Context) activity);
    }

    public static void hideSoftInput(EditText editText) {
        closeSoftKeyboard((View) editText);
    }

    public static void hideSoftInput(Activity activity) {
        closeSoftKeyboard((Context) activity);
    }

    public static void hide(Activity activity) {
        closeSoftKeyboard((Context) activity);
    }

    /**
     * Whether the soft keyboard covers part of the view's window: its visible frame is shorter
     * than the window by more than a sixth of the window's height.
     */
    public static boolean isKeyboardShowing(View view) {
        if (view == null) {
            return false;
        }
        View root = view.getRootView();
        Rect rect = new Rect();
        root.getWindowVisibleDisplayFrame(rect);
        int height = root.getHeight();
        return height > 0 && height - rect.bottom > height / 6;
    }

    public static boolean isKeyboardShown(EditText editText) {
        return isKeyboardShowing(editText);
    }

    public static boolean isSoftInputShown(EditText editText) {
        return isKeyboardShowing(editText);
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    /**
     * The height of a line of the view's text: the size an emoticon takes in that text.
     */
    public static int getFontSize(TextView textView) {
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.bottom - fm.top);
    }

    public static int getEmoticonSize(EditText editText) {
        return getFontSize(editText);
    }
}
