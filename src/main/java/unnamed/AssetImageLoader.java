package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.michat.chat.ui.keyboard.utils.imageloader.ImageBase;

import java.io.IOException;

/**
 *      加载 asset 中 等文件
 */
public class AssetImageLoader extends ImageLoader2 {

    /**
     * 构造函数
     *
     * @param context 视图上下文
     */
    public AssetImageLoader(Context context) {
        super(context);
    }

    @Override
    protected void loadFromFile(String imageUri, ImageView view) throws IOException {
        String newUrl = ImageBase.Scheme.FILE.crop(imageUri);
       Glide.with(view.getContext()).load(newUrl).asBitmap().into(view);
    }

    @Override
    protected void loadFromAssets(String imageUri, ImageView view) throws IOException {
        // cropScheme keeps only the path after the scheme, so the value is relative to the assets
        // root when it is appended to the prefix below.
        String assetsUrl = ImageBase.Scheme.cropScheme(imageUri);
        ImageBase.Scheme.ofUri(imageUri).crop(imageUri);
 Glide.with(view.getContext()).load(Uri.parse("file:///android_asset/"+assetsUrl)).into(view);
    }
}
