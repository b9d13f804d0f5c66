package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built in steps (size, content view, focus, outside touch, dimming of the window
 * behind, dismiss listener). While it shows, the host activity's window is dimmed to the given
 * alpha; dismissing restores it.
 */
public class BeautyPresenter {
    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private float backgroundAlpha = 1.0f;
    private PopupWindow.OnDismissListener onDismissListener;

    private BeautyPresenter(Context context) {
        this.context = context;
    }

    private BeautyPresenter build() {
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(focusable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        return this;
    }

    private void setWindowAlpha(float alpha) {
        if (!(context instanceof Activity) || backgroundAlpha >= 1.0f) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
    }

    public BeautyPresenter showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(backgroundAlpha);
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public BeautyPresenter showAsDropDown(View anchor, int xOff, int yOff) {
        setWindowAlpha(backgroundAlpha);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void dismissPopup() {
        dismiss();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public static class Builder {
        private final BeautyPresenter presenter;

        public Builder(Context context) {
            presenter = new BeautyPresenter(context);
        }

        public Builder setSize(int width, int height) {
            presenter.width = width;
            presenter.height = height;
            return this;
        }

        public Builder setView(View view) {
            presenter.contentView = view;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            presenter.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            presenter.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            presenter.backgroundAlpha = alpha;
            return this;
        }

        public Builder setOnDismissListener(PopupWindow.OnDismissListener listener) {
            presenter.onDismissListener = listener;
            return this;
        }

        public BeautyPresenter create() {
            return presenter.build();
        }
    }
}
