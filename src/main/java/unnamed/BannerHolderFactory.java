package unnamed;

/**
 * Creates holders for the banner.
 */
public interface BannerHolderFactory<VH extends BannerHolder> {
    /**
     * Create the {@link BannerHolder} instance
     */
    default VH createViewHolder() {
        return createHolder();
    }

    // The screens name the method in several ways; each default hands on to the next.
    default VH createHolder() {
        return create();
    }

    default VH create() {
        return null;
    }
}
