package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

/**
 * Loads the header image of a list page. The image is cached under cacheKey as well as its url,
 * so a new key from the server (the image changed behind the same url) loads it afresh.
 */
public class HeaderImageLoader {

    public static String cacheKey;

    public static void display(String url, ImageView view) {
        if (view == null) {
            return;
        }
        Glide.with(view.getContext()).load(url)
                .signature(new StringSignature(TextUtils.isEmpty(cacheKey) ? "" : cacheKey))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .into(view);
    }
}
