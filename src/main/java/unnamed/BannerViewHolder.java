package unnamed;

/**
 * A banner page holder under the name some screens use: makes the page (createView) and fills it
 * (bindView); see {@link BannerHolder}.
 */
public interface BannerViewHolder<T> extends BannerHolder<T> {
}
