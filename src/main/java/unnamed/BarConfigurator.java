package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar of a screen: init() makes the status bar transparent with the layout drawn
 * behind it. A status view (an empty view at the top of the layout) is then given the status bar's
 * height so the content starts below the bar; without one, setFitsWindow(true) pads the content
 * instead.
 */
public class BarConfigurator {

    private final Activity activity;
    private View statusView;
    private boolean fitsWindow;

    private BarConfigurator(Activity activity) {
        this.activity = activity;
    }

    public static BarConfigurator with(Activity activity) {
        return new BarConfigurator(activity);
    }

    public BarConfigurator setStatusView(View view) {
        statusView = view;
        return this;
    }

    public BarConfigurator setFitsWindow(boolean fits) {
        fitsWindow = fits;
        return this;
    }

    public void init() {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);

        int barHeight = statusBarHeight();
        if (statusView != null) {
            ViewGroup.LayoutParams lp = statusView.getLayoutParams();
            if (lp != null) {
                lp.height = barHeight;
                statusView.setLayoutParams(lp);
            }
        } else if (fitsWindow) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                View root = content.getChildAt(0);
                root.setFitsSystemWindows(true);
                root.requestApplyInsets();
            }
        }
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
