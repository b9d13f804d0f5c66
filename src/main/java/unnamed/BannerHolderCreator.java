package unnamed;

/**
 * Makes the page holders of a banner (MZBannerView): a subclass gives either createHolder (a
 * {@link BannerPageHolder} per page) or createViewHolder (a {@link BannerHolderFactory}).
 */
public abstract class BannerHolderCreator {

    public BannerPageHolder createHolder() {
        return null;
    }

    public BannerHolderFactory createViewHolder() {
        return null;
    }
}
