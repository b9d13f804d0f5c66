package unnamed;

/**
 * One page of a guide mask (GuideMaskBuilder / GuideMaskView): the layout shown on the mask, the
 * ids in it that close the page, whether a touch anywhere closes it, the mask colour, and who is
 * told when the layout is inflated.
 */
public class GuideMaskConfig {

    int backgroundColor = 0xb2000000;
    boolean everywhereCancelable = true;
    int layoutRes;
    int[] closeIds = new int[0];
    GuideViewInflateListener inflateListener;

    public static GuideMaskConfig newInstance() {
        return new GuideMaskConfig();
    }

    public static GuideMaskConfig create() {
        return new GuideMaskConfig();
    }

    public GuideMaskConfig setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public GuideMaskConfig setCancelableOutside(boolean cancelable) {
        return setEverywhereCancelable(cancelable);
    }

    public GuideMaskConfig setDismissOnTouch(boolean cancelable) {
        return setEverywhereCancelable(cancelable);
    }

    /** The page's layout; a click on any of closeIds closes the page. */
    public GuideMaskConfig setLayoutRes(int layoutRes, int[] closeIds) {
        this.layoutRes = layoutRes;
        this.closeIds = closeIds == null ? new int[0] : closeIds;
        return this;
    }

    public GuideMaskConfig setLayout(int layoutRes, int[] closeIds) {
        return setLayoutRes(layoutRes, closeIds);
    }

    public GuideMaskConfig addLayout(int layoutRes, int[] closeIds) {
        return setLayoutRes(layoutRes, closeIds);
    }

    public GuideMaskConfig setOnLayoutInflatedListener(GuideViewInflateListener listener) {
        inflateListener = listener;
        return this;
    }

    public GuideMaskConfig setOnInflatedListener(GuideViewInflateListener listener) {
        return setOnLayoutInflatedListener(listener);
    }

    public GuideMaskConfig setInflateListener(GuideViewInflateListener listener) {
        return setOnLayoutInflatedListener(listener);
    }
}
