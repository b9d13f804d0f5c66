package unnamed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.animation.Animation;

import razerdp.basepopup.BasePopupWindow;

/**
 * A popup of one layout, made by PopupBuilder: shown below (or, after setPopupGravity, beside)
 * an anchor view with the config's animations, shifted by the config's offset, and reporting its
 * dismissal to the config's listener.
 */
public class SimplePopup extends BasePopupWindow {
    /** The layout for onCreateContentView, which the base constructor calls before our fields exist. */
    private static final ThreadLocal<Integer> PENDING_LAYOUT = new ThreadLocal<>();

    private final PopupConfig config;
    /** Set by onCreateContentView during the base constructor; it has no initializer so it keeps that value. */
    private View content;

    public SimplePopup(Context context, @LayoutRes int layoutRes, PopupConfig config, int width, int height) {
        super(withLayout(context, layoutRes));
        this.config = config == null ? new PopupConfig() : config;
        if (content != null) {
            if (width > 0) {
                content.setMinimumWidth(width);
            }
            if (height > 0) {
                content.setMinimumHeight(height);
            }
            content.setTranslationX(this.config.offsetX);
            content.setTranslationY(this.config.offsetY);
        }
        if (this.config.dismissListener != null) {
            setOnDismissListener(this.config.dismissListener);
        }
    }

    private static Context withLayout(Context context, int layoutRes) {
        PENDING_LAYOUT.set(layoutRes);
        return context;
    }

    @Override
    public View onCreateContentView() {
        Integer layout = PENDING_LAYOUT.get();
        PENDING_LAYOUT.remove();
        content = createPopupById(layout == null ? 0 : layout);
        return content;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return config == null ? null : config.showAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return config == null ? null : config.dismissAnimation;
    }
}
