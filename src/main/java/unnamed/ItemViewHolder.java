package unnamed;

/**
 * Identifies the window a view is attached to (see ViewUtilsApi14.getWindowId): two ids are equal
 * when their views share a window. Implemented by WindowIdApi14 and WindowTokenWrapper.
 */
public interface ItemViewHolder {
}
