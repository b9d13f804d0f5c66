/*
 * Banner page holder that creates one plain ImageView and, on bind, loads the ad content's url
 * into it with Glide, stretched to fill the view and drawn through a rounded-corner transform.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.collect.bean.AdBaseBean;

public class AdImageHolder implements BannerHolder<AdBaseBean.AdContent> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // createView must run before onBind, because onBind writes into the ImageView kept in this
        // field.
        imageView = new ImageView(context);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, AdBaseBean.AdContent data) {
        // An empty url skips the load, so the view keeps whatever image it already had.
        if (!StringUtils.isEmpty(data.url)){
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // The memory cache is skipped, but the disk cache keeps both source and transformed
            // results.
            Glide.with(context).load(data.url)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .transform(new RoundCornerTransform(context, 8))
                    .into(imageView);

        }
    }
}
