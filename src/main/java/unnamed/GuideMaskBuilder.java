package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and shows a guide mask over an activity. A guide has a label; unless it is always shown,
 * it is shown at most showCount times per label (counted in preferences), and shows nothing once
 * that count is reached.
 */
public class GuideMaskBuilder {

    private static final String PREFS = "guide_mask";

    private final Activity activity;
    private String label = "";
    private boolean alwaysShow;
    private int showCount = 1;
    private final List<GuideMaskConfig> pages = new ArrayList<>();
    private GuideMaskListener listener;

    private GuideMaskBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GuideMaskBuilder with(Activity activity) {
        return new GuideMaskBuilder(activity);
    }

    public GuideMaskBuilder setLabel(String label) {
        this.label = label == null ? "" : label;
        return this;
    }

    public GuideMaskBuilder setTag(String label) {
        return setLabel(label);
    }

    public GuideMaskBuilder setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public GuideMaskBuilder setCancelable(boolean alwaysShow) {
        return setAlwaysShow(alwaysShow);
    }

    public GuideMaskBuilder setShowCount(int count) {
        showCount = count;
        return this;
    }

    public GuideMaskBuilder setShowCounts(int count) {
        return setShowCount(count);
    }

    public GuideMaskBuilder setLayer(int count) {
        return setShowCount(count);
    }

    public GuideMaskBuilder addPage(GuideMaskConfig page) {
        if (page != null) {
            pages.add(page);
        }
        return this;
    }

    public GuideMaskBuilder addGuidePage(GuideMaskConfig page) {
        return addPage(page);
    }

    public GuideMaskBuilder setConfig(GuideMaskConfig page) {
        return addPage(page);
    }

    public GuideMaskBuilder setListener(GuideMaskListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideMaskBuilder setOnGuideChangedListener(GuideMaskListener listener) {
        return setListener(listener);
    }

    /** Shows the guide unless its label has been shown showCount times already. */
    public void show() {
        if (activity == null || activity.isFinishing() || pages.isEmpty()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int shown = prefs.getInt(label, 0);
        if (!alwaysShow && shown >= showCount) {
            return;
        }
        prefs.edit().putInt(label, shown + 1).apply();
        new GuideMaskView(activity, pages, listener).show();
    }

    public void build() {
        show();
    }
}
