package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.michat.home.entity.AdBaseBean;

/** A banner page that shows an ad's picture (AdBaseBean.AdContent.url), cropped to fill the page. */
public class AdBannerPageHolder implements BannerPageHolder<AdBaseBean.AdContent> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, AdBaseBean.AdContent data) {
        if (data != null && data.url != null && data.url.length() > 0) {
            Glide.with(context).load(data.url).into(imageView);
        }
    }
}
