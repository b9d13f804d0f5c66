/*
 * Banner page holder that creates one ImageView and, on bind, loads the carousel entry's image URL
 * into it with Glide, stretched to fill the view and drawn through a rounded-corner transform.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.collect.bean.CarouselInfo;

public class CarouselImageHolder implements BannerHolder<CarouselInfo.CarouselContent> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // onBind writes into this field, so createView has to run first.
        imageView = new ImageView(context);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, CarouselInfo.CarouselContent data) {
        // An empty image URL skips loading and leaves the current image in place.
        if (!StringUtils.isEmpty(data.getImg_url())){
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // Loads bypass the memory cache but use the disk cache for both source and transformed
            // results.
            Glide.with(context).load(data.getImg_url())
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .transform(new RoundCornerTransform(context, 8))
                    .into(imageView);

        }
    }
}
