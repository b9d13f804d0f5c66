package unnamed;

import com.mm.michat.common.widget.MZbanner.MZBannerView;

/** Takes the room's banner into the clear-screen views (ClearScreenHelper). */
public interface BannerController {
    void bindBanner(MZBannerView bannerView);
}
