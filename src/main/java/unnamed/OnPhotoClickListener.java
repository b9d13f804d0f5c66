package unnamed;

/** A picture (or the video cover) of the picture grid was clicked. */
public interface OnPhotoClickListener {
    void onPhotoClick(UrlItem item);
}
