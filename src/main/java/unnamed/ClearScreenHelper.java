package unnamed;

import android.content.Context;
import android.view.View;

import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.zego.widgets.cleanscreen.View.RelativeRootView;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's clear-screen control: a CleanScreenController on the room's RelativeRootView,
 * with the names the room fragments use. Views taken off the control get their place back.
 */
public class ClearScreenHelper extends CleanScreenController implements BannerController {

    private final RelativeRootView rootView;
    private final List<View> clearViews = new ArrayList<>();

    public ClearScreenHelper(Context context, RelativeRootView rootView) {
        super(context, rootView);
        this.rootView = rootView;
    }

    public void addClearViews(View... views) {
        for (View v : views) {
            if (v != null && !clearViews.contains(v)) {
                clearViews.add(v);
                addViews(v);
            }
        }
    }

    public void bindClearViews(View... views) {
        addClearViews(views);
    }

    public void addClearView(View view) {
        addClearViews(view);
    }

    public boolean hasClearViews() {
        return hasViews();
    }

    /** Takes every view off the control and puts it back in place. */
    public void removeClearViews() {
        for (View v : clearViews) {
            v.setTranslationX(0);
            v.setTranslationY(0);
        }
        clearViews.clear();
        clearViews();
    }

    @Override
    public void bindBanner(MZBannerView bannerView) {
        if (bannerView == null) {
            return;
        }
        if (rootView != null && rootView.getBannerView() == null) {
            rootView.setBannerView(bannerView);
        }
        addClearViews(bannerView);
    }
}
