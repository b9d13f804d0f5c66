package unnamed;

/**
 * Creates holders for the banner.
 */
public interface BannerHolderFactory<VH extends BannerHolder> {
    /**
     * Create the {@link BannerHolder} instance
     */
    VH createViewHolder();
}
