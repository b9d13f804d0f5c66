package unnamed;

import android.view.View;

/**
 * Told once a guide page's layout is inflated into the mask, so the caller can wire its buttons
 * (e.g. one that calls maskView.remove()).
 */
public interface GuideViewInflateListener {
    void onLayoutInflated(View view, GuideMaskView maskView);
}
