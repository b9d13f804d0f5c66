package unnamed;

import android.view.animation.Animation;

import razerdp.basepopup.BasePopupWindow;

/**
 * How a popup made by PopupBuilder shows: its show and dismiss animations, an offset from its
 * anchor, a listener for its dismissal and the colour behind it. Each setter returns the config
 * for chaining.
 */
public class PopupConfig {
    Animation showAnimation;
    Animation dismissAnimation;
    int offsetX;
    int offsetY;
    int backgroundColor;
    BasePopupWindow.OnDismissListener dismissListener;

    public PopupConfig withShowAnimation(Animation animation) {
        showAnimation = animation;
        return this;
    }

    public PopupConfig setEnterAnimation(Animation animation) {
        return withShowAnimation(animation);
    }

    public PopupConfig withDismissAnimation(Animation animation) {
        dismissAnimation = animation;
        return this;
    }

    public PopupConfig setExitAnimation(Animation animation) {
        return withDismissAnimation(animation);
    }

    public PopupConfig offsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public PopupConfig offsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public PopupConfig dismissListener(BasePopupWindow.OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public PopupConfig backgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public PopupConfig setBackgroundColor(int color) {
        return backgroundColor(color);
    }
}
