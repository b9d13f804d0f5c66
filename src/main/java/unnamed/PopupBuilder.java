package unnamed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

/**
 * Builds a popup of one layout: with(context).contentView(layout).config(config).show(anchor)
 * shows it below the anchor at once; create(context).setContentView(layout).setConfig(config)
 * .attachTo(anchor) only prepares it for showAt.
 */
public class PopupBuilder {
    private final Context context;
    private int layoutRes;
    private int width;
    private int height;
    private PopupConfig config;

    private PopupBuilder(Context context) {
        this.context = context;
    }

    public static PopupBuilder with(Context context) {
        return new PopupBuilder(context);
    }

    public static PopupBuilder create(Context context) {
        return with(context);
    }

    public PopupBuilder contentView(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public PopupBuilder setContentView(@LayoutRes int layoutRes) {
        return contentView(layoutRes);
    }

    public PopupBuilder width(int width) {
        this.width = width;
        return this;
    }

    public PopupBuilder height(int height) {
        this.height = height;
        return this;
    }

    public PopupBuilder config(PopupConfig config) {
        this.config = config;
        return this;
    }

    public PopupBuilder setConfig(PopupConfig config) {
        return config(config);
    }

    /** Makes the popup and shows it below the anchor. */
    public AnchorPopup show(View anchor) {
        AnchorPopup popup = new AnchorPopup(context, layoutRes, config, width, height);
        popup.showPopupWindow(anchor);
        return popup;
    }

    /** Makes the popup for the anchor without showing it; PopupHandle.showAt shows it. */
    public PopupHandle attachTo(View anchor) {
        return new PopupHandle(context, layoutRes, config, width, height, anchor);
    }
}
