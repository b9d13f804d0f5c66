package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells an activity when the soft keyboard opens or closes: the visible part of its window
 * shrinking by more than a sixth of the screen counts as the keyboard being shown, with that
 * difference as its height.
 */
public class KeyboardListener {

    public abstract static class Callback {
        public abstract void onKeyboardShown(int heightDiff);

        public abstract void onKeyboardHidden(int heightDiff);
    }

    /**
     * Callback whose methods may be taken as onKeyboardShow / onKeyboardHide.
     */
    public abstract static class OnKeyboardChangeListener extends Callback {
        @Override
        public void onKeyboardShown(int height) {
            onKeyboardShow(height);
        }

        @Override
        public void onKeyboardHidden(int height) {
            onKeyboardHide(height);
        }

        public void onKeyboardShow(int height) {
        }

        public void onKeyboardHide(int height) {
        }
    }

    public static void attach(Activity activity, final Callback callback) {
        if (activity == null || callback == null) {
            return;
        }
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown = false;
            private final Rect rect = new Rect();

            @Override
            public void onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(rect);
                int screenHeight = root.getRootView().getHeight();
                int heightDiff = screenHeight - rect.bottom;
                boolean nowShown = screenHeight > 0 && heightDiff > screenHeight / 6;
                if (nowShown != shown) {
                    shown = nowShown;
                    if (nowShown) {
                        callback.onKeyboardShown(heightDiff);
                    } else {
                        callback.onKeyboardHidden(heightDiff);
                    }
                }
            }
        });
    }

    public static void register(Activity activity, OnKeyboardChangeListener listener) {
        attach(activity, listener);
    }

    public static void observe(Activity activity, OnKeyboardChangeListener listener) {
        attach(activity, listener);
    }
}
