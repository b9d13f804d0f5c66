/*
 * Declares how an ImageView receives an image URI or a placeholder URI.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageSetter{
    void display(ImageView imageView, String imgURI);

    void displayPlaceholder(ImageView imageView, String thumnailURI);
}
